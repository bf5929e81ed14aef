// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served): storage regions.
package com.tencent.cos.xml.common;

public enum Region {
    AP_Chengdu("ap-chengdu");

    private final String region;

    Region(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }
}
