package com.zentario.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.dynamic.dynamic.DynamicMainFragment;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.fragment.MainUIFragment;
import com.zentario.mobile.view.main.fragment.NewCoworkerListFragment;
import com.zentario.mobile.view.main.fragment.Newmainmefragments;
import com.zentario.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * From the launcher through the guide and the login screen's own fields to the main screen with
 * the server's menus and its tabs, and back to the login screen on logout, which the next start
 * does not leave by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInFromTheLauncherReachesTheMainScreenAndLogoutReturnsToLogin() throws Exception {
        Activity login = AppRun.openLogin();
        assertNull(AppRun.signIn(login, "demo", "wrong"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.login_auto)).setChecked(true);
        Intent main = AppRun.signIn(login, "demo", "demo123");
        assertEquals(MainUIActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(server.rootUrl(), UrlManager.APP_UR);

        final MainUIActivity activity = AppRun.openMain(main);
        assertEquals(Arrays.asList("销售: 客户, 联系人, 潜在客户, 业务机会", "市场: 市场活动, 报表, 仪表板",
                "外勤: 考勤, 门店, 工作记录"), AppRun.menus(activity));
        assertEquals(Arrays.asList("首页", "协作", "同事", "我"), AppRun.tabs(activity));
        int[] tabs = {R.id.index_text, R.id.footer_cooperation_text, R.id.contaxt_text, R.id.me_Text};
        Class<?>[] shown = {MainUIFragment.class, DynamicMainFragment.class, NewCoworkerListFragment.class, Newmainmefragments.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(shown[i].getSimpleName(), visible(activity, shown[i]).isVisible());
        }

        visible(activity, Newmainmefragments.class).getView().findViewById(R.id.linearzhuxiao).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(new AppRun.Condition() {
            public boolean met() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(LoginNewActivity.FROM_LOGOUT, back.getIntExtra("page.index", 0));
        // the next start of the launcher waits for the user rather than signing in again
        Activity again = AppRun.openLogin();
        assertEquals("demo", ((EditText) again.findViewById(R.id.login_user)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.login_password)).getText().toString());
    }

    private static Fragment visible(MainUIActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f;
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
