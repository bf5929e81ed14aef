/*
 * Privacy-agreement dialog that shows a title and a message with two clickable spans; each span
 * opens a web page inside the app. Confirming records in shared preferences that the agreement was
 * accepted, and cancelling finishes the host activity.
 */
package com.jalnorex.yuzong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.CommonWebViewActivity;
import com.jalnorex.yuzong.activity.WebViewActivity;
import com.jalnorex.yuzong.constant.Constants;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;

    private TextView titleView;//标题
    private TextView messageView;//内容
    private TextView confirmView;//确定
    private TextView cancelView;//取消按钮
    private String title;
    private String message;
    /**
     * The context must be an Activity, because cancelling casts it to finish it.
     */
    public PrivacyDialog(Context context,String title,String message) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.title=title;
        this.message=message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.color.transparent);		// 必须写在setContentView()之前
        // Android only accepts requestWindowFeature before content is set, so this must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(inflater.inflate(R.layout.dialog_privacy_agreement,null));
        titleView=findViewById(R.id.dialogtitle);
        messageView=findViewById(R.id.showmsg);
        confirmView=findViewById(R.id.confirm);
        cancelView=findViewById(R.id.cancel);
        // The title and message replace the layout's text only when they are non-null and
        // non-empty.
        if (title!=null&&!title.equals("")){
            titleView.setText(title);
        }
        if (message!=null&&!message.equals("")){
            messageView.setText(message);
        }
        SpannableStringBuilder builder=new SpannableStringBuilder();
        // The spannable built from the message replaces the plain text set above once setText runs
        // below.
        builder.append(message);
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //添加点击事件，打开相应的url
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra(Constants.titleKey,context.getResources().getString(R.string.privacy_policy));
                intent.putExtra(Constants.urlKey,"https://mp.weixin.qq.com/s/qQqVmpfEvCh6o1P4BzFEMg");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.agreement));
                ds.setUnderlineText(true); //设置下划线
            }

        };
        int privacyIndex=message.indexOf("《");
        // Both spans are placed at fixed offsets from the first "《" in the message: this one
        // covers the 6 characters starting there.
        builder.setSpan(clickableSpan,privacyIndex,privacyIndex+6,0);
        ClickableSpan agreeSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //添加点击事件，打开相应的url
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(Constants.titleKey,context.getResources().getString(R.string.agree_detail));
                intent.putExtra(Constants.urlKey, "http://app.backend.example/agree/agree.htm");
                context.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.agreement));
                ds.setUnderlineText(true); //设置下划线
            }

        };
        int agreementIndex=message.indexOf("《");
        // The second span is found with the same first "《" and covers offsets 7 to 13 after it, so
        // the message must put both names at exactly these positions.
        builder.setSpan(agreeSpan,agreementIndex+7,agreementIndex+13,0);
        // Without LinkMovementMethod the clickable spans would draw but never receive taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder, TextView.BufferType.SPANNABLE);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Records acceptance before closing, so code reading "not_first" sees it set.
                markNotFirst();
                dismiss();
                cancel();
                break;
            case R.id.cancel:
                // Declining closes the host activity as well as the dialog.
                closeActivity();
                dismiss();
                cancel();
                break;
        }
    }
    public void markNotFirst(){
        // Written to the default SPUtils store under "not_first".
        SPUtils.getInstance().put("not_first", true);
    }
    public void closeActivity(){
        Activity activity=(Activity)context;
        activity.finish();
    }
}
