// Stand-in for the Tencent IM SDK's old API (com.tencent.imsdk): conversation kinds (only C2C exists here).
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
