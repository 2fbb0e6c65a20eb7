package com.zentario.mobile.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.wel.GuideViewActivity;
import com.zentario.mobile.view.wel.WelcomeActivity;
import com.zentario.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * From the launcher through the guide and the login screen's own fields to the main screen,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, new File("stubs/server/data.json"));
        UrlManager.DISPATCH_URL = server.rootUrl() + "/distributor.action";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInFromTheLauncherReachesTheMainScreen() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent guide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideViewActivity.class.getName(), guide.getComponent().getClassName());

        Activity guideActivity = Robolectric.buildActivity(GuideViewActivity.class, guide).setup().get();
        guideActivity.findViewById(R.id.guide_login).performClick();
        Intent login = shadowOf(guideActivity).getNextStartedActivity();

        Activity loginActivity = Robolectric.buildActivity(LoginNewActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.login_user)).setText("demo");
        ((EditText) loginActivity.findViewById(R.id.login_password)).setText("wrong");
        loginActivity.findViewById(R.id.login_button).performClick();
        waitFor(new Condition() {
            public boolean met() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) loginActivity.findViewById(R.id.login_password)).setText("demo123");
        loginActivity.findViewById(R.id.login_button).performClick();
        final Activity signingIn = loginActivity;
        waitFor(new Condition() {
            public boolean met() {
                return signingIn.isFinishing();
            }
        });
        Intent main = shadowOf(loginActivity).getNextStartedActivity();
        assertEquals(MainUIActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(server.rootUrl(), UrlManager.APP_UR);

        MainUIActivity mainActivity = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        assertNotNull(mainActivity.findViewById(R.id.module_list));
        assertTrue(mainActivity.getWindow().getDecorView().isShown());
    }

    interface Condition {
        boolean met();
    }

    /** Lets the HTTP threads answer and the main looper deliver, up to 10 seconds. */
    static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
