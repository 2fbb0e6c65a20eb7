package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonArray;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.manager.ConfigManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.service.BindingService;
import com.zentario.mobile.service.DingWeiService;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/**
 * With location reporting on, the main screen starts the location service, which reports the
 * position as a ygdw record at the server's interval until the settings choose one, and the session service,
 * which signs in again once the session is old.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class BackgroundServicesJobTest {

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
    public void locationIsReportedAtTheIntervalAndTheSessionIsRenewed() throws Exception {
        ConfigManager.getInstance().setlocation(true);
        new LoginPresenter().saveLoginToHistory("demo", AESUtils.encrypt(Tools.getpassword(), "demo123"), false, true, true);
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLongitude(116.4436);
        here.setLatitude(39.9219);
        LocationClient.setLocation(here);

        Robolectric.buildActivity(MainUIActivity.class, new Intent()).setup();
        Application context = RuntimeEnvironment.getApplication();
        Intent location = shadowOf(context).getNextStartedService();
        assertEquals(DingWeiService.class.getName(), location.getComponent().getClassName());
        Intent session = shadowOf(context).getNextStartedService();
        assertEquals(BindingService.class.getName(), session.getComponent().getClassName());

        ServiceController<DingWeiService> reporter = Robolectric.buildService(DingWeiService.class, location).create().startCommand(0, 1);
        waitFor(() -> reports().size() == 1);
        assertEquals(SignedIn.DEMO, reports().get(0).getAsJsonObject().get("yg").getAsString());
        assertEquals("116.4436,39.9219", reports().get(0).getAsJsonObject().get("ms").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(29, TimeUnit.MINUTES);
        SignedIn.idle(300);
        assertEquals(1, reports().size());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);
        waitFor(() -> reports().size() == 2);
        reporter.destroy();
        // a choice made in the settings stands, though the server still holds its 30 minutes
        ConfigManager.getInstance().setLocationTime(5 * 60 * 1000);
        reporter = Robolectric.buildService(DingWeiService.class, location).create().startCommand(0, 1);
        waitFor(() -> reports().size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES);
        waitFor(() -> reports().size() == 4);
        reporter.destroy();

        Robolectric.buildService(BindingService.class, session).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MINUTES);
        waitFor(() -> !app.binding.equals(RunTimeManager.getInstance().getServerBinding()));
        assertEquals(SignedIn.DEMO, app.post("serviceName", "getChatterUserInfo", "binding", RunTimeManager.getInstance().getServerBinding(),
                "data", "{}").getAsJsonObject("data").get("userid").getAsString());
    }

    private JsonArray reports() throws Exception {
        return app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "ygdw").getAsJsonArray("data");
    }
}
