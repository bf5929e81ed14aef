package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.MyLoverNotVipActivity;
import com.jalnorex.yuzong.activity.MyLoversBindSuccessActivity;
import com.jalnorex.yuzong.activity.MyLoversListActivity;
import com.jalnorex.yuzong.activity.MyPartnerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.server.Lovers;
import standin.server.User;
import standin.server.Wallet;

/** W16–W21: invitations, the platform partner and its share QR code, lovers. */
@RunWith(RobolectricTestRunner.class)
public class PartnerLoverJobsTest extends MineRun {

    @Test
    public void invitationsCountTheInvitedAndListWhatTheyRecharged() throws Exception {
        User me = user("13800000041");
        User first = user("13800000042");
        User second = user("13800000043");
        User ofFirst = user("13800000044");
        synchronized (state()) {
            me.partner = 1;
            first.shareUserId = me.id;
            second.shareUserId = me.id;
            ofFirst.shareUserId = first.id;
            Wallet.change(state(), first, 60, "充值");
        }
        signInToMine("13800000041");
        Activity web = tapOpen(mineView(R.id.ll_my_partner));
        Activity invitations = tapOpen(web.findViewById(R.id.rl_my_invitation));
        awaitText(invitations, R.id.tv_invitation_number, "3");
        assertEquals("0", text(invitations, R.id.tv_counting_number));
        RecyclerView list = invitations.findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("用户0042", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("60", ((TextView) row(list, 0).findViewById(R.id.price_tv)).getText().toString());
        assertEquals("0", ((TextView) row(list, 1).findViewById(R.id.price_tv)).getText().toString());

        // nothing in the app opens MyPartnerActivity; opened, it leads to the same list (empty for a new user)
        Activity partner = run.open(new Intent(main, MyPartnerActivity.class));
        synchronized (state()) {
            first.shareUserId = 0;
            second.shareUserId = 0;
        }
        Activity none = tapOpen(partner.findViewById(R.id.rl_my_invitation));
        AppRun.await(() -> none.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
    }

    @Test
    public void becomeAPartnerThenShareTheQrCode() throws Exception {
        User me = user("13800000045");
        signInToMine("13800000045");
        tap(mineView(R.id.ll_my_partner));
        assertEquals("你还不是平台合伙人，没有推荐权限", dialogText(R.id.ui_tips_message));
        assertEquals("申请成为平台合伙人", dialogText(R.id.ui_tips_title));
        tap(dialog().findViewById(R.id.ui_tips_confirm));
        assertEquals("提交成功，正在审核中", dialogText(R.id.ui_tips_message));
        assertEquals(2, me.partner);
        tap(dialog().findViewById(R.id.ui_tips_confirm));
        assertEquals("你的申请正在审核中", call("platform/apply.html", "userId", "" + me.id).getString("m_strMessage"));

        me.partner = 1;
        Activity web = tapOpen(mineView(R.id.ll_my_partner));
        settleUntil(() -> ((ImageView) web.findViewById(R.id.code_iv)).getDrawable() != null);
        assertEquals("复制成功", tapToast(web.findViewById(R.id.copy_tv)));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(run.server.baseUrl() + "/share.html?shareUserId=" + me.id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The other user applies to be my lover (from their phone) and I bind the application. */
    private Lovers.Couple couple(User me, User lover) throws Exception {
        call("lovers/apply.html", "userId", "" + lover.id, "anchorId", "" + me.id);
        call("lovers/bind.html", "userId", "" + me.id, "applyId", "" + lover.id);
        return Lovers.couple(state(), me.id);
    }

    @Test
    public void loversEntryOpensTheScreenOfTheCouplesState() throws Exception {
        User me = user("13800000051");
        User lover = user("13800000052");
        signInToMine("13800000051");
        Activity list = tapOpen(mineView(R.id.ll_my_lovers));
        assertTrue(list instanceof MyLoversListActivity);
        AppRun.await(() -> list.findViewById(R.id.ll_not_data).getVisibility() == View.VISIBLE);

        Lovers.Couple couple = couple(me, lover);
        Intent bound = tapStart(mineView(R.id.ll_my_lovers));
        assertEquals(MyLoversBindSuccessActivity.class.getName(), bound.getComponent().getClassName());
        assertTrue(bound.getStringExtra("data").contains("\"loverNickName\":\"用户0052\""));
        couple.bindTime -= 31 * 86400_000L;
        assertEquals(MyLoverNotVipActivity.class.getName(), tapStart(mineView(R.id.ll_my_lovers)).getComponent().getClassName());
    }

    @Test
    public void rateTheBoundPartnerOnceADay() throws Exception {
        User me = user("13800000053");
        User lover = user("13800000054");
        Lovers.Couple couple = couple(me, lover);
        signInToMine("13800000053");
        Activity rate = tapOpen(mineView(R.id.ll_my_lovers));
        assertEquals("用户0054", text(rate, R.id.tv_name));
        assertEquals("还剩30天", text(rate, R.id.tv_lover_state));
        assertEquals("8分", text(rate, R.id.tv_fenshu));
        run.settle(Duration.ofSeconds(1));
        tap(rate.findViewById(R.id.iv_rule));
        assertTrue(dialogText(R.id.ui_tips_message).startsWith("绑定情侣后活动持续30天"));
        dialog().dismiss();

        assertEquals("打分成功", tapToast(rate.findViewById(R.id.bt_submission)));
        assertEquals("8", text(rate, R.id.tv_number));
        assertEquals(View.GONE, rate.findViewById(R.id.bt_submission).getVisibility());
        assertEquals(8, couple.totalScore);
        assertEquals("今天已经打过分了", call("lovers/score.html", "userId", "" + me.id, "anchorId", "" + lover.id,
                "score", "10").getString("m_strMessage"));
    }

    @Test
    public void claimTheCoupleRewardOnceAfterTheActivity() throws Exception {
        User me = user("13800000055");
        User lover = user("13800000056");
        Lovers.Couple couple = couple(me, lover);
        couple.totalScore = 16;
        signInToMine("13800000055");
        Activity running = tapOpen(mineView(R.id.ll_my_lovers));
        assertTrue(running instanceof MyLoversBindSuccessActivity);
        assertEquals("活动未结束", call("applyAwards.html", "userId", "" + me.id).getString("m_strMessage"));

        couple.bindTime -= 31 * 86400_000L;
        Activity ended = tapOpen(mineView(R.id.ll_my_lovers));
        assertEquals("活动已结束", text(ended, R.id.tv_lover_state));
        assertEquals("申请奖励", text(ended, R.id.bt_submission));
        assertEquals("领取成功", tapToast(ended.findViewById(R.id.bt_submission)));
        assertEquals(16, me.gold);
        assertEquals("奖励已领取", tapToast(ended.findViewById(R.id.bt_submission)));
        assertEquals(16, me.gold);
    }

    @Test
    public void bindOneOfTheLoverApplications() throws Exception {
        User me = user("13800000061");
        User first = user("13800000062");
        User second = user("13800000063");
        call("lovers/apply.html", "userId", "" + first.id, "anchorId", "" + me.id);
        call("lovers/apply.html", "userId", "" + second.id, "anchorId", "" + me.id);
        signInToMine("13800000061");
        Activity applications = tapOpen(mineView(R.id.ll_my_lovers));
        RecyclerView list = applications.findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 2);
        ((SmartRefreshLayout) applications.findViewById(R.id.s_refresh)).autoRefresh();
        run.settle(Duration.ofSeconds(3));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("用户0063", ((TextView) row(list, 0).findViewById(R.id.tv_user_name)).getText().toString());

        tap(row(list, 0).findViewById(R.id.ll__bind_lovers));
        assertEquals("确定与「用户0063」绑定情侣关系吗？", dialogText(R.id.ui_tips_message));
        tap(dialog().findViewById(R.id.ui_tips_confirm));
        AppRun.await(() -> dialog().findViewById(R.id.bt_well) != null);
        assertNotNull(Lovers.couple(state(), second.id));
        tap(dialog().findViewById(R.id.bt_well));
        assertTrue(applications.isFinishing());
        assertEquals("你已经有情侣了", call("lovers/bind.html", "userId", "" + me.id, "applyId", "" + first.id)
                .getString("m_strMessage"));
    }
}
