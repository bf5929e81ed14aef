// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.config): general settings (none used here).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
