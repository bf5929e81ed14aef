/*
 * Drives the mine tab in a Robolectric run of the app against an in-process server whose state the
 * tests read and write directly. Each test follows the same order: seed a user and its records
 * through user() and real(), sign in and open the tab, then tap views and check the resulting
 * texts, toasts, dialogs, started intents and server records. The tab reads the server when it
 * loads, so a change made after sign-in only shows after reopenMine() or an update_user event.
 * Test-side reads and writes of the state mostly hold its monitor, because the app's requests
 * reach the same objects from other threads.
 */
package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.BalanceDetailsActivity;
import com.jalnorex.yuzong.activity.ChargeActivity;
import com.jalnorex.yuzong.activity.EditInformationActivity;
import com.jalnorex.yuzong.activity.EducationActivity;
import com.jalnorex.yuzong.activity.FansActivity;
import com.jalnorex.yuzong.activity.MyCarActivity;
import com.jalnorex.yuzong.activity.MyDynamicActivity;
import com.jalnorex.yuzong.activity.MyFollowActivity;
import com.jalnorex.yuzong.activity.MyFriendActivity;
import com.jalnorex.yuzong.activity.MySkillActivity;
import com.jalnorex.yuzong.activity.MyVisitorActivity;
import com.jalnorex.yuzong.activity.RealNameActivity;
import com.jalnorex.yuzong.activity.RealNameResultActivity;
import com.jalnorex.yuzong.activity.RechargeActivity;
import com.jalnorex.yuzong.activity.SetUpActivity;
import com.jalnorex.yuzong.activity.WebViewActivity;
import com.jalnorex.yuzong.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.time.Duration;

import standin.server.Dynamics;
import standin.server.User;
import standin.server.Wallet;

/** W1–W8: the mine tab's header and counts, real-name verification and the asset verifications. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends MineRun {

    @Test
    public void mineHeaderShowsTheCountsAndRefreshesOnUpdateUser() throws Exception {
        User me = user("13800000001");
        User friend = user("13800000002");
        User fan = user("13800000003");
        // The follow graph gives the expected counts: me and friend follow each other, giving one
        // friend and one follow; friend and fan both follow me, giving two fans.
        me.follows.put(friend.id, 1L);
        friend.fans.put(me.id, 1L);
        friend.follows.put(me.id, 1L);
        fan.follows.put(me.id, 1L);
        me.fans.put(friend.id, 1L);
        me.fans.put(fan.id, 1L);
        // Two of the three posts belong to me, so the dynamic count further down is 2. The
        // friend's post checks that other users' posts are not counted.
        Dynamics.of(state()).add(me.id, "第一条");
        Dynamics.of(state()).add(friend.id, "好友的");
        Dynamics.of(state()).add(me.id, "第二条");
        signInToMine("13800000001");
        // user() builds the nickname from the phone's last four digits, so 13800000001 becomes
        // 用户0001.
        assertEquals("用户0001", ((TextView) mineView(R.id.tv_name)).getText().toString());
        assertEquals("ID:10001", ((TextView) mineView(R.id.tv_id)).getText().toString());
        assertEquals("客服电话:400-800-6688", ((TextView) mineView(R.id.ll_kefu_tv)).getText().toString());
        assertEquals("2", ((TextView) mineView(R.id.tv_fans_number)).getText().toString());
        assertEquals("1", ((TextView) mineView(R.id.tv_friend_number)).getText().toString());
        assertEquals("1", ((TextView) mineView(R.id.tv_follow_number)).getText().toString());
        assertEquals("0", ((TextView) mineView(R.id.tv_my_wallet)).getText().toString());
        assertEquals("2", ((TextView) mineView(R.id.tv_my_dynamic_number)).getText().toString());
        // The badge stays hidden here because the user has no real-name record yet.
        assertEquals(View.GONE, mineView(R.id.iv_authentication).getVisibility());

        // The monitor keeps the server from serving a half-applied change, such as the new balance
        // without the approved record.
        synchronized (state()) {
            Wallet.change(state(), me, 300, "充值");
            me.realName = JSONObject.parseObject("{\"auditFlag\":\"SUC\"}");
            me.level = 2;
        }
        // The event makes the already-open fragment reload the user without leaving the tab. The
        // reload is asynchronous, so the test waits for the new balance to appear.
        EventBus.getDefault().post(new MessageEvent("update_user"));
        AppRun.await(() -> "300".equals(((TextView) mineView(R.id.tv_my_wallet)).getText().toString()));
        // The balance and the SUC flag arrive in the same reload, so once 300 shows, the badge can
        // be checked without waiting.
        assertEquals(View.VISIBLE, mineView(R.id.iv_authentication).getVisibility());
        // the level badge that the server serves
        AppRun.await(() -> ((ImageView) mineView(R.id.iv_vip)).getDrawable() != null);
    }

    /**
     * Replaces the whole real-name record with a fixed name and 18-character card number. Only the
     * audit flag varies; the tests use ING, FAIL and SUC.
     */
    private void real(User me, String auditFlag) {
        synchronized (state()) {
            me.realName = JSONObject.parseObject("{\"userName\":\"张三\",\"cardNumber\":\"110101199001011234\"}");
            me.realName.put("auditFlag", auditFlag);
        }
    }

    @Test
    public void realNameEntryFollowsTheAuditState() throws Exception {
        User me = user("13800000011");
        signInToMine("13800000011");
        // With no record, the entry opens the submission form directly.
        assertEquals(RealNameActivity.class.getName(), tapStart(mineView(R.id.ll_real_name)).getComponent().getClassName());

        real(me, "ING");
        // The page only rereads the flag on load, so each state change is followed by a reopen.
        reopenMine();
        tap(mineView(R.id.ll_real_name));
        assertEquals("您的资料正在审核中", dialogText(R.id.ui_tips_message));

        real(me, "FAIL");
        reopenMine();
        Intent failed = tapStart(mineView(R.id.ll_real_name));
        assertEquals(RealNameResultActivity.class.getName(), failed.getComponent().getClassName());
        // The -1 default would show up if the extra were missing, so 0 proves the FAIL path sets
        // it.
        assertEquals(0, failed.getIntExtra("type", -1));
    }

    @Test
    public void submitRealNameWithPhotosChecksInOrderAndWaitsForTheAudit() throws Exception {
        User me = user("13800000012");
        signInToMine("13800000012");
        Activity form = tapOpen(mineView(R.id.ll_real_name));
        View submit = form.findViewById(R.id.bt_submission);
        // The checks fire in a fixed order: name, front photo, back photo, then card format. Each
        // step fills in exactly one missing item to reach the next message.
        assertEquals("请输入真实姓名", tapToast(submit));
        ((EditText) form.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_card_id)).setText("1101011990");
        ((EditText) form.findViewById(R.id.et_phone_number)).setText("13800000012");
        assertEquals("请上传正面身份证", tapToast(submit));
        pickPhoto(form, form.findViewById(R.id.iv_card_1));
        assertEquals("请上传反面身份证", tapToast(submit));
        pickPhoto(form, form.findViewById(R.id.iv_card_2));
        // The 10-character number is rejected only after both photos are present, which proves the
        // format check comes last.
        assertEquals("身份证号格式不正确", tapToast(submit));
        // Failed validation sends nothing, so the server still holds no record.
        assertNull(me.realName);

        ((EditText) form.findViewById(R.id.et_card_id)).setText("110101199001011234");
        tap(submit);
        assertEquals("提交成功，正在审核中", dialogText(R.id.ui_tips_message));
        synchronized (state()) {
            assertEquals("ING", me.realName.getString("auditFlag"));
            assertEquals("张三", me.realName.getString("userName"));
        }
        // The stored back-image URL is served by the server with a non-empty body, which shows the
        // upload completed.
        assertTrue(fetch(me.realName.getString("cardImageBack")).length > 0);
        tap(dialog().findViewById(R.id.ui_tips_confirm));
        // Confirming the success dialog closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void realNameResultShowsTheAuditOutcome() throws Exception {
        User me = user("13800000013");
        // The record is seeded before sign-in, so the first load already sees SUC and the entry
        // opens the result screen instead of the form.
        real(me, "SUC");
        signInToMine("13800000013");
        Activity passed = tapOpen(mineView(R.id.ll_real_name));
        assertEquals("张三", text(passed, R.id.tv_name));
        assertEquals("110101199001011234", text(passed, R.id.tv_card_id));
        assertEquals(View.VISIBLE, passed.findViewById(R.id.ll_real_name_t).getVisibility());

        real(me, "FAIL");
        reopenMine();
        Activity failed = tapOpen(mineView(R.id.ll_real_name));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ll_real_name_f).getVisibility());
        // On FAIL, the failure panel replaces the approved panel, and the re-upload button leads
        // back to the form.
        assertEquals(View.GONE, failed.findViewById(R.id.ll_real_name_t).getVisibility());
        assertEquals(RealNameActivity.class.getName(), tapStart(failed.findViewById(R.id.bt_again_upload)).getComponent().getClassName());
    }

    @Test
    public void assetVerificationsOpenOnlyAfterAnApprovedRealName() throws Exception {
        User me = user("13800000014");
        signInToMine("13800000014");
        // Without a record, the asset entries answer with one toast. With ING they give another,
        // and only SUC opens the screens.
        assertEquals("请先实名认证", tapToast(mineView(R.id.ll_car)));
        real(me, "ING");
        reopenMine();
        assertEquals("您的实名认证还没通过审核", tapToast(mineView(R.id.ll_skill)));
        real(me, "SUC");
        reopenMine();
        assertEquals(MyCarActivity.class.getName(), tapStart(mineView(R.id.ll_car)).getComponent().getClassName());
        assertEquals(MySkillActivity.class.getName(), tapStart(mineView(R.id.ll_skill)).getComponent().getClassName());
        assertEquals(EducationActivity.class.getName(), tapStart(mineView(R.id.ll_my_education)).getComponent().getClassName());
    }

    /** The user's asset verification of the type that the server holds last. */
    private JSONObject lastAsset(User me, String type) {
        // The scan keeps overwriting the match, so the record appended most recently wins. It
        // returns null when the user has no asset of that type.
        synchronized (state()) {
            JSONObject last = null;
            for (JSONObject asset : me.assets) {
                if (type.equals(asset.getString("type"))) {
                    last = asset;
                }
            }
            return last;
        }
    }

    @Test
    public void carVerificationListsCarsAndSubmitsThreePhotos() throws Exception {
        User me = user("13800000015");
        real(me, "SUC");
        // Type 2 is the car record, as lastAsset(me, "2") later reads back after a car submission.
        me.assets.add(JSONObject.parseObject("{\"type\":\"2\",\"carName\":\"奥迪A6\",\"auditFlag\":\"SUC\"}"));
        signInToMine("13800000015");
        Activity car = tapOpen(mineView(R.id.ll_car));
        RecyclerView cars = car.findViewById(R.id.recycler_view);
        assertEquals("奥迪A6", ((TextView) row(cars, 0).findViewById(R.id.tv_name)).getText().toString());
        View submit = car.findViewById(R.id.bt_submission);
        // Validation order: the model first, then the front licence photo. After that, all three
        // upload views are filled.
        assertEquals("请输入车辆型号", tapToast(submit));
        ((EditText) car.findViewById(R.id.et_card_type)).setText("宝马X5");
        assertEquals("请上传行驶证正面照片", tapToast(submit));
        pickPhoto(car, car.findViewById(R.id.ll_upload_1));
        pickPhoto(car, car.findViewById(R.id.ll_upload_2));
        pickPhoto(car, car.findViewById(R.id.ll_upload_3));
        tap(submit);
        assertEquals("提交成功，审核中", dialogText(R.id.ui_tips_message));
        JSONObject asset = lastAsset(me, "2");
        assertEquals("宝马X5", asset.getString("carName"));
        assertEquals("ING", asset.getString("auditFlag"));
        // imageThree is only set if the third picked photo was uploaded and stored.
        assertTrue(fetch(asset.getString("imageThree")).length > 0);
    }

    @Test
    public void educationVerificationSubmitsTheDiplomaAndThenShowsIt() throws Exception {
        User me = user("13800000016");
        real(me, "SUC");
        signInToMine("13800000016");
        Activity education = tapOpen(mineView(R.id.ll_my_education));
        // With no education record yet, the screen shows the ll_ing panel.
        assertEquals(View.VISIBLE, education.findViewById(R.id.ll_ing).getVisibility());
        View submit = education.findViewById(R.id.bt_submission);
        assertEquals("请选择学历", tapToast(submit));
        ((Spinner) education.findViewById(R.id.sp_education)).setSelection(3);
        ((EditText) education.findViewById(R.id.et_college_name)).setText("北京大学");
        // Advancing the app's clock lets the selection and text changes reach the screen before
        // the next tap is validated.
        run.settle(Duration.ofMillis(300));
        assertEquals("请上传毕业证书", tapToast(submit));
        pickPhoto(education, education.findViewById(R.id.iv_upload_diploma));
        tap(submit);
        assertEquals("提交成功，审核中", dialogText(R.id.ui_tips_message));
        // Type 4 holds the education record, type 3 the skill record.
        JSONObject asset = lastAsset(me, "4");
        assertEquals("本科", asset.getString("education"));
        assertEquals("北京大学", asset.getString("school"));
        tap(dialog().findViewById(R.id.ui_tips_confirm));
        assertTrue(education.isFinishing());

        Activity again = tapOpen(mineView(R.id.ll_my_education));
        // The server now holds a record, so reopening shows the ll_ok panel instead of ll_ing.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_ok).getVisibility());
    }

    @Test
    public void skillVerificationSubmitsTheCertificate() throws Exception {
        User me = user("13800000017");
        real(me, "SUC");
        signInToMine("13800000017");
        Activity skill = tapOpen(mineView(R.id.ll_skill));
        View submit = skill.findViewById(R.id.bt_submission);
        ((EditText) skill.findViewById(R.id.et_my_skill)).setText("钢琴");
        assertEquals("请上传才艺证书", tapToast(submit));
        pickPhoto(skill, skill.findViewById(R.id.iv_upload_1));
        tap(submit);
        assertEquals("提交成功，审核中", dialogText(R.id.ui_tips_message));
        assertEquals("钢琴", lastAsset(me, "3").getString("artName"));
        tap(dialog().findViewById(R.id.ui_tips_confirm));

        Activity again = tapOpen(mineView(R.id.ll_skill));
        // The reopened screen lists the new submission as its first row.
        assertEquals("钢琴", ((TextView) row(again.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void lotteryShareAndNavigationButtons() throws Exception {
        User me = user("13800000018");
        signInToMine("13800000018");
        Intent lottery = tapStart(mineView(R.id.ll_my_prize_draw));
        assertEquals(WebViewActivity.class.getName(), lottery.getComponent().getClassName());
        assertEquals("抽奖", lottery.getStringExtra("title"));
        String url = lottery.getStringExtra("url");
        assertTrue(url.startsWith("http://server.example/luck/index.htm?param="));
        // The query value after the first '=' is URL-encoded JSON. Decoding it with UTF-8 gives
        // the object carrying the user id.
        JSONObject param = JSONObject.parseObject(URLDecoder.decode(url.substring(url.indexOf('=') + 1), "utf-8"));
        // The id is compared as a string, so a numeric id like 10001 must appear as "10001".
        assertEquals("" + me.id, param.getString("userId"));

        // The share entry ends in this toast in the test environment.
        assertEquals("您还没有安装微信", tapToast(mineView(R.id.ll_vertical)));

        // The two arrays are paired by index, so both must keep the same order and length (seven
        // entries each).
        int[] buttons = {R.id.ll_my, R.id.ll_my_visitor, R.id.ll_friend, R.id.ll_fans, R.id.rl_my_dynamic, R.id.iv_edit, R.id.ll_set_up};
        Class<?>[] screens = {MyFollowActivity.class, MyVisitorActivity.class, MyFriendActivity.class, FansActivity.class,
                MyDynamicActivity.class, EditInformationActivity.class, SetUpActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i].getName(), tapStart(mineView(buttons[i])).getComponent().getClassName());
        }
    }

    /** Nothing in the app names ChargeActivity or RechargeActivity: opened, they work as written. */
    @Test
    public void chargeAndRechargeScreensWorkAsWritten() throws Exception {
        signInToMine("13800000019");
        // These screens are opened by an explicit intent using main as the context, since no tap
        // leads to them.
        Activity charge = run.open(new Intent(main, ChargeActivity.class));
        assertEquals(BalanceDetailsActivity.class.getName(), tapStart(charge.findViewById(R.id.tv_detailed)).getComponent().getClassName());
        tap(charge.findViewById(R.id.iv_back));
        assertTrue(charge.isFinishing());
        // The recharge screen stays open right after starting.
        assertFalse(run.open(new Intent(main, RechargeActivity.class)).isFinishing());
    }
}
