/*
 * Bottom sheet menu for another user with follow, blacklist, report and cancel entries, reporting
 * choices to a MenuListener. The follow entry is hidden when the user is already followed. The
 * listener must be set before any entry is tapped.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnorex.yuzong.R;

/**
 * 用户更多菜单：关注（已关注时不显示）、拉黑、举报
 */
public class DialogMenu extends Dialog {

    /**
     * Each entry calls one method here; cancel has no callback and just closes the menu.
     */
    public interface MenuListener {
        void onFollow();

        void onBlacklist();

        void onTipOff();
    }

    /**
     * Set by either setMenuListener or setListener, which write this same field.
     */
    private MenuListener listener;

    public DialogMenu(Activity activity, boolean isFollowing) {
        super(activity, R.style.listDialogWindowAnim);
        setContentView(R.layout.ui_dialog_menu);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        View follow = findViewById(R.id.ui_menu_follow);
        // GONE rather than INVISIBLE, so the remaining entries close up.
        follow.setVisibility(isFollowing ? View.GONE : View.VISIBLE);
        // 关注由调用方在成功后关闭菜单；拉黑、举报会打开新页面，菜单随即关闭
        follow.setOnClickListener(v -> listener.onFollow());
        // The listener runs before dismiss, so it can still open its screen from the current
        // state.
        findViewById(R.id.ui_menu_blacklist).setOnClickListener(v -> {
            listener.onBlacklist();
            dismiss();
        });
        findViewById(R.id.ui_menu_tip_off).setOnClickListener(v -> {
            listener.onTipOff();
            dismiss();
        });
        findViewById(R.id.ui_menu_cancel).setOnClickListener(v -> dismiss());
    }

    public void setMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setMenuListener; whichever is called last wins.
     */
    public void setListener(MenuListener listener) {
        this.listener = listener;
    }
}
