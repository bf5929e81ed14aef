package com.jalnorex.yuzong.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebounceReset;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.fragment.MineFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.State;
import standin.server.User;

/** W-jobs: a registered user signs in and works from the mine tab; taps, waits, toasts, dialogs, the server. */
public abstract class MineRun {
    protected final AppRun run = new AppRun();
    protected FragmentActivity main;
    protected MineFragment mine;

    @Before
    public void setUp() throws Exception {
        run.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    protected State state() {
        return run.server.state();
    }

    /** A registered user (as AppRun.signIn makes one), so that a test can set the server's state first. */
    protected User user(String phone) {
        synchronized (state()) {
            User user = state().userByPhone(phone);
            if (user == null) {
                user = state().addUser();
                user.phone = phone;
                user.sex = 1;
                user.nickName = "用户" + phone.substring(phone.length() - 4);
            }
            return user;
        }
    }

    /** Signs in through the SMS login and taps the 5th tab (我的). */
    protected View signInToMine(String phone) throws Exception {
        main = (FragmentActivity) run.signIn(phone);
        tab(4);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        return mine.getView();
    }

    /** Taps a bottom tab and lets the page load. */
    protected void tab(int index) throws Exception {
        tap(((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(index));
        run.settle(Duration.ofSeconds(1));
    }

    /** Leaves the mine tab and comes back (the page reloads its data). */
    protected void reopenMine() throws Exception {
        tab(0);
        tab(4);
    }

    protected View mineView(int id) {
        return mine.getView().findViewById(id);
    }

    protected static void tap(View view) {
        DebounceReset.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps and returns the intent of the screen the app starts. */
    protected Intent tapStart(View view) throws Exception {
        tap(view);
        return run.awaitStart();
    }

    /** Taps and opens the screen the app starts. */
    protected Activity tapOpen(View view) throws Exception {
        Activity screen = run.open(tapStart(view));
        run.settle(Duration.ofSeconds(1));
        return screen;
    }

    /** Taps and returns the text of the toast that follows. */
    protected static String tapToast(View view) throws Exception {
        ShadowToast.reset();
        tap(view);
        AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /** Lets the app run (its clock too: animations, delayed posts) until the condition holds. */
    protected void settleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            run.settle(Duration.ofMillis(100));
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The text of the view with the id in the showing dialog, once it has one. */
    protected static String dialogText(int id) throws Exception {
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().length() > 0);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the text of the view shows the value. */
    protected static void awaitText(Activity activity, int id, String value) throws Exception {
        AppRun.await(() -> value.equals(text(activity, id)));
    }

    /** The view of the list row at the position, once the list has laid it out. */
    protected View row(RecyclerView list, int position) throws Exception {
        AppRun.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Another user's client (or the user on another device) calling the server: the param map as JSON. */
    protected JSONObject call(String path, Object... keyValues) throws Exception {
        JSONObject param = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            param.put((String) keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(run.server.baseUrl() + "/app/" + path)
                .post(new FormBody.Builder().add("param", param.toJSONString()).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /**
     * Taps a view that opens the photo picker, and hands back a photo as PictureSelector's result does.
     */
    protected void pickPhoto(Activity screen, View view) throws Exception {
        Thread.sleep(850); // the picker ignores an open within 800 ms (real time) of the last
        tap(view);
        Intent picker = run.awaitStart();
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        Intent result = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Bytes the server serves at the URL (an upload). */
    protected static byte[] fetch(String url) throws Exception {
        return new URL(url).openStream().readAllBytes();
    }
}
