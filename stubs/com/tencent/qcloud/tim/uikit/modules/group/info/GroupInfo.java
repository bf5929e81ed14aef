// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.group.info): a group chat's info.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class GroupInfo extends ChatInfo {
}
