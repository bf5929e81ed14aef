// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.base): base of the chat fragments.
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
