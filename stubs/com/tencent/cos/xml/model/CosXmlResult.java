// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served): result of an upload.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    /**
     * URL the uploaded file is served at
     */
    public String accessUrl;
}
