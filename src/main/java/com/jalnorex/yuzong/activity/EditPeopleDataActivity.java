/*
 * Collects one line of text for a caller and returns it through the activity-result mechanism.
 * start launches the screen with the caller's request code and a title. onContentAdded shows that
 * title. The OK button returns the trimmed input under "content", or keeps the screen open with a
 * toast if the input is empty.
 */
package com.jalnorex.yuzong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.base.BaseActivity;
import com.jalnorex.yuzong.util.ToastUtils2;

public class EditPeopleDataActivity extends BaseActivity {

    /**
     * The toast call uses this self-reference as its Context.
     */
    EditPeopleDataActivity activity = this;
    /**
     * These fields are filled by the EditPeopleDataActivity_ViewBinding constructor.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_ok)
    Button btOk;
    String title;

    /**
     * code serves both as an extra and as the request code. For example, start(a, 5, t) makes the
     * caller's onActivityResult receive request code 5.
     */
    public static void start(Activity activity, int code, String title) {
        Intent intent = new Intent(activity, EditPeopleDataActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_edit_people_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onContentAdded() {
        // The title read here is reused in the empty-input toast; it is null if start was
        // bypassed.
        title = getIntent().getStringExtra("title");
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText(title);
    }

    @OnClick({R.id.iv_back, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_ok:
                // Input that is only whitespace trims to "", so it is treated as empty and the
                // screen stays open.
                String trim = etContent.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    ToastUtils2.showToast(activity,"请输入您要"+title);
                    return;
                }
                // The launching intent is reused, so the result carries the original "code" and
                // "title" extras alongside "content".
                Intent intent = getIntent();
                intent.putExtra("content",trim);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
