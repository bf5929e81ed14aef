// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.group.info): group member picker (only named by
// the app, never started; this app has no group chats).
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;

public class StartGroupMemberSelectActivity extends Activity {
}
