package com.jalnorex.yuzong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebounceReset;

import com.blankj.utilcode.util.SPUtils;
import com.jalnorex.yuzong.socket.ConnectHelper;
import com.tencent.imsdk.v2.ImCloud;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import standin.server.StandInServer;
import standin.server.User;

/**
 * Runs the app as a phone does under Robolectric: the stand-in server on this machine (the yuzong.server
 * setting points every request at it), a device with a light sensor, the launcher activity started from the
 * launcher intent, and each activity the app starts brought up in turn.
 */
public class AppRun {
    public final StandInServer server = new StandInServer();
    public Activity current;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    public AppRun start() throws Exception {
        DebounceReset.reset();
        // a new install: blankj's SPUtils keeps its preferences in a static cache across tests
        SPUtils.getInstance().clear();
        AppManager.getInstance().initBeautyDefaults();
        server.start(0);
        System.setProperty("yuzong.server", server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        return this;
    }

    /** Ends the run as when the app's task is removed, so nothing of it reaches the next test. */
    public void stop() {
        drain();
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already closed itself
            }
        }
        drain();
        ConnectHelper.get().onDestroy();
        ImCloud.reset();
        server.stop();
        System.clearProperty("yuzong.server");
    }

    /** Lets the app's outstanding requests answer while its screens are still there. */
    private void drain() {
        try {
            awaitRequests();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (InterruptedException | RuntimeException ignored) {
            // the run ends anyway
        }
    }

    /** Waits (up to 5 s of real time) until the app's requests in flight have answered, as on a fast network. */
    private static void awaitRequests() throws InterruptedException {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    /** Taps the launcher icon and follows the app until it rests on a screen. */
    public Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(intent);
    }

    /**
     * A registered user (profile complete, as after S6) signs in the way a user does: launcher, "其他登录方式",
     * phone number, image captcha, SMS code, agreement ticked, login. Ends on the main screen.
     */
    public Activity signIn(String phone) throws Exception {
        synchronized (server.state()) {
            if (server.state().userByPhone(phone) == null) {
                User user = server.state().addUser();
                user.phone = phone;
                user.sex = 1;
                user.nickName = "用户" + phone.substring(phone.length() - 4);
            }
        }
        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.findViewById(R.id.confirm) != null) {
            privacy.findViewById(R.id.confirm).performClick();
        }
        current.findViewById(R.id.bt_other).performClick();
        open(settle(Duration.ofSeconds(1)));
        ((EditText) current.findViewById(R.id.et_phone)).setText(phone);
        current.findViewById(R.id.tv_get_code).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        ImageView captcha = verify.findViewById(R.id.code_iv);
        await(() -> captcha.getDrawable() != null);
        ((EditText) verify.findViewById(R.id.code_et)).setText(server.captchaCode(phone));
        verify.findViewById(R.id.confirm_tv).performClick();
        await(() -> server.smsCode(phone) != null);
        ((EditText) current.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        ((CheckBox) current.findViewById(R.id.checkBox)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        current.findViewById(R.id.bt_register_login).performClick();
        return follow(awaitStart());
    }

    /** Waits until the app starts an activity and returns its intent. */
    public Intent awaitStart() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = settle(Duration.ofMillis(100));
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("no activity started");
    }

    /** Starts the activity of the intent and then every activity the app starts next, until none comes. */
    public Activity follow(Intent intent) throws Exception {
        open(intent);
        for (int i = 0; i < 40; i++) {
            Intent next = settle(Duration.ofSeconds(1));
            if (next != null && next.getComponent() == null) {
                // another app's screen (permission request, browser ...): the user comes back
                continue;
            }
            if (next != null) {
                open(next);
            } else if (i > 10) {
                break;
            }
        }
        return current;
    }

    /** Lets the app run for the given time (network answers included); returns an activity it started. */
    public Intent settle(Duration time) throws InterruptedException {
        long steps = Math.max(1, time.toMillis() / 100);
        for (int i = 0; i < steps; i++) {
            Thread.sleep(10);
            awaitRequests();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** Waits (in real time, running the main looper) until the condition holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        controller.setup();
        current = controller.get();
        return current;
    }

    /** The screen as the user sees it: the activity and its visible texts. */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        String screen = activity.getClass().getSimpleName() + " " + texts;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownedBy(dialog.getContext(), activity)) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            screen += " dialog " + dialogTexts;
        }
        return screen;
    }

    private static boolean ownedBy(Context context, Activity activity) {
        while (context instanceof ContextWrapper) {
            if (context == activity) {
                return true;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
