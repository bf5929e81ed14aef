// Stand-in server (see StandInServer): wallet — the balance and its details, pay options, recharge amounts
// and recharge orders (created only: nothing here ever pays an order or credits it), the service phone.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Wallet {
    private static final Map<State, Wallet> AREAS = new WeakHashMap<>();
    /** 支付方式 {t_id, payType}：-1 支付宝 -2 微信 -3 网页支付 -5 微信小程序 -6 收银台 */
    private static final int[][] PAY_OPTIONS = Seed.rows("payOptions");
    private static final String[] PAY_NAMES = Seed.texts("payNames");
    /** 充值档位 {t_id, 元, 对点} */
    private static final int[][] CHARGES = Seed.rows("charges");

    /** 用户 id → 余额明细（BalanceDetailsBean.DataBean 字段），新的在后 */
    final Map<Integer, List<JSONObject>> lines = new HashMap<>();
    /** 充值订单，未支付 */
    final List<JSONObject> orders = new ArrayList<>();

    static Wallet of(State state) {
        synchronized (AREAS) {
            return AREAS.computeIfAbsent(state, s -> new Wallet());
        }
    }

    /**
     * 余额变动（正为收入，负为支出）并记一条明细；余额是否够由调用者先查
     */
    public static void change(State state, User user, int delta, String detail) {
        user.gold += delta;
        JSONObject line = new JSONObject();
        line.put("t_user_id", user.id);
        line.put("profitAndPay", delta > 0 ? 1 : 0);
        line.put("t_value", Math.abs(delta));
        line.put("detail", detail);
        line.put("tTime", Social.time(System.currentTimeMillis()));
        of(state).lines.computeIfAbsent(user.id, id -> new ArrayList<>()).add(line);
    }

    /**
     * 已创建的充值订单（orderNo、userId、payType、money、gold、paid）
     */
    public static List<JSONObject> orders(State state) {
        return of(state).orders;
    }

    /**
     * 用户的余额明细，新的在前
     */
    static List<JSONObject> lines(State state, int userId) {
        List<JSONObject> list = new ArrayList<>(of(state).lines.getOrDefault(userId, new ArrayList<>()));
        Collections.reverse(list);
        return list;
    }

    static void register(StandInServer server) {
        State state = server.state();
        Wallet wallet = of(state);
        server.on("getQueryUserBalance.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            JSONObject json = new JSONObject();
            json.put("amount", user.gold);
            return Reply.ok(json);
        });
        server.on("getUserGoldDetails.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            List<JSONObject> list = lines(state, user.id);
            JSONObject json = new JSONObject();
            json.put("pageCount", (list.size() + 9) / 10);
            json.put("data", Social.slice(list, req));
            return Reply.ok(json);
        });
        server.on("getPayDeployList.html", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < PAY_OPTIONS.length; i++) {
                JSONObject json = new JSONObject();
                json.put("t_id", PAY_OPTIONS[i][0]);
                json.put("payType", PAY_OPTIONS[i][1]);
                json.put("t_name", PAY_NAMES[i]);
                json.put("isdefault", i == 0 ? 1 : 0);
                list.add(json);
            }
            return Reply.ok(list);
        });
        server.on("getRechargeDiscount.html", req -> {
            if (payOption(req.str("t_end_type"), 1) == null) {
                return Reply.status(0, "支付方式不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            for (int[] charge : CHARGES) {
                JSONObject json = new JSONObject();
                json.put("t_id", charge[0]);
                json.put("t_money", new BigDecimal(charge[1]));
                json.put("t_gold", charge[2]);
                list.add(json);
            }
            return Reply.ok(list);
        });
        // 只生成订单和支付参数；支付结果不会回到这里，余额不变
        server.on("goldStoreValue.html", req -> {
            User user = Social.user(state, req.str("userId"));
            int[] option = payOption(req.str("payDeployId"), 0);
            int[] charge = null;
            for (int[] c : CHARGES) {
                if (String.valueOf(c[0]).equals(req.str("setMealId"))) {
                    charge = c;
                }
            }
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            if (charge == null) {
                return Reply.status(0, "请选择充值金额");
            }
            if (option == null || !String.valueOf(option[1]).equals(req.str("payType"))) {
                return Reply.status(0, "支付方式不存在");
            }
            String orderNo = "YZ" + System.currentTimeMillis() + (wallet.orders.size() + 1);
            JSONObject order = new JSONObject();
            order.put("orderNo", orderNo);
            order.put("userId", user.id);
            order.put("payType", option[1]);
            order.put("money", charge[1]);
            order.put("gold", charge[2]);
            order.put("paid", false);
            wallet.orders.add(order);
            String url = server.baseUrl() + "/pay/cashier.html?orderNo=" + orderNo;
            JSONObject pay = new JSONObject();
            switch (option[1]) {
                case -1:
                    return Reply.ok("out_trade_no=" + orderNo + "&total_amount=" + charge[1] + ".00&subject=" + charge[2] + "对点");
                case -2:
                    pay.put("appid", "YOUR_WECHAT_APP_ID");
                    pay.put("prepayid", orderNo);
                    pay.put("noncestr", Integer.toHexString(state.random.nextInt()));
                    pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    break;
                case -3:
                    pay.put("return_msg", url);
                    break;
                case -5:
                    pay.put("userName", "gh_pay");
                    pay.put("path", "pages/pay/index?orderNo=" + orderNo);
                    break;
                default:
                    pay.put("path", url);
            }
            return Reply.ok(pay);
        });
        server.on("getServicePhone.html", req -> Reply.ok("400-800-6688"));
    }

    /**
     * 支付方式：按 t_id（index 0）或 payType（index 1）查
     */
    private static int[] payOption(String value, int index) {
        for (int[] option : PAY_OPTIONS) {
            if (String.valueOf(option[index]).equals(value)) {
                return option;
            }
        }
        return null;
    }
}
