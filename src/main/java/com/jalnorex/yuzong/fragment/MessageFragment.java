/*
 * Message tab. A header of entry rows (fans, gifts, likes, comments, system notices, greetings)
 * opens separate screens, above a pull-to-refresh list of one-to-one chat conversations read from
 * the IM SDK. A refresh asks MainActivity to recount unread items and rebuilds the list: each
 * conversation is fetched separately, the results are gathered once every callback has answered,
 * sorted newest first, and then each row's nickname and avatar are filled in by a server request.
 * EventBus events trigger reloads or raise the gift badge, and MainActivity pushes the
 * system-notice summary through a listener.
 */
package com.jalnorex.yuzong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.FansActivity;
import com.jalnorex.yuzong.activity.GiftActivity;
import com.jalnorex.yuzong.activity.HellowSayToMeActivity;
import com.jalnorex.yuzong.activity.LikeActivity;
import com.jalnorex.yuzong.activity.MainActivity;
import com.jalnorex.yuzong.activity.MyDynamicActivity;
import com.jalnorex.yuzong.activity.SearchUserActivity;
import com.jalnorex.yuzong.activity.SystemNoticeActivity;
import com.jalnorex.yuzong.adapter.MessageListAdapter;
import com.jalnorex.yuzong.base.BaseFragment;
import com.jalnorex.yuzong.base.BaseResponse;
import com.jalnorex.yuzong.bean.MessageBean;
import com.jalnorex.yuzong.bean.PeopleInformationBean;
import com.jalnorex.yuzong.bean.UnReadBean;
import com.jalnorex.yuzong.bean.UnReadMessageBean;
import com.jalnorex.yuzong.callback.ItemCallback;
import com.jalnorex.yuzong.event.MessageEvent;
import com.jalnorex.yuzong.im.ChatActivity;
import com.jalnorex.yuzong.net.ResponseCallback;
import com.jalnorex.yuzong.util.ParamEncoder;
import com.jalnorex.yuzong.util.StringUtils2;
import com.jalnorex.yuzong.util.ToastUtils2;
import com.jalnorex.yuzong.view.MessageTextView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息页：粉丝/礼物/点赞/评论入口，系统消息，打招呼，聊天会话列表
 */
public class MessageFragment extends BaseFragment {
    ImageView ivFans;
    MessageTextView mtbFans;
    RelativeLayout llFans;
    ImageView ivGifit;
    MessageTextView mtbGift;
    RelativeLayout llMessageGift;
    ImageView ivLike;
    MessageTextView mtbLike;
    RelativeLayout llMessageLike;
    ImageView ivComment;
    MessageTextView mtvComment;
    RelativeLayout llMessageComment;
    ImageView ivSystem;
    TextView tvSystemContent;
    TextView tvSystemTips;
    TextView tvSystemTime;
    MessageTextView tvSystemMessageNumber;
    RelativeLayout rlSystem;
    ImageView ivGreet;
    TextView tvGreetContent;
    TextView tvGreetTips;
    TextView tvGreetTime;
    MessageTextView tvGreetMessageNumber;
    RelativeLayout rlGreet;
    RecyclerView recyclerView;
    SmartRefreshLayout sRefresh;
    Unbinder unbinder;

    MessageListAdapter adapter;
    /**
     * The list currently shown. It is replaced on every reload and shrunk by deleteConversation.
     */
    List<MessageBean> messages = new ArrayList<>();
    /**
     * 进入礼物页前收到的礼物数
     */
    int giftCount;

    @Override
    protected int initLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping a row opens the chat with the row's user id and the name from chatName; the
        // delete action goes through deleteConversation.
        adapter = new MessageListAdapter(getContext(), new MessageListAdapter.MessageActionListener() {
            @Override
            public void onItemClick(MessageBean bean, int position) {
                ChatActivity.start(getContext(), bean.getT_id(), 0, chatName(bean));
            }

            @Override
            public void onDelete(MessageBean bean, int position) {
                deleteConversation(bean);
            }
        });
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is used, because the whole list is rebuilt each time and there is
        // no paging.
        sRefresh.setEnableLoadMore(false);
        sRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((MainActivity) getActivity()).dealUnReadCount();
                getConversations();
            }
        });
        // Starts a refresh right away, which runs onRefresh above: MainActivity recounts unread
        // items and getConversations loads the list.
        sRefresh.autoRefresh();
        // 系统未读消息由主页面获取
        ((MainActivity) getActivity()).setUnReadBeanListener(new ItemCallback<UnReadBean<UnReadMessageBean>>() {
            @Override
            public void accept(UnReadBean<UnReadMessageBean> item) {
                showSystemMessage(item);
            }
        });
    }

    /**
     * Click handler for the header rows and the search icon. Each known view id picks a target
     * screen; an unmatched id leaves target null, so nothing is started.
     */
    public void onViewClicked(View view) {
        Class<?> target = null;
        switch (view.getId()) {
            case R.id.ll_fans:
                target = FansActivity.class;
                break;
            case R.id.ll_message_gift:
                // Opening the gift screen clears the count that accept_gift events built up and
                // hides the badge.
                giftCount = 0;
                showCount(mtbGift, giftCount);
                target = GiftActivity.class;
                break;
            case R.id.ll_message_like:
                target = LikeActivity.class;
                break;
            case R.id.ll_message_comment:
                // 评论在我的动态里查看
                target = MyDynamicActivity.class;
                break;
            case R.id.rl_system:
                target = SystemNoticeActivity.class;
                break;
            case R.id.rl_greet:
                target = HellowSayToMeActivity.class;
                break;
            case R.id.iv_search:
                target = SearchUserActivity.class;
                break;
        }
        if (target != null) {
            startActivity(new Intent(getContext(), target));
        }
    }

    /**
     * Runs on the main thread. A new message or a changed unread count reloads the whole
     * conversation list. accept_gift only raises the local gift badge, so two such events since
     * the last visit show 2. All other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getAction()) {
            case "refresh_message": // 收到新消息
            case "message_number": // 未读数变化
                getConversations();
                break;
            case "accept_gift": // 收到礼物
                giftCount++;
                showCount(mtbGift, giftCount);
                break;
            default:
                break;
        }
    }

    private void showSystemMessage(UnReadBean<UnReadMessageBean> bean) {
        // The main page may answer after this view is gone.
        if (bean == null || tvSystemTips == null) {
            return;
        }
        // totalCount drives the badge. The tip line shows the latest notice text, or stays empty
        // when the main page sent no data.
        showCount(tvSystemMessageNumber, bean.totalCount);
        tvSystemTips.setText(bean.data == null ? "" : bean.data.t_message_content);
    }

    /**
     * A zero or negative count hides the badge. The text is still set, so it is already correct
     * when the badge shows again.
     */
    private void showCount(TextView badge, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(count));
    }

    /**
     * Uses the nickname unless it is empty or only repeats the user id. For example, id 25 with
     * nickname "25", or with no nickname, gives "聊友:25". Rows whose profile has not arrived yet
     * also get this fallback.
     */
    private String chatName(MessageBean bean) {
        if (!StringUtils2.isEmpty(bean.getNickName()) && !bean.getNickName().equals("" + bean.getT_id())) {
            return bean.getNickName();
        }
        return "聊友:" + bean.getT_id();
    }

    /**
     * 聊天会话列表（IM 的 C2C 会话，对方 IM id 为用户 id + 10000），没有消息的会话不显示
     */
    public void getConversations() {
        // Keeps only C2C conversations whose peer id is all digits, because that id is turned back
        // into a user id with parseInt below.
        List<String> peers = new ArrayList<>();
        for (TIMConversation conversation : TIMManagerExt.getInstance().getConversationList()) {
            String peer = conversation.getPeer();
            if (conversation.getType() == TIMConversationType.C2C && !TextUtils.isEmpty(peer) && TextUtils.isDigitsOnly(peer)) {
                peers.add(peer);
            }
        }
        final List<MessageBean> list = new ArrayList<>();
        // With no peers, no callback would ever fire. So the empty list is shown directly, which
        // also ends the refresh spinner.
        if (peers.isEmpty()) {
            showConversations(list);
            return;
        }
        // Countdown shared by all callbacks; it is an array so the anonymous classes can change
        // it. Each success or error lowers it by one, and the list is shown by whichever callback
        // reaches zero. For example, with three peers where one fails, two rows appear after the
        // third answer.
        final int[] pending = {peers.size()};
        for (String peer : peers) {
            V2TIMManager.getConversationManager().getConversation(peer, new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation conversation) {
                    V2TIMMessage last = conversation.getLastMessage();
                    // A conversation without a last message gets no row, but it still counts down
                    // below.
                    if (last != null) {
                        MessageBean bean = new MessageBean();
                        // IM ids are the user id plus 10000, so peer "10025" becomes user 25.
                        bean.t_id = Integer.parseInt(conversation.getUserID()) - 10000;
                        bean.unReadCount = conversation.getUnreadCount();
                        // The SDK timestamp is in seconds; multiplying by 1000 gives the
                        // milliseconds used for the row time and for the sort.
                        bean.t_create_time = last.getTimestamp() * 1000;
                        bean.msg_id = last.getMsgID();
                        bean.lastMessage = describe(last);
                        list.add(bean);
                    }
                    if (--pending[0] == 0) {
                        showConversations(list);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    // A failed lookup adds no row but must still count down. Otherwise the list
                    // would never be shown and the refresh would never finish.
                    if (--pending[0] == 0) {
                        showConversations(list);
                    }
                }
            });
        }
    }

    /**
     * Preview text for the last message: text elements as they are, placeholders for image and
     * video, and "[消息]" for every other element type.
     */
    private String describe(V2TIMMessage message) {
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return "[视频]";
            default:
                return "[消息]";
        }
    }

    private void showConversations(List<MessageBean> list) {
        // Callbacks can arrive after the view has gone; with no refresh layout there is nothing to
        // update.
        if (sRefresh == null) {
            return;
        }
        sRefresh.finishRefresh();
        // Sorts newest first by create time in milliseconds.
        Collections.sort(list, new Comparator<MessageBean>() {
            @Override
            public int compare(MessageBean a, MessageBean b) {
                return Long.compare(b.getT_create_time(), a.getT_create_time());
            }
        });
        // The new list replaces the old one, and it is the list deleteConversation removes rows
        // from.
        messages = list;
        adapter.setMessages(messages);
        // Profiles are requested only after the list is shown. Each answer fills its own row and
        // redraws, so rows first appear without avatars and with the fallback name.
        for (MessageBean bean : list) {
            getProfile(bean);
        }
    }

    /**
     * 对方的昵称、头像和在线状态
     */
    private void getProfile(final MessageBean bean) {
        // Sends the current user id and the conversation partner's id, encoded together into the
        // single param field.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", mContext.getUserIdString());
        paramsMap.put("anchorId", String.valueOf(bean.getT_id()));
        OkHttpUtils
                .post()
                .url("https://app.server.example/app/getPersonalData.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        // m_istatus 1 marks success. m_object holds the profile as a JSON string,
                        // which Gson turns into PeopleInformationBean; other answers leave the row
                        // unchanged.
                        if (response != null && response.m_istatus == 1) {
                            PeopleInformationBean people = new Gson().fromJson(response.m_object, PeopleInformationBean.class);
                            bean.nickName = people.getNickName();
                            bean.headImg = people.getHeadImag();
                            bean.isOnline = people.getOnLineFlag();
                            // Redraws the whole list once for each profile answer.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 删除会话：删掉与对方的全部消息并标为已读
     */
    private void deleteConversation(final MessageBean bean) {
        // Converts the user id back to the IM id; for example, user 25 is peer "10025".
        final String peer = String.valueOf(bean.getT_id() + 10000);
        // A count of Integer.MAX_VALUE with a null last message asks for the whole one-to-one
        // history starting from the newest message. All of it is then deleted and the conversation
        // is marked read.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, Integer.MAX_VALUE, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                V2TIMManager.getMessageManager().deleteMessages(list, null);
                V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, null);
                // The row is dropped locally at once. The message_number event posted below also
                // reaches onMessageEvent in this fragment, which reloads the list from the IM SDK.
                messages.remove(bean);
                adapter.notifyDataSetChanged();
                // 重新统计未读数
                EventBus.getDefault().post(new MessageEvent("message_number"));
            }

            @Override
            public void onError(int code, String desc) {
                // On failure nothing is deleted and the row stays; the SDK's error text is shown.
                ToastUtils2.showToast(desc);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
