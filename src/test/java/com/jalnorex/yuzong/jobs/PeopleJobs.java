package com.jalnorex.yuzong.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.constant.Constants;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.State;
import standin.server.User;

/** Steps shared by the H-job tests: people in the server's state, screens, rows, pickers. */
abstract class PeopleJobs {
    static final String PHONE = "13900000000";
    final AppRun run = new AppRun();
    User me;

    @Before
    public void setUp() throws Exception {
        run.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    State state() {
        return run.server.state();
    }

    /** The user signs in (S7) and lands on the main screen. */
    FragmentActivity signIn() throws Exception {
        FragmentActivity main = (FragmentActivity) run.signIn(PHONE);
        me = state().userByPhone(PHONE);
        return main;
    }

    /** Another registered user, km kilometres north of the app's default position. */
    User person(String nickName, int sex, int age, double km) {
        synchronized (state()) {
            User user = state().addUser();
            user.nickName = nickName;
            user.sex = sex;
            user.birthday = (java.time.LocalDate.now().getYear() - age) + "-01-01";
            user.lat = Double.parseDouble(Constants.latitude) + km / 111.195;
            user.lng = Double.parseDouble(Constants.longitude);
            return user;
        }
    }

    void follow(User a, User b) {
        synchronized (state()) {
            a.follows.put(b.id, System.currentTimeMillis());
            b.fans.put(a.id, System.currentTimeMillis());
        }
    }

    /** Another user's device calls the server (as the app does: the map in the `param` field). */
    JSONObject post(String path, Object... keyValues) throws Exception {
        JSONObject param = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            param.put((String) keyValues[i], keyValues[i + 1]);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(run.server.baseUrl() + "/app/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(("param=" + URLEncoder.encode(param.toJSONString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        return JSON.parseObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Taps a view and lets the app handle it. */
    void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app starts next, brought up (its first load under way). */
    Activity next() throws Exception {
        Activity activity = run.open(run.awaitStart());
        run.settle(Duration.ofSeconds(1));
        return activity;
    }

    /** The user pulls a list down to reload it (up: to load more), once the last load has settled. */
    void pull(SmartRefreshLayout refresh, boolean up) throws InterruptedException {
        run.settle(Duration.ofSeconds(1));
        if (up) {
            refresh.autoLoadMore();
        } else {
            refresh.autoRefresh();
        }
        run.settle(Duration.ofSeconds(1));
    }

    /** Opens a screen nothing in the app starts (its first load under way). */
    Activity open(Class<? extends Activity> type) throws Exception {
        Activity activity = run.open(new Intent(RuntimeEnvironment.getApplication(), type));
        run.settle(Duration.ofSeconds(1));
        return activity;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? (T) fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row i of a list, laid out (scrolled into view). */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The visible texts under a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** In the picker dialog now shown, turns the wheels to the given indexes and confirms. */
    void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tap(textView(dialog.getWindow().getDecorView(), "确定"));
    }

    private static void wheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    static TextView textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
