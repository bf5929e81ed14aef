/*
 * Drives the signed-in app through buying VIP, recharging the wallet, paging balance details and
 * listing or sending gifts. Each test first seeds balances, gifts and follows with the helpers
 * below, and only then signs in, so the first screen load already sees that data. It then checks
 * both the text on screen and the records kept in state(). Every test uses its own phone numbers,
 * so the users of one test never appear in another. Gift prices follow from the asserts: gift 1 is
 * worth 1, gift 2 is worth 5, and gift 3 (爱心) is worth 10.
 */
package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.MyWalletActivity;
import com.jalnorex.yuzong.activity.PayInnerWebViewActivity;
import com.jalnorex.yuzong.activity.PayWebViewActivity;
import com.jalnorex.yuzong.activity.PeopleInformationActivity;
import com.jalnorex.yuzong.fragment.VipFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import standin.server.Gifts;
import standin.server.User;
import standin.server.Wallet;

/** W9–W15: VIP, the wallet and its recharge order, balance details, gifts. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends MineRun {

    /**
     * Adds gold through Wallet.change while holding the state() monitor, the same lock fanOf
     * takes. The entry type "充值" is what the balance-details test later reads back as each row's
     * type name.
     */
    private void credit(User user, int gold) {
        synchronized (state()) {
            Wallet.change(state(), user, gold, "充值");
        }
    }

    /** The other user gives me a gift from their phone. */
    private void giveGift(User from, User to, int giftId) throws Exception {
        // Sends the gift through the app's own endpoint, as a second client would, always with
        // giftNum 1. It fails at once unless m_istatus is 1, for example when the giver lacks the
        // gift's price.
        assertEquals(1, call("userGiveGift.html", "userId", "" + from.id, "coverConsumeUserId", "" + to.id,
                "giftId", "" + giftId, "giftNum", "1").getIntValue("m_istatus"));
    }

    /**
     * The VIP screen holds several VipFragment pages, told apart by their "type" argument, and the
     * plan and rights lists under test live on type 2. If no page matches, it throws instead of
     * returning null, so a missing page fails with a clear message.
     */
    private static View typeTwoPage(Activity vip) {
        for (Fragment page : ((FragmentActivity) vip).getSupportFragmentManager().getFragments()) {
            if (page instanceof VipFragment && page.getArguments().getInt("type") == 2) {
                return page.getView();
            }
        }
        throw new AssertionError("no VIP page");
    }

    /** The VIP detail popup's text, while it shows (a window of its own). */
    private static TextView vipDetail() {
        // The detail popup lives in a window of its own, outside the activity's view tree, so
        // every window root is searched. isShown skips windows that are still attached but hidden,
        // and returning null once the popup is gone is what settleUntil waits for after closing
        // it.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            View content = find(window, R.id.stv_content);
            if (content != null && content.isShown()) {
                return (TextView) content;
            }
        }
        return null;
    }

    /**
     * Depth-first, pre-order search that returns the first view with the id, or null. Leaf views
     * never loop, because the instanceof test in the loop condition fails for them.
     */
    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void buyVipIsRefusedWhileTheBalanceIsShortThenBoughtWithIt() throws Exception {
        User me = user("13800000021");
        signInToMine("13800000021");
        Activity vip = tapOpen(mineView(R.id.iv_get_vip));
        View page = typeTwoPage(vip);
        // Before any purchase the status line reads "（未开通）". After a purchase the same view shows
        // the expiry date.
        assertEquals("（未开通）", ((TextView) page.findViewById(R.id.tv_vip)).getText().toString());
        RecyclerView plans = page.findViewById(R.id.recycler_view_2);
        assertEquals("300对点", ((TextView) row(plans, 0).findViewById(R.id.tv_counting)).getText().toString());
        assertEquals("月卡", ((TextView) row(plans, 0).findViewById(R.id.tv_rmb)).getText().toString());
        assertEquals(3, plans.getAdapter().getItemCount());

        RecyclerView rights = page.findViewById(R.id.recycler_view);
        assertEquals(5, rights.getAdapter().getItemCount());
        tap(row(rights, 4));
        settleUntil(() -> vipDetail() != null);
        assertTrue(vipDetail().getText().toString().startsWith("会员："));
        tap(((View) vipDetail().getParent()).findViewById(R.id.stv_I_see));
        settleUntil(() -> vipDetail() == null);

        // With a balance of 0 the confirm dialog still opens, but confirming only shows the
        // short-balance toast, and vip stays 0.
        tap(page.findViewById(R.id.bt_now_open_vip));
        assertEquals("确认开通月卡/300对点", dialogText(R.id.ui_tips_message));
        Dialog confirm = dialog();
        assertEquals("对点不足，请先充值", tapToast(confirm.findViewById(R.id.ui_tips_confirm)));
        assertEquals(0, me.vip);

        // The same confirm dialog is tapped again after the credit, so it must read the balance at
        // tap time: 1000 − 300 = 700 remains.
        credit(me, 1000);
        tap(confirm.findViewById(R.id.ui_tips_confirm));
        assertEquals("恭喜你开通会员成功", dialogText(R.id.ui_tips_message));
        assertEquals(700, me.gold);
        assertEquals(1, me.vip);
        // The wallet figure on the mine page updates on its own schedule, so the test waits for it
        // rather than reading it at once.
        AppRun.await(() -> "700".equals(((TextView) mineView(R.id.tv_my_wallet)).getText().toString()));

        vip.finish();
        View again = typeTwoPage(tapOpen(mineView(R.id.iv_get_vip)));
        // The expiry date is 30 days ahead: 30 × 86,400,000 ms is added to now and formatted as
        // yyyy-MM-dd. It is read from a fresh VIP screen opened after finishing the old one.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400_000L));
        AppRun.await(() -> ("到期日期：" + end).equals(((TextView) again.findViewById(R.id.tv_vip)).getText().toString()));
    }

    @Test
    public void walletShowsOptionsAmountsGiftTotalsAndItsOrderStaysUnpaid() throws Exception {
        User me = user("13800000022");
        User other = user("13800000023");
        // The giver needs 15 gold for gift 3 (10) and gift 2 (5). Those two gifts make both the
        // receiver's balance and gift-in total 15.
        credit(other, 100);
        giveGift(other, me, 3);
        giveGift(other, me, 2);
        signInToMine("13800000022");
        Activity wallet = tapOpen(mineView(R.id.rl_my_wallet));
        assertEquals("15", text(wallet, R.id.tv_balance_number));
        assertEquals("15", text(wallet, R.id.tv_gift_in_number));
        assertEquals("0", text(wallet, R.id.tv_gift_out_number));
        RecyclerView options = wallet.findViewById(R.id.rlv_pay_type);
        assertEquals("支付宝", ((TextView) row(options, 0).findViewById(R.id.pay_name_tv)).getText().toString());
        assertEquals(5, options.getAdapter().getItemCount());
        RecyclerView amounts = wallet.findViewById(R.id.recycler_view);
        assertEquals("300对点", ((TextView) row(amounts, 1).findViewById(R.id.tv_counting)).getText().toString());
        assertEquals("30元", ((TextView) row(amounts, 1).findViewById(R.id.tv_rmb)).getText().toString());

        View recharge = wallet.findViewById(R.id.tv_recharge);
        // Recharge is blocked until the agreement box is checked.
        assertEquals("请先同意充值协议", tapToast(recharge));
        ((CheckBox) wallet.findViewById(R.id.cb_is_greet)).setChecked(true);
        // With the first pay option, a failed payment still leaves an order of 300 gold with
        // payType -1, unpaid, and the balance stays at 15.
        assertEquals("支付失败", tapToast(recharge));
        JSONObject order = Wallet.orders(state()).get(0);
        assertEquals(300, order.getIntValue("gold"));
        assertEquals(-1, order.getIntValue("payType"));
        assertFalse(order.getBooleanValue("paid"));
        assertEquals(15, me.gold);
    }

    @Test
    public void everyPayTypeMakesAnOrderAndNoneCreditsTheBalance() throws Exception {
        User me = user("13800000024");
        signInToMine("13800000024");
        Activity wallet = tapOpen(mineView(R.id.rl_my_wallet));
        ((CheckBox) wallet.findViewById(R.id.cb_is_greet)).setChecked(true);
        RecyclerView options = wallet.findViewById(R.id.rlv_pay_type);
        View recharge = wallet.findViewById(R.id.tv_recharge);

        // Each option tap is followed by a one-second settle, so that the selection takes effect
        // before recharge is tapped.
        tap(row(options, 1));
        run.settle(Duration.ofSeconds(1));
        assertEquals("您还没有安装微信", tapToast(recharge));
        tap(row(options, 2));
        run.settle(Duration.ofSeconds(1));
        // The third option opens the in-app cashier page, whose URL carries the new order number.
        Intent inner = tapStart(recharge);
        assertEquals(PayInnerWebViewActivity.class.getName(), inner.getComponent().getClassName());
        assertTrue(inner.getStringExtra("url").startsWith(run.server.baseUrl() + "/pay/cashier.html?orderNo="));
        tap(row(options, 3));
        run.settle(Duration.ofSeconds(1));
        tap(recharge);
        run.settle(Duration.ofSeconds(1));
        tap(row(options, 4));
        run.settle(Duration.ofSeconds(1));
        assertEquals(PayWebViewActivity.class.getName(), tapStart(recharge).getComponent().getClassName());

        tap(row(options, 0));
        run.settle(Duration.ofSeconds(1));
        // Even when the first option's payment reports success and the wallet closes, the order
        // stays unpaid. Five recharge taps leave five orders, and the balance stays 0.
        PayTask.answerNextPayWith("9000");
        assertEquals("支付成功", tapToast(recharge));
        assertTrue(wallet.isFinishing());
        List<JSONObject> orders = Wallet.orders(state());
        assertEquals(5, orders.size());
        assertEquals(-5, orders.get(2).getIntValue("payType"));
        for (JSONObject order : orders) {
            assertFalse(order.getBooleanValue("paid"));
        }
        assertEquals(0, me.gold);
    }

    @Test
    public void balanceDetailsLoadPageByPage() throws Exception {
        User me = user("13800000025");
        // Twelve credits of 1 to 12 gold, so the newest entry is "+12.0".
        for (int i = 1; i <= 12; i++) {
            credit(me, i);
        }
        signInToMine("13800000025");
        Activity details = tapOpen(tapOpen(mineView(R.id.rl_my_wallet)).findViewById(R.id.tv_detailed));
        RecyclerView lines = details.findViewById(R.id.recycler_view);
        // The first page holds 10 rows. One load-more brings the other 2, and a second load-more
        // after the last page adds nothing, so the count stays 12.
        AppRun.await(() -> lines.getAdapter().getItemCount() == 10);
        assertEquals("+12.0", ((TextView) row(lines, 0).findViewById(R.id.tv_number)).getText().toString());
        assertEquals("充值", ((TextView) row(lines, 0).findViewById(R.id.tv_type_name)).getText().toString());
        SmartRefreshLayout refresh = details.findViewById(R.id.s_refresh);
        refresh.autoLoadMore();
        settleUntil(() -> lines.getAdapter().getItemCount() == 12);
        run.settle(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        run.settle(Duration.ofSeconds(2));
        assertEquals(12, lines.getAdapter().getItemCount());
    }

    @Test
    public void giftsReceivedAndSentAreListedWithTheirTotals() throws Exception {
        User me = user("13800000026");
        User other = user("13800000027");
        credit(other, 100);
        // Me needs gold to send gift 2 (5). Gifts 1 and 3 received make 1 + 10 = 11, and row 0 is
        // the later gift, 爱心 at 10.
        credit(me, 100);
        giveGift(other, me, 1);
        giveGift(other, me, 3);
        giveGift(me, other, 2);
        signInToMine("13800000026");
        Activity wallet = tapOpen(mineView(R.id.rl_my_wallet));
        Activity in = tapOpen(wallet.findViewById(R.id.ll_gift_in));
        assertEquals("收到的礼物", text(in, R.id.tv_title));
        assertEquals("11", text(in, R.id.tv_number));
        RecyclerView received = in.findViewById(R.id.recycler_view);
        AppRun.await(() -> received.getAdapter().getItemCount() == 2);
        assertEquals("10金币", ((TextView) row(received, 0).findViewById(R.id.gold_tv)).getText().toString());
        assertEquals("爱心", ((TextView) row(received, 0).findViewById(R.id.tv_name)).getText().toString());

        Activity out = tapOpen(wallet.findViewById(R.id.ll_gift_out));
        assertEquals("送出的礼物", text(out, R.id.tv_title));
        assertEquals("5", text(out, R.id.tv_number));
        RecyclerView sent = out.findViewById(R.id.recycler_view);
        AppRun.await(() -> sent.getAdapter().getItemCount() == 1);
        assertEquals("x1", ((TextView) row(sent, 0).findViewById(R.id.tv_number)).getText().toString());
    }

    /** Mine → 粉丝 → a fan's avatar: the fan's profile. */
    private Activity fanProfile(int row) throws Exception {
        // Opens the fans list from the mine page and taps the avatar in the given row, returning
        // the profile screen that opens.
        Activity fans = tapOpen(mineView(R.id.ll_fans));
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        return tapOpen(row(list, row).findViewById(R.id.iv_user));
    }

    private void fanOf(User fan, User me) {
        synchronized (state()) {
            // Writes both sides of the follow, on the fan's follows and on my fans, so either list
            // shows it. It holds the same lock as credit.
            fan.follows.put(me.id, System.currentTimeMillis());
            me.fans.put(fan.id, System.currentTimeMillis());
        }
    }

    @Test
    public void anotherUsersGiftsShowOnTheirGiftPage() throws Exception {
        User me = user("13800000028");
        User fan = user("13800000029");
        User quiet = user("13800000030");
        fanOf(fan, me);
        fanOf(quiet, me);
        credit(me, 100);
        // Me pays for gift 6 (钻戒) out of the 100 credited. Row 1 of the fans list opens fan's
        // profile and shows that gift.
        giveGift(me, fan, 6);
        signInToMine("13800000028");
        Activity gifts = tapOpen(fanProfile(1).findViewById(R.id.ll_other_gift));
        assertEquals("TA的礼物", text(gifts, R.id.tv_title));
        RecyclerView list = gifts.findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("钻戒", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        // Row 0 is quiet's profile. With no gifts, its gift page shows the empty view and hides
        // the list.
        Activity none = tapOpen(fanProfile(0).findViewById(R.id.ll_other_gift));
        AppRun.await(() -> none.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void giftRecordsListGiversAndOpenTheirProfiles() throws Exception {
        User me = user("13800000031");
        User giver = user("13800000032");
        credit(giver, 10);
        giveGift(giver, me, 1);
        // Signs in directly rather than through signInToMine, then switches to tab 3 to reach the
        // gift records entry.
        main = (FragmentActivity) run.signIn("13800000031");
        tab(3);
        Activity records = tapOpen(main.findViewById(R.id.ll_message_gift));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        // The giver appears as "用户" plus the last four digits of the phone number. The row shows
        // gift 1 (玫瑰) and its price of 1.
        assertEquals("用户0032", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("送了1个  玫瑰", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1对点", ((TextView) row.findViewById(R.id.gold_tv)).getText().toString());
        Intent profile = tapStart(row.findViewById(R.id.iv_user));
        assertEquals(PeopleInformationActivity.class.getName(), profile.getComponent().getClassName());
        // Tapping the avatar starts the giver's profile, with the giver's id passed in the
        // "userId" extra.
        assertEquals(giver.id, profile.getIntExtra("userId", 0));
    }

    /** The gift cell at the index of the gift dialog's first page. */
    private static View giftCell(Dialog gifts, int index) throws Exception {
        // The gift dialog pages through a RecyclerView. The wait holds until the first page's
        // holder is bound, and the cell is then the index-th child of that page's grid.
        RecyclerView pages = gifts.findViewById(R.id.gift_rv);
        AppRun.await(() -> pages.findViewHolderForAdapterPosition(0) != null);
        return ((ViewGroup) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gift_grid)).getChildAt(index);
    }

    @Test
    public void sendAGiftFromTheDialogMovesItsPriceToTheReceiver() throws Exception {
        User me = user("13800000033");
        User fan = user("13800000034");
        fanOf(fan, me);
        signInToMine("13800000033");
        Activity profile = fanProfile(0);
        tap(profile.findViewById(R.id.tv_gift));
        // The dialog shows the available balance as a decimal, here 0.0. The indicator has one
        // child per page, two in all.
        assertEquals("可用对点：0.0", dialogText(R.id.gold_tv));
        Dialog gifts = dialog();
        assertEquals(2, ((ViewGroup) gifts.findViewById(R.id.indicator_ll)).getChildCount());
        assertEquals("请选择礼物", tapToast(gifts.findViewById(R.id.reward_tv)));
        tap(giftCell(gifts, 0));
        assertEquals("对点不足，请先充值", tapToast(gifts.findViewById(R.id.reward_tv)));
        // The dialog is dismissed and opened again after the credit, so that it loads the new
        // balance of 100.0.
        gifts.dismiss();

        credit(me, 100);
        tap(profile.findViewById(R.id.tv_gift));
        assertEquals("可用对点：100.0", dialogText(R.id.gold_tv));
        // Cell 2 is 爱心. Sending it moves 10 from me (100 → 90) to fan (0 → 10), closes the dialog
        // and records the gift as received by fan.
        tap(giftCell(dialog(), 2));
        assertEquals("赠送成功", tapToast(dialog().findViewById(R.id.reward_tv)));
        assertFalse(dialog().isShowing());
        assertEquals(90, me.gold);
        assertEquals(10, fan.gold);
        assertEquals("爱心", Gifts.records(state(), fan.id, true).get(0).getString("giftName"));

        tap(profile.findViewById(R.id.tv_gift));
        assertEquals("可用对点：90.0", dialogText(R.id.gold_tv));
        // The recharge link opens the wallet and passes the current balance, "90", as text.
        Intent wallet = tapStart(dialog().findViewById(R.id.charge_tv));
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("90", wallet.getStringExtra("balance"));
    }
}
