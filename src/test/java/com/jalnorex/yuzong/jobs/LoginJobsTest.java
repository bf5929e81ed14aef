/*
 * Runs the sign-in side of the app end to end under Robolectric. It covers the splash ad, privacy
 * consent, one-tap, QQ, WeChat, SMS and password login, profile completion, logout, forced logout,
 * socket pushes and the web pages. Each test drives screens by clicking views, then checks toasts,
 * dialogs, started intents and the records on the server held by run. Server records are read and
 * changed inside synchronized blocks on run.server.state(). The tap helper clears recorded toasts
 * before it clicks, so toast() right after a tap reports what that click caused. run.awaitStart()
 * followed by open or follow turns the next started intent into the screen under test.
 */
package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.AppManager;
import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.CommonWebViewActivity;
import com.jalnorex.yuzong.activity.ForgetPasswordActivity;
import com.jalnorex.yuzong.activity.LoginActivity;
import com.jalnorex.yuzong.activity.MainActivity;
import com.jalnorex.yuzong.activity.OnLoginActivity;
import com.jalnorex.yuzong.activity.PayWebViewActivity;
import com.jalnorex.yuzong.activity.SetUpActivity;
import com.jalnorex.yuzong.activity.WebViewActivity;
import com.jalnorex.yuzong.data.LocationUtils;
import com.jalnorex.yuzong.socket.ConnectHelper;
import com.jalnorex.yuzong.socket.ConnectService;
import com.jalnorex.yuzong.voice_and_video.VideoChatOneActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.connect.UserInfo;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import standin.server.User;

/** Jobs S1–S12: launch, login, profile completion, logout, socket events, web pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * AppRun; setUp starts it and tearDown stops it.
     */
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        // The run must be started before a test body touches run.server or opens a screen.
        run.start();
    }

    @After
    public void tearDown() {
        // The helper that connectSocket waits on is shut down here, before the run itself is
        // stopped.
        ConnectHelper.get().onDestroy();
        run.stop();
    }

    @Test
    public void s1SplashShowsTheAdWithItsCountdownAndRoutesByTheSavedUser() throws Exception {
        // The image path ends in files/ad/1.png, which matches the key the block below puts in the
        // server's files map.
        JSONObject ad = new JSONObject();
        ad.put("t_ad_table_type", 1);
        ad.put("t_ad_table_url", "http://app.server.example/files/ad/1.png");
        ad.put("t_ad_table_target", "http://app.server.example/ad/1.html");
        // The image and the ad record are added under one hold of the state lock, so code reading
        // under the same lock sees both together.
        synchronized (run.server.state()) {
            run.server.state().files.put("ad/1.png", png());
            run.server.state().ads.add(ad);
        }
        Context app = RuntimeEnvironment.getApplication();
        // Opens the splash the way a launcher does, through the package's launch intent.
        Activity splash = run.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ImageView adIv = splash.findViewById(R.id.ad_iv);
        // Waits for the ad image to load before moving the clock, so the countdown is read while
        // the ad is on screen.
        AppRun.await(() -> adIv.getDrawable() != null);
        // After 2.5 s of app time the splash layer must be gone and the skip label must read four
        // seconds left.
        run.settle(Duration.ofMillis(2500));
        assertEquals(View.GONE, splash.findViewById(R.id.splash_fl).getVisibility());
        assertEquals("跳过4秒", text(splash, R.id.time_tv));
        // Tapping the skip label ends the ad at once, and with no saved user the next screen is
        // the one-tap login screen.
        tap(splash.findViewById(R.id.time_tv));
        assertTrue(run.follow(run.awaitStart()) instanceof OnLoginActivity);

        // 登录过的用户再启动：看完广告进主界面
        run.signIn("13800000001");
        assertTrue(run.launch() instanceof MainActivity);
    }

    @Test
    public void s2PrivacyLinksOpenTheirPagesCancelClosesAndConsentIsKept_s12PagesShowTitleAndUrl() throws Exception {
        Activity login = run.launch();
        // The first launch shows the privacy dialog. Its message holds clickable spans: the first
        // opens the privacy policy page and the second opens the user agreement.
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView message = privacy.findViewById(R.id.showmsg);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        // The span handlers are called directly, with the message view as the clicked widget.
        links[0].onClick(message);
        page(CommonWebViewActivity.class, "隐私政策", "https://mp.weixin.qq.com/s/qQqVmpfEvCh6o1P4BzFEMg");
        links[1].onClick(message);
        page(WebViewActivity.class, "用户协议", "http://app.backend.example/agree/agree.htm");
        // Cancelling the dialog declines consent and finishes the login screen.
        tap(privacy.findViewById(R.id.cancel));
        assertTrue(login.isFinishing());

        run.launch();
        // Confirming on a fresh launch stores consent. The shown-dialog count is unchanged by the
        // next launch, which proves that launch adds no privacy dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        int dialogs = ShadowDialog.getShownDialogs().size();
        login = run.launch();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The agreement link on the login screen opens the user agreement page.
        tap(login.findViewById(R.id.tv_xieyi));
        page(WebViewActivity.class, "用户协议", "http://app.example/agree/agree.htm");
        // The payment page is started through its static start method and must show the pay title
        // and load the URL it was given.
        PayWebViewActivity.start(login, "http://pay.example/pay.html?orderNo=1");
        page(PayWebViewActivity.class, "支付", "http://pay.example/pay.html?orderNo=1");
    }

    @Test
    public void s3OneTapLoginNeedsMobileDataAndACarrierTokenAndShowsAClosedAccount() throws Exception {
        User user = addUser("13800000003");
        Activity login = loginScreen();
        // The checks run in a fixed order: agreement box, then network type, then carrier token.
        // Each toast below is reached only after the earlier check is satisfied.
        tap(login.findViewById(R.id.bt_login));
        assertEquals("请勾选示例应用用户协议", toast());
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        // Wi-Fi as the active network is refused, because one-tap login wants mobile data.
        network(ConnectivityManager.TYPE_WIFI);
        tap(login.findViewById(R.id.bt_login));
        assertEquals("请切换到移动数据网络环境", toast());

        network(ConnectivityManager.TYPE_MOBILE);
        // With no carrier token prepared through answerNextWith, the attempt ends in the
        // fetch-failed toast.
        run.settle(Duration.ofSeconds(2));
        tap(login.findViewById(R.id.bt_login));
        assertEquals("获取失败", toast());

        // The account is closed on the server under the state lock before the next attempt.
        synchronized (run.server.state()) {
            user.closed = true;
        }
        // The token the server issues for this phone is set as the next one-tap answer, so this
        // login reaches the server.
        JVerificationInterface.answerNextWith(run.server.carrierToken(user.phone));
        run.settle(Duration.ofSeconds(2));
        tap(login.findViewById(R.id.bt_login));
        // Waits until the latest dialog has its description view, then reads the closed-account
        // text from it.
        AppRun.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.des_tv) != null);
        assertEquals("您的账号已被封号，如有疑问请查看用户协议",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.des_tv)).getText().toString());
        // Confirming the closed-account dialog opens the user agreement page.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        page(WebViewActivity.class, "用户协议", "http://app.example/agree/agree.htm");

        // Once the account is reopened, the same flow lands on the main screen and AppManager
        // holds this user's server id.
        synchronized (run.server.state()) {
            user.closed = false;
        }
        JVerificationInterface.answerNextWith(run.server.carrierToken(user.phone));
        run.settle(Duration.ofSeconds(2));
        tap(login.findViewById(R.id.bt_login));
        assertTrue(run.follow(run.awaitStart()) instanceof MainActivity);
        assertEquals(user.id, AppManager.getInstance().getUserInfo().t_id);
    }

    @Test
    public void s4QqLoginOfANewUserThenS6ProfileCompletionOnTheLoginScreen() throws Exception {
        Activity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        // With no QQ answer delivered yet, the login reports failure.
        tap(login.findViewById(R.id.iv_qq_login));
        assertEquals("QQ登录失败", toast());

        // QQ 答复授权（QQ 的登录结果与 QQ 服务器上的资料）
        UserInfo.setProfile("QQ-OPEN-4", "{\"ret\":0,\"nickname\":\"QQ小雨\",\"city\":\"深圳\","
                + "\"figureurl_qq_2\":\"http://qlogo.example/4.png\"}");
        // The result carries the QQ login response under key_response. Its openid matches the
        // profile set above, and the server user is later looked up by that openid.
        Intent result = new Intent().putExtra("key_response",
                "{\"openid\":\"QQ-OPEN-4\",\"access_token\":\"AT4\",\"expires_in\":\"7776000\"}");
        // onActivityResult is protected on Activity, so it is called by reflection with request
        // code 11101 and RESULT_OK.
        ReflectionHelpers.callInstanceMethod(login, "onActivityResult", ClassParameter.from(int.class, 11101),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, result));
        // A new user's login opens the profile layer on the login screen. By then the server has
        // created the user from the QQ profile, with sex 2.
        AppRun.await(() -> login.findViewById(R.id.ll_pop_main_layout).isShown());
        User user;
        synchronized (run.server.state()) {
            user = run.server.state().userByOpenId("QQ-OPEN-4");
            assertEquals("QQ小雨 深圳 2", user.nickName + " " + user.city + " " + user.sex);
        }
        // The one-tap button stays disabled while the profile layer is up.
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());

        // completeProfile picks woman and profileSaved expects sex 0, so the QQ value 2 is
        // replaced on submit.
        assertTrue(completeProfile(login, R.id.et_nick_name) instanceof MainActivity);
        profileSaved(user);
    }

    @Test
    public void s5WeChatLoginSaysWeChatIsNotInstalled() throws Exception {
        Activity login = loginScreen();
        // The agreement check comes before the WeChat install check.
        tap(login.findViewById(R.id.iv_wechat_login));
        assertEquals("请勾选示例应用用户协议", toast());
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        tap(login.findViewById(R.id.iv_wechat_login));
        assertEquals("您还没有安装微信", toast());
        // The SMS screen has its own agreement box, still unchecked, so its WeChat button asks
        // again in that screen's wording.
        Activity sms = smsScreen(login);
        tap(sms.findViewById(R.id.iv_wechat_login));
        assertEquals("请勾选示例语音用户协议", toast());
    }

    @Test
    public void s7SmsLoginWithCaptchaAndCountdownThenS6ProfileCompletionForANewUser() throws Exception {
        String phone = "13800000007";
        Activity sms = smsScreen(loginScreen());
        TextView getCode = sms.findViewById(R.id.tv_get_code);
        // The phone checks come before any captcha: first an empty field, then a 7-digit number
        // that fails the format rule.
        tap(getCode);
        assertEquals("请输入手机号", toast());
        ((EditText) sms.findViewById(R.id.et_phone)).setText("1380000");
        tap(getCode);
        assertEquals("手机号格式不正确", toast());
        ((EditText) sms.findViewById(R.id.et_phone)).setText(phone);
        // A well-formed phone opens the picture-captcha dialog, and an empty code is refused
        // there.
        tap(getCode);
        Dialog verify = ShadowDialog.getLatestDialog();
        tap(verify.findViewById(R.id.confirm_tv));
        assertEquals("请输入图片验证码", toast());
        ((EditText) verify.findViewById(R.id.code_et)).setText("abcd");
        tap(verify.findViewById(R.id.confirm_tv));
        // A wrong code is refused by the server, so the toast is awaited rather than read at once.
        AppRun.await(() -> "图片验证码错误".equals(toast()));

        // Asking again opens a new dialog. Its image is awaited before the server's code for this
        // phone is typed.
        tap(getCode);
        Dialog again = ShadowDialog.getLatestDialog();
        ImageView captcha = again.findViewById(R.id.code_iv);
        AppRun.await(() -> captcha.getDrawable() != null);
        ((EditText) again.findViewById(R.id.code_et)).setText(run.server.captchaCode(phone));
        tap(again.findViewById(R.id.confirm_tv));
        AppRun.await(() -> "验证码已发送，请注意查收".equals(toast()));
        // Once the SMS is sent the button counts down and cannot be clicked. After 60 s of app
        // time it shows its first label again and is clickable.
        assertTrue(getCode.getText().toString().startsWith("重新发送("));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // The login button checks the agreement box, then an empty code, then the server's answer
        // to a wrong code.
        View loginButton = sms.findViewById(R.id.bt_register_login);
        tap(loginButton);
        assertEquals("请勾选示例语音用户协议", toast());
        ((CheckBox) sms.findViewById(R.id.checkBox)).setChecked(true);
        tap(loginButton);
        assertEquals("请输入验证码", toast());
        ((EditText) sms.findViewById(R.id.et_code)).setText("abcdef");
        tap(loginButton);
        AppRun.await(() -> "验证码错误".equals(toast()));
        ((EditText) sms.findViewById(R.id.et_code)).setText(run.server.smsCode(phone));
        tap(loginButton);
        AppRun.await(() -> sms.findViewById(R.id.ll_popMainLayout).isShown());
        assertEquals("登录成功", toast());

        assertTrue(completeProfile(sms, R.id.et_nickName) instanceof MainActivity);
        // The new user is found by phone, under the lock, so the saved profile can be checked.
        synchronized (run.server.state()) {
            profileSaved(run.server.state().userByPhone(phone));
        }
    }

    @Test
    public void s8PasswordLoginChecksItsLengthRuleAndTheServerAnswers() throws Exception {
        // The ban ends 7 × 24 × 3,600,000 ms = 604,800,000 ms from now, the seven days that the
        // ban toast names.
        User user = addUser("13800000008");
        synchronized (run.server.state()) {
            user.password = "abc12345";
            user.bannedUntil = System.currentTimeMillis() + 7 * 24 * 3600_000L;
        }
        Activity sms = smsScreen(loginScreen());
        // verify_small_tv switches to password mode. The code field then asks for a password, the
        // button reads login, the switch offers code login and tv_get_code is INVISIBLE, which is
        // 4 in the joined string.
        tap(sms.findViewById(R.id.verify_small_tv));
        assertEquals("请输入密码", ((EditText) sms.findViewById(R.id.et_code)).getHint().toString());
        assertEquals("登录 验证码登录 " + View.INVISIBLE, text(sms, R.id.bt_register_login) + " "
                + text(sms, R.id.verify_small_tv) + " " + sms.findViewById(R.id.tv_get_code).getVisibility());
        ((CheckBox) sms.findViewById(R.id.checkBox)).setChecked(true);
        View loginButton = sms.findViewById(R.id.bt_register_login);
        tap(loginButton);
        assertEquals("请输入手机号", toast());
        ((EditText) sms.findViewById(R.id.et_phone)).setText(user.phone);
        tap(loginButton);
        assertEquals("请输入密码", toast());
        // The length rule is 6 to 16 characters. abc12 has 5 and abcdefghij1234567 has 17, and
        // both are refused before any request.
        for (String tooShortOrLong : new String[]{"abc12", "abcdefghij1234567"}) {
            ((EditText) sms.findViewById(R.id.et_code)).setText(tooShortOrLong);
            tap(loginButton);
            assertEquals("密码长度应为6-16位", toast());
        }
        ((EditText) sms.findViewById(R.id.et_code)).setText("abc123456");
        tap(loginButton);
        AppRun.await(() -> "账号或密码错误".equals(toast()));
        ((EditText) sms.findViewById(R.id.et_code)).setText("abc12345");
        // With the right password the server reports the ban instead of logging in.
        tap(loginButton);
        AppRun.await(() -> "您的账号已被封禁7天".equals(toast()));
        synchronized (run.server.state()) {
            user.bannedUntil = 0;
        }
        // With the ban lifted, the same fields log in and reach the main screen.
        tap(loginButton);
        assertTrue(run.follow(run.awaitStart()) instanceof MainActivity);
    }

    @Test
    public void s9ForgotPasswordFormChecksPhoneCodeAndPasswordInOrder() throws Exception {
        Activity sms = smsScreen(loginScreen());
        // The forgotten-password screen checks phone, code and new password in that order. Its
        // code button has its own wording for a missing phone.
        tap(sms.findViewById(R.id.tv_forget_pass));
        Activity forget = run.open(run.awaitStart());
        assertTrue(forget instanceof ForgetPasswordActivity);
        assertEquals("忘记密码", text(forget, R.id.tv_title));
        tap(forget.findViewById(R.id.tv_get_code));
        assertEquals("请填写手机号", toast());
        View ok = forget.findViewById(R.id.bt_ok);
        tap(ok);
        assertEquals("请输入手机号", toast());
        ((EditText) forget.findViewById(R.id.et_phone)).setText("13800000009");
        tap(ok);
        assertEquals("请输入验证码", toast());
        ((EditText) forget.findViewById(R.id.et_code)).setText("123456");
        tap(ok);
        assertEquals("请输入新密码", toast());
    }

    @Test
    public void s10LogoutFromSettingsClearsTheUserEverywhere() throws Exception {
        Activity main = run.signIn("13800000010");
        // signIn has already created the server user for this phone, so addUser returns that
        // record rather than making a new one.
        User user = addUser("13800000010");
        // The IM login is awaited so that the check below shows logout ending it.
        AppRun.await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        // Child 4 of the tab bar is the last tab, and it holds the settings entry.
        tap(((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(4));
        tap(main.findViewById(R.id.ll_set_up));
        Activity settings = run.open(run.awaitStart());
        assertTrue(settings instanceof SetUpActivity);
        tap(settings.findViewById(R.id.tv_logout));
        Intent next = run.awaitStart();
        // The login screen is started with exactly NEW_TASK and CLEAR_TASK, so no other flag may
        // be set on that intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(run.follow(next) instanceof OnLoginActivity);
        // Logout clears the user held by AppManager, the stored user and the IM login. The
        // server's online flag is then polled under the lock until it turns false.
        assertEquals(0, AppManager.getInstance().getUserInfo().t_id);
        assertEquals(0, LocationUtils.getUserInfo(main).t_id);
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        AppRun.await(() -> {
            synchronized (run.server.state()) {
                return !user.online;
            }
        });
    }

    @Test
    public void s10ForcedLogoutWhenTheAccountSignsInOnAnotherPhoneOrTheImCloudDropsIt() throws Exception {
        run.signIn("13800000020");
        User user = addUser("13800000020");
        connectSocket();
        synchronized (run.server.state()) {
            // The password is set so a second client can log in to the same account over plain
            // HTTP.
            user.password = "abc12345";
        }
        // 同一账号在另一部手机上登录：旧登录收到 30006
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url(run.server.baseUrl() + "/app/userLogin.html")
                .post(new FormBody.Builder().add("param", "{\"phone\":\"13800000020\",\"password\":\"abc12345\"}").build())
                .build()).execute()) {
            // The second login is answered with m_istatus 1. The old session is then sent to the
            // login screen with the other-device dialog and an empty user.
            assertTrue(answer.body().string().contains("\"m_istatus\":1"));
        }
        assertTrue(run.follow(run.awaitStart()) instanceof OnLoginActivity);
        assertEquals("您的账号已在其他设备登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.des_tv)).getText().toString());
        assertEquals(0, AppManager.getInstance().getUserInfo().t_id);

        // IM 把本机挤下线
        run.signIn("13800000020");
        // After signing in again, loginElsewhere drops this user's IM id, which is the user id
        // plus 10000.
        AppRun.await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        ImCloud.loginElsewhere(String.valueOf(user.id + 10000));
        assertTrue(run.follow(run.awaitStart()) instanceof OnLoginActivity);
        // This path reports by toast rather than by dialog and also clears the stored user.
        assertEquals("您的帐号已在其它终端登录", toast());
        assertEquals(0, LocationUtils.getUserInfo(RuntimeEnvironment.getApplication()).t_id);
    }

    @Test
    public void s11SocketEventsReachTheScreenInFront() throws Exception {
        run.signIn("13800000011");
        User me = addUser("13800000011");
        User peer = addUser("13800000012");
        // The service is the one the main screen asked for, so connectSocket has to run after
        // signIn.
        connectSocket();
        AppRun.await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);

        // After this push, the text must end up as the last message of the peer's IM conversation
        // with this user.
        push(me, "{\"mid\":30003,\"msgContent\":\"在吗\",\"activeUserId\":" + peer.id + "}");
        String myIm = String.valueOf(me.id + 10000);
        AppRun.await(() -> {
            for (V2TIMConversation c : ImCloud.conversationsOf(String.valueOf(peer.id + 10000))) {
                if (c.getUserID().equals(myIm) && "在吗".equals(c.getLastMessage().getTextElem().getText())) {
                    return true;
                }
            }
            return false;
        });
        // This push must leave its text in VideoChatOneActivity.videoHint.
        push(me, "{\"mid\":30012,\"msgContent\":\"请文明聊天\"}");
        AppRun.await(() -> "请文明聊天".equals(VideoChatOneActivity.videoHint));
    }

    // ---------------------------------------------------------------------------------------------

    private User addUser(String phone) {
        // The lookup and any creation share one hold of the lock, so a phone gets at most one
        // record here. New records start with sex 1.
        synchronized (run.server.state()) {
            User user = run.server.state().userByPhone(phone);
            if (user == null) {
                user = run.server.state().addUser();
                user.phone = phone;
                user.sex = 1;
            }
            return user;
        }
    }

    /** 启动，同意隐私政策，停在一键登录页 */
    private Activity loginScreen() throws Exception {
        Activity login = run.launch();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        return login;
    }

    private Activity smsScreen(Activity login) throws Exception {
        // bt_other leads from the one-tap screen to LoginActivity, the SMS and password screen.
        tap(login.findViewById(R.id.bt_other));
        Activity sms = run.open(run.awaitStart());
        assertTrue(sms instanceof LoginActivity);
        return sms;
    }

    /** 完善资料弹层：逐项提示后填完提交，返回进入的界面 */
    private Activity completeProfile(Activity screen, int nickId) throws Exception {
        // The submit checks run in a fixed order: name, avatar, sex, birthday, region. Each step
        // below fills one gap and expects the message for the next.
        View ok = screen.findViewById(R.id.stv_ok);
        tap(ok);
        assertEquals("请填写名称", toast());
        ((EditText) screen.findViewById(nickId)).setText("小雨");
        tap(ok);
        assertEquals("请上传您的头像", toast());
        tap(screen.findViewById(R.id.iv_selectHeadImg));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // the picker is answered here, not brought up: its start leaves the queue that the run follows
        assertEquals(picker.getComponent(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        // A real PNG is written to the cache so the upload has a file to send. The media entry is
        // marked compressed, with the compress path set to the same file.
        File picture = new File(screen.getCacheDir(), "CMP_20240101_120000.png");
        Files.write(picture.toPath(), png());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/png");
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        // Delivers the picker result as if the user had chosen that file.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        tap(ok);
        assertEquals("请选择您的性别", toast());
        tap(screen.findViewById(R.id.rb_woman));
        tap(ok);
        assertEquals("请选择您的出生年月", toast());
        tap(screen.findViewById(R.id.stv_selectBirthday));
        // The birthday and city dialogs are confirmed with their default choices, which the
        // assertion below reads as 1990-02-01 and 北京市北京市.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        tap(ok);
        assertEquals("请选择您所在的区域", toast());
        tap(screen.findViewById(R.id.stv_selectCity));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("1990-02-01 北京市北京市", text(screen, R.id.stv_selectBirthday) + " " + text(screen, R.id.stv_selectCity));
        // the network is down while the avatar uploads: the user is told, and taps again once it is back
        System.setProperty("yuzong.server", "http://127.0.0.1:1");
        tap(ok);
        AppRun.await(() -> "上传失败".equals(toast()));
        // The server property is restored, so this submit uploads the avatar and starts the next
        // screen, which is then followed and returned.
        System.setProperty("yuzong.server", run.server.baseUrl());
        tap(ok);
        return run.follow(run.awaitStart());
    }

    private void profileSaved(User user) {
        synchronized (run.server.state()) {
            // Sex 0 is the value saved after choosing woman, and province and city are saved as
            // separate fields.
            assertEquals("小雨 0 1990-02-01 北京市 北京市", user.nickName + " " + user.sex + " " + user.birthday + " "
                    + user.province + " " + user.city);
            // The avatar URL must lie under baseUrl/files/, and the rest of it must be a key in
            // the server's files map, which shows the upload stored the file.
            String prefix = run.server.baseUrl() + "/files/";
            assertTrue(user.headUrl, user.headUrl.startsWith(prefix));
            assertTrue(run.server.state().files.containsKey(user.headUrl.substring(prefix.length())));
        }
    }

    private static void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the given type the active, connected network that ConnectivityManager reports to
        // the app.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** 启动 MainActivity 请求的长连接服务，等它连上 */
    private void connectSocket() throws InterruptedException {
        // Takes the next started service off the application's queue, so a different service
        // started first would fail the assertion.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ConnectService.class.getName(), service.getComponent().getClassName());
        // Creates and starts the service with the recorded intent, flags 0 and start id 1.
        Robolectric.buildService(ConnectService.class, service).create().startCommand(0, 1);
        AppRun.await(() -> ConnectHelper.get().isConnected());
    }

    private void push(User user, String json) {
        // push reports whether the server delivered the message to this user's socket, and false
        // fails the test.
        assertTrue(run.server.socket().push(user.id, json));
    }

    private void page(Class<?> type, String title, String url) throws Exception {
        // Opens the next started intent as an activity, then checks its class, its title and the
        // last URL its WebView loaded.
        Activity page = run.open(run.awaitStart());
        assertEquals(type, page.getClass());
        assertEquals(title, text(page, R.id.tv_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private static void tap(View view) {
        // A view that is not shown cannot be tapped. Toasts are cleared so toast() sees only this
        // click's toast, and the looper is idled so posted work runs before returning.
        assertTrue(view.isShown());
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Idles first so toasts posted by earlier work are shown. Text from a custom toast view's
        // first TextView wins over the toast's plain text.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        View text = toast == null || toast.getView() == null ? null : find(toast.getView(), v -> v instanceof TextView);
        return text != null ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static View withText(View root, String text) {
        // Finds the first TextView whose text matches exactly, or null.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View find(View view, Predicate<View> match) {
        // Searches depth first, testing a parent before its children and children in order. The
        // first match wins, and null means none was found.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a 40 × 30 RGB image as PNG bytes, used both as the ad image and as the avatar.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
