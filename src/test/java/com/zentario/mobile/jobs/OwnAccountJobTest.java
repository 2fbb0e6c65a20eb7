package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.ConfigManager;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.UpdateInfoActivity;
import com.zentario.mobile.view.activity.ZentarioActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.fragment.MainMeFragment;
import com.zentario.mobile.view.main.fragment.Newmainmefragments;
import com.zentario.mobile.view.main.fragment.SettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "Me" tab: editing one's own contact details, the location interval in the settings, the
 * about screen and the update check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class OwnAccountJobTest {

    private SignedIn app;

    @Before
    public void signIn() throws Exception {
        app = new SignedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void ownInfoIsSavedAndSettingsReachTheServer() throws Exception {
        // the user has an address, and an email the sign-in did not cache: the tab shows it once the
        // server's copy of the user has arrived
        app.post("serviceName", "updateChatterUserInfo", "binding", app.binding, "data", "{\"address\":\"北京市海淀区\",\"email\":\"wm@zentario.test\"}");
        final MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.me_Text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment me = shown(main, Newmainmefragments.class);
        waitFor(() -> "wm@zentario.test".equals(((TextView) me.getView().findViewById(R.id.user_company)).getText().toString()));

        me.getView().findViewById(R.id.chat_me_info).performClick();
        // not made visible: its pager adds inner (non-static) fragments, which support-fragment
        // 25.3.1 refuses once the pager is measured; so the edit form is not prefilled from the
        // details tab and the email is typed as well
        ActivityController<Myinformation> screen = Robolectric.buildActivity(Myinformation.class, shadowOf(main).getNextStartedActivity()).create().start().resume();
        Myinformation info = screen.get();
        info.findViewById(R.id.bianji).performClick();
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(UpdateInfoActivity.class.getName(), edit.getComponent().getClassName());
        final UpdateInfoActivity editor = Robolectric.buildActivity(UpdateInfoActivity.class, edit).setup().get();
        EditText address = (EditText) editor.findViewById(R.id.me_xingming);
        assertEquals("北京市海淀区", address.getText().toString());
        address.setText("北京市西城区");
        ((EditText) editor.findViewById(R.id.me_email)).setText("wangming@zentario.test");
        ((EditText) editor.findViewById(R.id.me_mobile)).setText("13911112222");
        editor.findViewById(R.id.saveinfo).performClick();
        waitFor(() -> editor.isFinishing());
        assertEquals("13911112222", user().get("mobile").getAsString());
        assertEquals("wangming@zentario.test", user().get("email").getAsString());
        assertEquals("北京市西城区", user().get("address").getAsString());
        // back on the details, a second edit starts from the new address
        screen.pause();
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        screen.resume();
        info.findViewById(R.id.bianji).performClick();
        UpdateInfoActivity again = Robolectric.buildActivity(UpdateInfoActivity.class, shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("北京市西城区", ((EditText) again.findViewById(R.id.me_xingming)).getText().toString());

        me.getView().findViewById(R.id.linearshezhi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment settings = shown(main, SettingFragment.class);
        final TextView interval = (TextView) settings.getView().findViewById(R.id.timeset);
        waitFor(() -> main.getString(R.string.sanshifenzhong).equals(interval.getText().toString()));
        settings.getView().findViewById(R.id.time).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.timesetting)).check(R.id.shifenzhong);
        dialog.findViewById(R.id.queren).performClick();
        waitFor(() -> "上报时间成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", new java.util.Scanner(new java.net.URL(app.server.rootUrl()
                + "/distributor.action?serviceName=queryMobileSetup&binding=" + app.binding).openStream()).next());
        assertEquals(10 * 60 * 1000, ConfigManager.getInstance().getLocationTime());
        // a tap on the row beside a switch flips it
        boolean sound = ConfigManager.getInstance().isAllowPushSound();
        settings.getView().findViewById(R.id.shengyin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!sound, ConfigManager.getInstance().isAllowPushSound());

        settings.getView().findViewById(R.id.guanyu).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(ZentarioActivity.class.getName(), about.getComponent().getClassName());
        ZentarioActivity aboutScreen = Robolectric.buildActivity(ZentarioActivity.class, about).setup().get();
        assertEquals("Zentario 移动 CRM", ((TextView) aboutScreen.findViewById(R.id.tv1)).getText().toString());
        assertEquals(main.getString(R.string.Version_code) + "1.0", ((TextView) aboutScreen.findViewById(R.id.tv2)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        settings.getView().findViewById(R.id.zentario_version).performClick();
        waitFor(() -> "没有最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void updateCheckAnsweredAfterTheTabIsGoneIsDropped() {
        ActivityController<MainUIActivity> main = Robolectric.buildActivity(MainUIActivity.class, new Intent()).setup();
        main.get().findViewById(R.id.me_Text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown(main.get(), Newmainmefragments.class).getView().findViewById(R.id.linearjiance).performClick();
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void cameraPictureIsCroppedForTheBackground() {
        Robolectric.setupContentProvider(GongniuFieldJobTest.Media.class, MediaStore.AUTHORITY);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        MainMeFragment me = new MainMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // the picture mode screen answers "camera"
        me.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("pic.type", 1));
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertNotNull(crop.getData());
        screen.pause().stop().destroy();
    }

    private com.google.gson.JsonObject user() throws Exception {
        return app.post("serviceName", "getChatterUserInfo", "binding", app.binding, "data", "{\"userId\":\"" + SignedIn.DEMO + "\"}")
                .getAsJsonObject("data");
    }

    private static Fragment shown(MainUIActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f;
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
