/*
 * Builds the bubble content for two kinds of custom chat message in the Tencent IM UI kit: one
 * from an ImCustomMessage and one from an ImCallMessage. Each onDraw overload inflates the same
 * layout and adds it to the given message group. It then shows either the gift block or the text
 * block, depending on the message's type string. A null message or an unknown type falls back to
 * the text block with a fixed unsupported-message text, though the call overload uses the
 * message's own description when that is non-empty.
 */
package com.jalnorex.yuzong.im.help;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.bean.ImCallMessage;
import com.jalnorex.yuzong.im.ImCustomMessage;
import com.jalnorex.yuzong.util.LogUtils;
import com.jalnorex.yuzong.util.StringUtils2;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * IM界面自定义消息控制器
 */
public class CustomHelloTIMUIController {
    /**
     * Tag passed to LogUtils in both click listeners.
     */
    private static final String TAG = "CustomHelloTIMUIController";

    /**
     * 处理IM界面自定义消息的ui展示
     *
     * @param group 自定义消息容器
     * @param data  自定义消息bean
     */
    public static void onDraw(ICustomMessageViewGroup group, final ImCustomMessage data) {
        // Inflated with no parent and attachToRoot false, so the view comes back unattached and is
        // placed by addMessageContentView on the next line; the findViewById lookups below search
        // only this new view.
        View view = LayoutInflater.from(AppManager.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
        group.addMessageContentView(view);
        LinearLayout text = view.findViewById(R.id.ll_text);
        LinearLayout gift = view.findViewById(R.id.ll_gift);
        TextView textView = view.findViewById(R.id.tv_text);
        TextView goldView = view.findViewById(R.id.gold_tv);
        ImageView giftImage = view.findViewById(R.id.gift_iv);
        if (data == null) {
            text.setVisibility(View.VISIBLE);
            gift.setVisibility(View.GONE);
            textView.setText("不支持的自定义消息");

        } else {
            // data.type must not be null, because a switch on a String calls hashCode on it and
            // throws NullPointerException. Type "1" shows the gift block with the amount and still
            // image, "video" changes no visibility and sets no text, and any other value shows the
            // unsupported text.
            switch (data.type) {
                case "1"://礼物
                    gift.setVisibility(View.VISIBLE);
                    text.setVisibility(View.GONE);
                    goldView.setText(data.gold_number + "对点");
                    // Glide loads gift_still_url asynchronously, and the view is already in the
                    // group, so the image appears once the load finishes.
                    Glide.with(AppManager.getInstance()).load(data.gift_still_url).into(giftImage);
                    break;
                case "video"://视频
                    break;
                default:
                    text.setVisibility(View.VISIBLE);
                    gift.setVisibility(View.GONE);
                    textView.setText("不支持的自定义消息");
                    break;
            }
        }
        //特别注意的地方：让自定义消息View响应点击事件，必须setClickable
        view.setClickable(true);
        // The listener captures data: for a non-null message it does nothing, and for null it logs
        // and shows a short toast with the same fallback text.
        view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data == null) {
                        LogUtils.d(TAG, "Do what?");
                        ToastUtil.toastShortMessage("不支持的自定义消息");
                        return;
                    }
                }
            });

    }

    /**
     * 处理IM界面自定义消息的ui展示
     *
     * @param group 自定义消息容器
     * @param data  自定义消息bean
     */
    public static void onDraw(ICustomMessageViewGroup group, final ImCallMessage data) {
        View view = LayoutInflater.from(AppManager.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
        group.addMessageContentView(view);
        LinearLayout text = view.findViewById(R.id.ll_text);
        LinearLayout gift = view.findViewById(R.id.ll_gift);
        TextView textView = view.findViewById(R.id.tv_text);
        TextView goldView = view.findViewById(R.id.gold_tv);
        ImageView giftImage = view.findViewById(R.id.gift_iv);
        Log.e("dasfa_解析实体",""+data);
        if (data == null) {
            text.setVisibility(View.VISIBLE);
            gift.setVisibility(View.GONE);
            textView.setText("不支持的自定义消息");

        } else {
            // Same type dispatch as the ImCustomMessage overload, but read through getType(); a
            // null result throws here for the same String-switch reason.
            switch (data.getType()) {
                case "1"://礼物
                    gift.setVisibility(View.VISIBLE);
                    text.setVisibility(View.GONE);
                    goldView.setText(data.gold_number + "对点");
                    Glide.with(AppManager.getInstance()).load(data.gift_still_url).into(giftImage);
                    break;
                case "video"://视频
                    break;
                default:
                    text.setVisibility(View.VISIBLE);
                    gift.setVisibility(View.GONE);
                    // Example: a call message with type "2" and desc "Call ended" shows "Call
                    // ended", while an empty desc shows the fallback text instead; emptiness is
                    // judged by StringUtils2.isEmpty.
                    if (!StringUtils2.isEmpty(data.getDesc())){
                        textView.setText(data.getDesc());
                    }else {
                        textView.setText("不支持的自定义消息");
                    }
                    break;
            }
        }
        //特别注意的地方：让自定义消息View响应点击事件，必须setClickable
        view.setClickable(true);
        // Mirrors the first overload's listener, so a non-null call message gets no click
        // handling; only the null case reacts.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    LogUtils.d(TAG, "Do what?");
                    ToastUtil.toastShortMessage("不支持的自定义消息");
                    return;
                }
            }
        });

    }
}
