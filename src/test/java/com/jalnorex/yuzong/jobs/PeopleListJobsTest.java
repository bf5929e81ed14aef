package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.MyFansActivity;
import com.jalnorex.yuzong.activity.MyFollowActivity;
import com.jalnorex.yuzong.activity.MyFriendActivity;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.fragment.MessageFragment;
import com.jalnorex.yuzong.fragment.MineFragment;
import com.jalnorex.yuzong.im.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import standin.server.Dynamics;
import standin.server.User;

/** H9-H15: search, my fans, follows, friends, visitors, likes and greetings received. */
@RunWith(RobolectricTestRunner.class)
public class PeopleListJobsTest extends PeopleJobs {

    /** Signs in and taps a button of the messages or the mine tab; returns the screen it opens. */
    private Activity openFrom(Class<? extends Fragment> tab, int button) throws Exception {
        FragmentActivity main = signIn();
        tap(((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(tab == MessageFragment.class ? 3 : 4));
        tap(fragment(main, tab).getView().findViewById(button));
        return next();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void h9SearchWaitsForTheUserToStopTypingAndFindsByNameOrId() throws Exception {
        person("美美", 0, 20, 1);
        person("美丽", 0, 21, 2);
        User strong = person("大壮", 1, 22, 3);
        Activity search = openFrom(MessageFragment.class, R.id.iv_search);
        EditText edit = search.findViewById(R.id.edit);
        edit.setText("美");
        run.settle(Duration.ofMillis(300));
        edit.setText("美美");
        run.settle(Duration.ofMillis(400));
        assertEquals(0, count(list(search)));
        run.settle(Duration.ofMillis(200));
        AppRun.await(() -> count(list(search)) == 1);
        assertEquals("美美", text(row(list(search), 0), R.id.tv_system_content));
        assertTrue(row(list(search), 0).findViewById(R.id.iv_greet).isShown());
        edit.setText(String.valueOf(strong.id + 10000));
        run.settle(Duration.ofSeconds(1));
        AppRun.await(() -> "大壮".equals(text(row(list(search), 0), R.id.tv_system_content)));
        tap(row(list(search), 0).findViewById(R.id.iv_user));
        assertEquals(strong.id, shadowOf(search).getNextStartedActivity().getIntExtra("userId", 0));
        tap(search.findViewById(R.id.btn_clear));
        assertEquals(0, count(list(search)));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入内容", toast());
    }

    @Test
    public void h10MyFansFollowBackAndItsRefusal() throws Exception {
        User fan = person("阿强", 1, 30, 1);
        follow(fan, me());
        Activity fans = openFrom(MineFragment.class, R.id.ll_fans);
        AppRun.await(() -> count(list(fans)) == 1);
        View row = row(list(fans), 0);
        assertEquals("阿强", text(row, R.id.tv_system_content));
        assertEquals(R.mipmap.greet_f, greet(row));
        follow(me, fan); // from another device: this list is now stale
        tap(row.findViewById(R.id.iv_greet));
        AppRun.await(() -> "已关注该用户".equals(toast()));
        synchronized (state()) {
            me.follows.clear();
            fan.fans.clear();
        }
        tap(row.findViewById(R.id.iv_greet));
        AppRun.await(() -> "关注成功".equals(toast()));
        assertTrue(me.follows.containsKey(fan.id));
        run.settle(Duration.ofSeconds(1));
        AppRun.await(() -> greet(row(list(fans), 0)) == R.mipmap.greet_t);
        // the other fans screen
        Activity other = open(MyFansActivity.class);
        AppRun.await(() -> count(list(other)) == 1);
        assertEquals("阿强", text(row(list(other), 0), R.id.tv_name));
    }

    private static int greet(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_greet)).getDrawable()).getCreatedFromResId();
    }

    /** The signed-in user before signing in (made as signIn would). */
    private User me() {
        synchronized (state()) {
            me = person("用户0000", 1, 28, 0);
            me.phone = PHONE;
            return me;
        }
    }

    @Test
    public void h11MyFollowsNewestFirstOpenTheirProfile() throws Exception {
        User first = person("阿强", 1, 30, 1);
        User second = person("小美", 0, 25, 2);
        synchronized (state()) {
            second.autograph = "爱旅行";
        }
        follow(me(), first);
        follow(me, second);
        Activity follows = openFrom(MineFragment.class, R.id.ll_my);
        AppRun.await(() -> count(list(follows)) == 2);
        assertTrue(texts(row(list(follows), 0)).containsAll(Arrays.asList("小美", "25", "爱旅行")));
        assertTrue(texts(row(list(follows), 1)).containsAll(Arrays.asList("阿强", "30", "这个人很懒，什么都没写")));
        tap(row(list(follows), 0).findViewById(R.id.rl_item));
        Intent profile = shadowOf(follows).getNextStartedActivity();
        assertEquals(PeopleInformationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(second.id, profile.getIntExtra("userId", 0));
    }

    @Test
    public void h12MyFriendsRowOpensTheChat() throws Exception {
        User friend = person("小美", 0, 25, 2);
        follow(me(), friend);
        follow(friend, me);
        follow(me, person("阿强", 1, 30, 1));
        Activity friends = openFrom(MineFragment.class, R.id.ll_friend);
        AppRun.await(() -> count(list(friends)) == 1);
        assertEquals("小美", text(row(list(friends), 0), R.id.tv_name));
        tap(row(list(friends), 0).findViewById(R.id.rl_item));
        Intent chat = run.awaitStart();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(friend.id + 10000), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void h13MyVisitorsAreThoseWhoOpenedMyProfile() throws Exception {
        User visitor = person("阿强", 1, 30, 1);
        post("getPersonalData.html", "userId", visitor.id, "anchorId", me().id, "lat", "22.5", "lng", "113.0");
        Activity visitors = openFrom(MineFragment.class, R.id.ll_my_visitor);
        AppRun.await(() -> count(list(visitors)) == 1);
        assertTrue(texts(row(list(visitors), 0)).containsAll(Arrays.asList("阿强", "来访")));
        tap(row(list(visitors), 0).findViewById(R.id.iv_user_icon));
        assertEquals(visitor.id, shadowOf(visitors).getNextStartedActivity().getIntExtra("userId", 0));
    }

    @Test
    public void h14LikesReceivedOnMyDynamics() throws Exception {
        User fan = person("阿强", 1, 30, 1);
        int dynamic;
        synchronized (state()) {
            dynamic = Dynamics.of(state()).add(me().id, "今天去爬山").id;
        }
        post("giveTheThumbsUp.html", "userId", fan.id, "dynamicId", dynamic);
        Activity likes = openFrom(MessageFragment.class, R.id.ll_message_like);
        AppRun.await(() -> count(list(likes)) == 1);
        assertTrue(texts(row(list(likes), 0)).containsAll(Arrays.asList("阿强", "赞了你的动态")));
    }

    @Test
    public void h15GreetingsReceived() throws Exception {
        User fan = person("阿强", 1, 30, 1);
        post("greet.html", "userId", fan.id, "anchorUserId", me().id, "content", "你好");
        Activity greetings = openFrom(MessageFragment.class, R.id.rl_greet);
        AppRun.await(() -> count(list(greetings)) == 1);
        assertEquals("阿强", text(row(list(greetings), 0), R.id.tv_system_content));
    }

    @Test
    public void emptyListsShowTheirNoDataView() throws Exception {
        Activity friends = openFrom(MineFragment.class, R.id.ll_friend);
        AppRun.await(() -> friends.findViewById(R.id.ll_not_data).getVisibility() == View.VISIBLE);
        assertFalse(list(friends).isShown());
        assertTrue(friends instanceof MyFriendActivity);
        for (Activity people : new Activity[]{open(MyFollowActivity.class), open(MyFansActivity.class)}) {
            AppRun.await(() -> people.findViewById(R.id.ll_not_data).getVisibility() == View.VISIBLE);
        }
    }
}
