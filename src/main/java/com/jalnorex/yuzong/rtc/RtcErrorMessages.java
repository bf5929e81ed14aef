/*
 * Maps RTC engine error codes to user-facing text. Codes 3 and 7 share one message, and any
 * unlisted code falls back to a generic text carrying the number; for example, 42 gives
 * "未知错误(42)".
 */
package com.jalnorex.yuzong.rtc;

/**
 * 音视频引擎错误码对应的提示文字
 */
public class RtcErrorMessages {

    public static String getMessage(int err) {
        switch (err) {
            case 1:
                return "通话失败";
            case 2:
                return "参数错误";
            case 3:
            case 7:
                return "通话服务未就绪";
            case 5:
                return "请求被拒绝";
            case 10:
                return "连接超时";
            case 17:
                return "已在通话中";
            case 101:
                return "无效的应用ID";
            case 102:
                return "无效的房间号";
            case 109:
                return "通话凭证已过期";
            case 110:
                return "无效的通话凭证";
            case 1003:
                return "摄像头启动失败";
            default:
                return "未知错误(" + err + ")";
        }
    }
}
