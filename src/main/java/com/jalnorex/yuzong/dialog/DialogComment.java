/*
 * Shows a bottom-anchored input for commenting on a video, with a live character counter, and
 * posts the text to the post comment endpoint. The video is treated as a post: its id is sent as
 * dynamicId and its owner as coverUserId. The dialog closes only when the server accepts the
 * comment; otherwise it stays open with the server's message shown.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论视频：输入框加发送，发到视频（即动态）的评论接口
 */
public class DialogComment extends Dialog {

    public DialogComment(Activity activity, int videoUserId, int videoId) {
        super(activity, R.style.listDialogWindowAnim);
        setContentView(R.layout.dialog_comment);
        // Full width and pinned to the bottom, like a sheet over the keyboard.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        EditText contentEt = findViewById(R.id.et_commentcontent);
        TextView wordNumberTv = findViewById(R.id.tv_word_number);
        // Starts at "0/500" because afterTextChanged does not fire until the text first changes.
        wordNumberTv.setText("0/500");
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, so "abc " shows "4/500" although the sent
                // comment is trimmed to "abc".
                wordNumberTv.setText(s.length() + "/500");
            }
        });
        findViewById(R.id.iv_close_keyboard).setOnClickListener(v -> dismiss());
        // Reads and trims the text at the moment of the click, not when the dialog was built.
        findViewById(R.id.tv_push).setOnClickListener(v ->
                send(String.valueOf(videoUserId), String.valueOf(videoId), contentEt.getText().toString().trim()));
    }

    private void send(String videoUserId, String videoId, String comment) {
        Map<String, String> map = new HashMap<>();
        // The sender is the current app user, read when sending.
        map.put("userId", String.valueOf(AppManager.getInstance().getUserInfo().t_id));
        map.put("coverUserId", videoUserId);
        map.put("comment", comment);
        map.put("dynamicId", videoId);
        // Sent as the fixed value "0".
        map.put("commentId", "0");
        OkHttpUtils.post()
                .url("https://app.service.example/app/discussDynamic.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        // Status 1 means accepted; the toast says it awaits review, so the comment
                        // may not appear at once.
                        if (response.m_istatus == 1) {
                            ToastUtils2.show("评论成功，等待审核");
                            dismiss();
                        } else {
                            // Shows the server's message and keeps the dialog and its text, so the
                            // user can edit and send again.
                            ToastUtils2.show(response.m_strMessage);
                        }
                    }
                });
    }
}
