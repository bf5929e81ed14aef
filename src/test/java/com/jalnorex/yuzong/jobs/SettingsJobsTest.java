/*
 * Tests for the settings hub, the screens it opens, and blocking or reporting another user from
 * their profile. Each test gets a fresh AppRun and clears ImCloud both before starting and after
 * stopping, so IM blacklists and conversations do not carry from one test into the next.
 * settings() and open() chain a tap, run.awaitStart and run.open, so each step works on the real
 * started activity. Results are checked three ways: through toasts, through the server state at
 * run.server.state(), and through ImCloud.sendAs return codes for IM blocking.
 */
package com.jalnorex.yuzong.jobs;

import static com.jalnorex.yuzong.jobs.MainJobsTest.await;
import static com.jalnorex.yuzong.jobs.MainJobsTest.dialogWith;
import static com.jalnorex.yuzong.jobs.MainJobsTest.string;
import static com.jalnorex.yuzong.jobs.MainJobsTest.tap;
import static com.jalnorex.yuzong.jobs.MainJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.BlacklistActivity;
import com.jalnorex.yuzong.activity.ChangePassword;
import com.jalnorex.yuzong.activity.FaceBackActivity;
import com.jalnorex.yuzong.activity.MoreActivity;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.activity.SetUpActivity;
import com.jalnorex.yuzong.activity.TipOffActivity;
import com.jalnorex.yuzong.activity.WebViewActivity;
import com.jalnorex.yuzong.constant.Constants;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.Messages;
import standin.server.Settings;
import standin.server.User;

/** M10–M16: the settings hub and its screens, and blocking or reporting another user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * The same phone number as MainJobsTest, so run.signIn and userByPhone both resolve to one
     * account.
     */
    private static final String PHONE = MainJobsTest.PHONE;
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        // The reset comes before run.start, so the app begins against an empty IM store.
        ImCloud.reset();
        run.start();
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
        ImCloud.reset();
    }

    /** Signs in and opens the settings from the Mine tab. */
    private Activity settings() throws Exception {
        Activity main = run.signIn(PHONE);
        tap(main.findViewById(R.id.ll_set_up));
        // awaitStart returns the intent the tap produced; run.open turns that intent into a
        // running activity that the test can drive.
        return run.open(run.awaitStart());
    }

    /** Taps a view and opens the screen it starts. */
    private Activity open(View view) throws Exception {
        tap(view);
        return run.open(run.awaitStart());
    }

    /**
     * Returns the latest toast without clearing it. Where an expected text could be left over from
     * an earlier step, the test calls ShadowToast.reset first.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void settingsHubOpensItsScreensAndPages() throws Exception {
        Activity settings = settings();
        assertTrue(settings instanceof SetUpActivity);
        assertEquals("设置", text(settings, R.id.tv_title));
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i].
        int[] rows = {R.id.ll_change_pass, R.id.ll_face_back, R.id.ll_blacklisted};
        Class<?>[] screens = {ChangePassword.class, FaceBackActivity.class, BlacklistActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(settings.findViewById(rows[i]));
            assertEquals(screens[i].getName(), run.awaitStart().getComponent().getClassName());
        }
        tap(settings.findViewById(R.id.ll_notice_to_users));
        Intent notice = run.awaitStart();
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("用户须知", notice.getStringExtra(Constants.titleKey));
        // Only the path is checked, so the test does not depend on the server's base address.
        assertTrue(notice.getStringExtra(Constants.urlKey).endsWith("/agree/agree.htm"));
        tap(settings.findViewById(R.id.ll_privacy_policy));
        assertEquals("隐私政策", run.awaitStart().getStringExtra(Constants.titleKey));
        tap(settings.findViewById(R.id.iv_back));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void locationSwitchIsSavedAndRevertedWhenTheServerRefuses() throws Exception {
        Activity settings = settings();
        User me = run.server.state().userByPhone(PHONE);
        Switch location = settings.findViewById(R.id.switch_location);
        // The switch starts checked. Turning it off must reach the server, which stores
        // locationFlag 0.
        assertTrue(location.isChecked());
        tap(location);
        await(() -> "设置成功".equals(toast()));
        assertFalse(location.isChecked());
        assertEquals(0, me.locationFlag);

        // Deleting the user makes the next request fail. The tap turns the switch on, the server
        // refuses with the missing-user message, and the switch must fall back to unchecked.
        synchronized (run.server.state()) {
            run.server.state().users.remove(me.id);
        }
        tap(location);
        await(() -> "用户不存在".equals(toast()));
        assertFalse(location.isChecked());
    }

    @Test
    public void versionCheckDownloadsTheUpdateWithProgressAndReportsFailures() throws Exception {
        Activity settings = settings();
        tap(settings.findViewById(R.id.ll_version_checking));
        // No release exists yet, so the first check reports that the app is already the latest.
        await(() -> string(R.string.already_the_latest).equals(toast()));

        // the download comes, but is not this app signed by its maker: it is deleted, not installed
        Settings.release(run.server, "1.1.0", "新版本说明", new byte[100_000]);
        // After the 100000-byte release, the dialog must show its notes. The download must run
        // until update_tv reads "100%" and the dialog closes. The failure toast must appear, and
        // no apk may be left under Constants.updateBaseUrl.
        tap(settings.findViewById(R.id.ll_version_checking));
        await(() -> dialogWith(R.id.update_tv) != null);
        Dialog dialog = dialogWith(R.id.update_tv);
        assertEquals("新版本说明", text(dialog.getWindow().getDecorView(), R.id.des_tv));
        tap(dialog.findViewById(R.id.update_tv));
        await(() -> !dialog.isShowing());
        assertEquals("100%", text(dialog.getWindow().getDecorView(), R.id.update_tv));
        assertEquals(string(R.string.update_fail), toast());
        assertFalse(new File(Constants.updateBaseUrl, "chatNew.apk").exists());

        // the file is gone from the server
        Settings.release(run.server, "1.1.1", "", new byte[10]);
        // The 1.1.1 release is announced, but its file is removed from the server state, so the
        // download finds nothing.
        synchronized (run.server.state()) {
            run.server.state().files.clear();
        }
        ShadowToast.reset();
        tap(settings.findViewById(R.id.ll_version_checking));
        await(() -> dialogWith(R.id.update_tv) != null);
        Dialog missing = dialogWith(R.id.update_tv);
        tap(missing.findViewById(R.id.update_tv));
        await(() -> !missing.isShowing());
        assertEquals(string(R.string.update_fail), toast());

        // no download address at all
        Settings.release(run.server, "1.1.2", "", null);
        tap(settings.findViewById(R.id.ll_version_checking));
        await(() -> dialogWith(R.id.update_tv) != null);
        ShadowToast.reset();
        tap(dialogWith(R.id.update_tv).findViewById(R.id.update_tv));
        assertEquals(string(R.string.update_fail), toast());
        assertTrue(dialogWith(R.id.update_tv).isShowing());
    }

    @Test
    public void passwordIsChangedWithCaptchaAndSmsCode() throws Exception {
        Activity change = open(settings().findViewById(R.id.ll_change_pass));
        EditText phone = change.findViewById(R.id.et_old_pass);
        EditText code = change.findViewById(R.id.et_new_pass);
        EditText password = change.findViewById(R.id.et_new_pass_again);
        View submit = change.findViewById(R.id.bt_submission);
        // Each row holds phone, code, new password and the expected toast. Each row fills one more
        // field than the row before, which pins the order of the checks: empty phone, malformed
        // phone, empty code, empty password, then a five-character password.
        String[][] steps = {{"", "", "", string(R.string.phone_number_null)}, {"123", "", "", string(R.string.wrong_phone_number)},
                {PHONE, "", "", string(R.string.verify_code_number_null)}, {PHONE, "1", "", string(R.string.please_input_new_password)},
                {PHONE, "1", "12345", string(R.string.new_length_wrong)}};
        for (String[] step : steps) {
            phone.setText(step[0]);
            code.setText(step[1]);
            password.setText(step[2]);
            tap(submit);
            // The toast is read with no await, so every one of these checks must complete on the
            // tap itself.
            assertEquals(step[3], toast());
        }
        // With all fields filled, the made-up code "1" passes the local checks but is refused by
        // the server.
        password.setText("newpass1");
        tap(submit);
        await(() -> "验证码错误".equals(toast()));

        tap(change.findViewById(R.id.stv_getCode));
        Dialog verify = dialogWith(R.id.code_et);
        ImageView captcha = verify.findViewById(R.id.code_iv);
        // The captcha image has to load before the code from run.server.captchaCode is typed and
        // confirmed.
        await(() -> captcha.getDrawable() != null);
        ((EditText) verify.findViewById(R.id.code_et)).setText(run.server.captchaCode(PHONE));
        tap(verify.findViewById(R.id.confirm_tv));
        await(() -> string(R.string.send_success_des).equals(toast()));
        // A successful send starts the resend countdown on the get-code button.
        assertTrue(text(change, R.id.stv_getCode).startsWith("重新发送("));
        code.setText(run.server.smsCode(PHONE));
        tap(submit);
        await(change::isFinishing);
        // Submitting with the real SMS code must finish the screen and store the new password on
        // the server.
        assertEquals("newpass1", run.server.state().userByPhone(PHONE).password);
    }

    @Test
    public void feedbackCountsItsCharactersAndIsSubmitted() throws Exception {
        Activity feedback = open(settings().findViewById(R.id.ll_face_back));
        assertEquals("0/500", text(feedback, R.id.tv_number));
        tap(feedback.findViewById(R.id.bt_submission));
        assertEquals("请填写反馈意见", toast());
        // Six hundred characters are typed. The counter must stop at 500/500, and only the first
        // 500 must reach the server's feedback list.
        String content = String.join("", Collections.nCopies(600, "慢"));
        ((EditText) feedback.findViewById(R.id.et_content)).setText(content);
        assertEquals("500/500", text(feedback, R.id.tv_number));
        tap(feedback.findViewById(R.id.bt_submission));
        await(() -> "提交成功".equals(toast()));
        Dialog done = dialogWith(R.id.ui_tips_confirm);
        assertEquals("意见反馈成功，正在处理中", text(done.getWindow().getDecorView(), R.id.ui_tips_message));
        tap(done.findViewById(R.id.ui_tips_confirm));
        assertTrue(feedback.isFinishing());
        assertEquals(content.substring(0, 500), Settings.feedbacks(run.server).get(0).getString("content"));
    }

    @Test
    public void blacklistIsPagedAndUnblockingAlsoLeavesTheImBlacklist() throws Exception {
        Activity settings = settings();
        Activity empty = open(settings.findViewById(R.id.ll_blacklisted));
        await(() -> empty.findViewById(R.id.ll_not_data).getVisibility() == View.VISIBLE);

        User me = run.server.state().userByPhone(PHONE);
        List<String> imIds = new ArrayList<>();
        // This makes twelve users, with phones "139000000" + (10 + i): i = 1 gives 13900000011 and
        // i = 12 gives 13900000022. Each is blocked on the server, and its IM id, its user id plus
        // 10000, is collected for the IM blacklist.
        for (int i = 1; i <= 12; i++) {
            User other = MainJobsTest.user(run, "139000000" + (10 + i), "拉黑" + i);
            synchronized (run.server.state()) {
                me.blacklist.add(other.id);
            }
            imIds.add(String.valueOf(other.id + 10000));
        }
        // The same twelve ids are blocked in IM directly. With a null callback, nothing waits on
        // the result.
        V2TIMManager.getFriendshipManager().addToBlackList(imIds, null);
        String myIm = String.valueOf(me.id + 10000);
        Activity blacklist = open(settings.findViewById(R.id.ll_blacklisted));
        RecyclerView list = blacklist.findViewById(R.id.recycler_view);
        // The first page holds 10 of the 12, and row 0 is the last user added.
        await(() -> list.getAdapter().getItemCount() == 10);
        await(() -> list.getChildCount() > 0);
        assertEquals("拉黑12", text(list.getChildAt(0), R.id.tv_name));
        SmartRefreshLayout refresh = blacklist.findViewById(R.id.s_refresh);
        // Load-more is only triggered after the first load's refresh state has returned to None.
        // The second page brings the count to 12.
        await(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 12);
        await(() -> refresh.getState() == RefreshState.None);

        list.scrollToPosition(0);
        await(() -> "拉黑12".equals(text(list.getChildAt(0), R.id.tv_name)));
        // Unblocking the top row removes the twelfth user. The count falls back to 10: the 11
        // remaining users are reloaded from the first page, and the eleventh user now heads it.
        tap(list.getChildAt(0).findViewById(R.id.iv_delete));
        await(() -> "删除成功".equals(toast()));
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        await(() -> "拉黑11".equals(text(list.getChildAt(0), R.id.tv_name)));
        assertEquals(11, me.blacklist.size());
        // imIds.get(11) belongs to the unblocked user, and sendAs to the signed-in user must
        // return 0; imIds.get(10) is still blocked and must not.
        assertEquals(0, ImCloud.sendAs(imIds.get(11), myIm, V2TIMManager.getMessageManager().createTextMessage("嗨")));
        assertTrue(ImCloud.sendAs(imIds.get(10), myIm, V2TIMManager.getMessageManager().createTextMessage("嗨")) != 0);
    }

    @Test
    public void anotherUserIsBlockedAndReported() throws Exception {
        User other = MainJobsTest.user(run, "13800000012", "小红");
        Activity main = run.signIn(PHONE);
        User me = run.server.state().userByPhone(PHONE);
        // The profile is opened directly through its static start method, with the other user's
        // id.
        PeopleInformationActivity.start(main, other.id, 0);
        Activity profile = run.open(run.awaitStart());
        Activity more = open(profile.findViewById(R.id.dian_black_iv));
        assertTrue(more instanceof MoreActivity);

        Activity report = open(more.findViewById(R.id.ll_tip_off));
        assertTrue(report instanceof TipOffActivity);
        // Submitting before choosing a reason must be rejected locally with a toast.
        tap(report.findViewById(R.id.bt_submission));
        assertEquals("请选择举报原因", toast());
        ((RadioButton) report.findViewById(R.id.rb_reason_1)).setChecked(true);
        ((EditText) report.findViewById(R.id.et_content)).setText("发广告");
        tap(report.findViewById(R.id.bt_submission));
        await(report::isFinishing);
        assertEquals("举报成功", toast());
        assertEquals(1, Messages.reports(run.server).size());

        tap(more.findViewById(R.id.ll_blacklist));
        // Confirming the block prompt brings up a second tips dialog with the result. Confirming
        // that one must finish the More screen, add the user to the server blacklist and make IM
        // sends from them fail.
        tap(dialogWith(R.id.ui_tips_confirm).findViewById(R.id.ui_tips_confirm));
        await(() -> dialogWith(R.id.ui_tips_confirm) != null);
        Dialog done = dialogWith(R.id.ui_tips_confirm);
        assertEquals("拉黑成功", text(done.getWindow().getDecorView(), R.id.ui_tips_message));
        tap(done.findViewById(R.id.ui_tips_confirm));
        assertTrue(more.isFinishing());
        assertTrue(me.blacklist.contains(other.id));
        assertTrue(ImCloud.sendAs(String.valueOf(other.id + 10000), String.valueOf(me.id + 10000),
                V2TIMManager.getMessageManager().createTextMessage("嗨")) != 0);

        // A second block from the same profile must be refused with the already-blocked toast, and
        // the More screen must stay open.
        Activity again = open(profile.findViewById(R.id.dian_black_iv));
        tap(again.findViewById(R.id.ll_blacklist));
        tap(dialogWith(R.id.ui_tips_confirm).findViewById(R.id.ui_tips_confirm));
        await(() -> "已拉黑该用户".equals(toast()));
        assertFalse(again.isFinishing());
    }
}
