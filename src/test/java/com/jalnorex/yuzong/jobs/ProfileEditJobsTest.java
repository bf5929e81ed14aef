package com.jalnorex.yuzong.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalnorex.yuzong.AppRun;
import com.jalnorex.yuzong.R;
import com.jalnorex.yuzong.activity.ChoiceAddressActivity;
import com.jalnorex.yuzong.activity.EditInformationActivity;
import com.jalnorex.yuzong.activity.MyHomeActivity;
import com.jalnorex.yuzong.fragment.MineFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** H16-H18: house verification, editing my profile, choosing an address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileEditJobsTest.DeviceGeocoder.class)
public class ProfileEditJobsTest extends PeopleJobs {

    /** Signs in a user who passed real-name verification and taps a button of the mine tab. */
    private Activity openFromMine(int button) throws Exception {
        synchronized (state()) {
            me = person("用户0000", 1, 28, 0);
            me.phone = PHONE;
            me.realName = new JSONObject().fluentPut("auditFlag", "SUC");
            me.assets.add(new JSONObject().fluentPut("type", "1").fluentPut("province", "北京市").fluentPut("city", "北京市")
                    .fluentPut("auditFlag", "SUC"));
            me.autograph = "爱旅行";
            me.height = "170";
            me.weight = "65";
            me.incomeStart = "50000";
            me.incomeEnd = "100000";
        }
        FragmentActivity main = signIn();
        tap(((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(4));
        tap(fragment(main, MineFragment.class).getView().findViewById(button));
        return next();
    }

    /** Taps a button that opens the photo picker, which returns one picture of the device as PictureSelector does. */
    private void pickPhoto(Activity activity, View button) throws Exception {
        Thread.sleep(800); // the picker ignores a second opening within 800 ms
        tap(button);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(activity.getCacheDir(), "picture_" + System.nanoTime() + ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/png");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void h16HouseVerificationChecksItsFormUploadsBothPhotosAndSubmits() throws Exception {
        MyHomeActivity home = (MyHomeActivity) openFromMine(R.id.ll_my_house);
        AppRun.await(() -> count(home.findViewById(R.id.recycler_view)) == 1);
        assertEquals("北京市/北京市", text(row(home.findViewById(R.id.recycler_view), 0), R.id.tv_name));
        View submit = home.findViewById(R.id.bt_submission);
        tap(submit);
        assertEquals("请选择地址", toast());
        tap(home.findViewById(R.id.ll_address));
        pick(4);
        assertEquals("广东省广州市", text(home.getWindow().getDecorView(), R.id.tv_address));
        tap(submit);
        assertEquals("请上传房产证正面照片", toast());
        pickPhoto(home, home.findViewById(R.id.iv_upload_1));
        tap(submit);
        assertEquals("请上传房产证反面照片", toast());
        pickPhoto(home, home.findViewById(R.id.ll_upload_2));
        ((EditText) home.findViewById(R.id.et_real_name)).setText("张三");
        tap(submit);
        AppRun.await(() -> me.assets.size() == 2);
        JSONObject house = me.assets.get(1);
        assertEquals("广东省", house.getString("province"));
        assertEquals("张三", house.getString("userName"));
        assertEquals("ING", house.getString("auditFlag"));
        assertTrue(house.getString("imageTwo").startsWith(run.server.baseUrl() + "/files/"));
        AppRun.await(() -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(home.getString(R.string.push_success)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ui_tips_cancel));
        assertTrue(home.isFinishing());
    }

    @Test
    public void h17EditEveryFieldTheAvatarAndCoversThenSave() throws Exception {
        Activity edit = openFromMine(R.id.iv_edit);
        View screen = edit.getWindow().getDecorView();
        AppRun.await(() -> "170cm".equals(text(screen, R.id.tv_height)));
        assertEquals("年收入50000-100000", text(screen, R.id.tv_annual_income));
        editText(edit, R.id.ll_nice_name, "", "请输入您要修改昵称");
        editText(edit, R.id.ll_nice_name, "小新", null);
        editText(edit, R.id.ll_occupation, "设计师", null);
        editText(edit, R.id.ll_autograph, "喜欢安静", null);
        tap(edit.findViewById(R.id.ll_education));
        pick(3);
        tap(edit.findViewById(R.id.ll_annual_income));
        pick(4);
        tap(edit.findViewById(R.id.ll_height));
        pick(25);
        tap(edit.findViewById(R.id.ll_weight));
        pick(20);
        tap(edit.findViewById(R.id.ll_hometown));
        pick(4);
        tap(edit.findViewById(R.id.ll_birthday));
        pick(1995, 6, 15);
        assertEquals(java.util.Arrays.asList("小新", "设计师", "喜欢安静", "本科", "50万以上", "175cm", "60KG", "广东省广州市", "1995-06-15"),
                java.util.Arrays.asList(text(screen, R.id.tv_nice_name), text(screen, R.id.tv_occupation), text(screen, R.id.tv_autograph),
                        text(screen, R.id.tv_education), text(screen, R.id.tv_annual_income), text(screen, R.id.tv_height),
                        text(screen, R.id.tv_weight), text(screen, R.id.tv_hometown), text(screen, R.id.tv_birthday)));
        // covers: two uploaded, the second made the main one, the first deleted
        RecyclerView covers = edit.findViewById(R.id.recycler_view);
        pickPhoto(edit, edit.findViewById(R.id.iv_upload));
        AppRun.await(() -> me.covers.size() == 1 && count(covers) == 2);
        pickPhoto(edit, row(covers, 1).findViewById(R.id.fiv));
        AppRun.await(() -> me.covers.size() == 2 && count(covers) == 3);
        tap(row(covers, 0).findViewById(R.id.item));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv));
        assertEquals("封面不能删除", toast());
        tap(row(covers, 1).findViewById(R.id.item));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.set_tv));
        AppRun.await(() -> me.covers.get(1).getIntValue("t_first") == 0);
        run.settle(Duration.ofMillis(100));
        tap(row(covers, 0).findViewById(R.id.item));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv));
        AppRun.await(() -> me.covers.size() == 1 && count(covers) == 2);
        // the avatar, uploaded on save
        pickPhoto(edit, edit.findViewById(R.id.iv_user_icon));
        tap(edit.findViewById(R.id.bt_submission));
        AppRun.await(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(java.util.Arrays.asList("小新", "设计师", "喜欢安静", "本科", "175", "60", "广东省", "广州市", "1995-06-15", "500000", "-1"),
                java.util.Arrays.asList(me.nickName, me.vocation, me.autograph, me.edu, me.height, me.weight, me.province, me.city,
                        me.birthday, me.incomeStart, me.incomeEnd));
        assertTrue(me.headUrl, me.headUrl.startsWith(run.server.baseUrl() + "/files/examplebucket-1250000000/head/"));
    }

    @Test
    public void h17TheEditScreenSurvivesALateAnswerAndClosesWhenItsProfileCannotLoad() throws Exception {
        FragmentActivity main = signIn();
        tap(((ViewGroup) main.findViewById(R.id.tabpager)).getChildAt(4));
        View edit = fragment(main, MineFragment.class).getView().findViewById(R.id.iv_edit);
        // the user leaves before the profile comes
        tap(edit);
        Intent intent = run.awaitStart();
        synchronized (state()) {
            ActivityController<EditInformationActivity> left = Robolectric.buildActivity(EditInformationActivity.class, intent).setup();
            left.get().finish();
            left.pause().stop().destroy();
        }
        run.settle(Duration.ofSeconds(1));
        // the network is down: the user is told, and no blank profile is left to save
        System.setProperty("yuzong.server", "http://127.0.0.1:1");
        tap(edit);
        Activity failed = next();
        AppRun.await(failed::isFinishing);
        assertEquals(main.getString(R.string.system_error), toast());
    }

    /** Taps a field, writes the text in the editor it opens and confirms (expecting a refusal when given). */
    private void editText(Activity edit, int field, String text, String refusal) throws Exception {
        tap(edit.findViewById(field));
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        Activity editor = run.open(started.intent);
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        tap(editor.findViewById(R.id.bt_ok));
        if (refusal != null) {
            assertEquals(refusal, toast());
            assertFalse(editor.isFinishing());
            return;
        }
        assertTrue(editor.isFinishing());
        shadowOf(edit).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        run.current = edit;
    }

    @Test
    public void h18ChoosingAnAddressNearbyOrByNameReturnsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity choose = run.open(new Intent(app, ChoiceAddressActivity.class));
        RecyclerView places = choose.findViewById(R.id.recycler_view);
        AppRun.await(() -> count(places) == 2);
        assertEquals("22.54,114.06 旁的公园", text(row(places, 0), R.id.tv_poi_title));
        tap(choose.findViewById(R.id.tv_right));
        assertEquals("请选择位置", toast());
        EditText search = choose.findViewById(R.id.et_search);
        search.setText("海边");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.await(() -> count(places) == 1 && "海边".equals(text(row(places, 0), R.id.tv_poi_title)));
        tap(row(places, 0));
        tap(choose.findViewById(R.id.tv_right));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("海边", shadowOf(choose).getResultIntent().getStringExtra("choose_position"));
    }

    /** The device's geocoder: places around a position, or the place of the name asked for. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            List<Address> places = new ArrayList<>();
            for (String kind : new String[]{"公园", "商场"}) {
                Address address = new Address(Locale.CHINA);
                address.setFeatureName(latitude + "," + longitude + " 旁的" + kind);
                address.setAddressLine(0, "深圳市");
                places.add(address);
            }
            return places;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address address = new Address(Locale.CHINA);
            address.setFeatureName(name);
            return Collections.singletonList(address);
        }
    }
}
