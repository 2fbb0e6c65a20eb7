package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.test.TestStepActivity;
import com.zentario.mobile.view.wel.GuideViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J2: the guide's trial button opens the trial steps; asking for a code first signs in the
 * trial host's sending account, which the server refuses, so no code is sent and the button
 * can be pressed again. The second step saves a Lead under the name and company entered there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class QuickTrialJobTest {

    private SignedIn app;

    @Before
    public void start() throws Exception {
        app = new SignedIn();
        UrlManager.TRIAL_URL = app.server.rootUrl();
        UrlManager.TRIAL_SAMPLE_URL = app.server.rootUrl() + "/distributor.action";
        UrlManager.TRIAL_LEAD_URL = app.server.rootUrl() + "/distributor.action";
        UrlManager.DISPATCH_URL = app.server.rootUrl() + "/distributor.action";
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void askingForACodeIsRefusedAtTheTrialSignIn() throws Exception {
        GuideViewActivity guide = Robolectric.buildActivity(GuideViewActivity.class).setup().get();
        guide.findViewById(R.id.guide_trial).performClick();
        Intent trial = shadowOf(guide).getNextStartedActivity();
        assertEquals(TestStepActivity.class.getName(), trial.getComponent().getClassName());

        TestStepActivity steps = Robolectric.buildActivity(TestStepActivity.class, trial).setup().get();
        ((TextView) steps.findViewById(R.id.test_et1)).setText("13800000009");
        final TextView send = (TextView) steps.findViewById(R.id.test_done);
        Refusals refusals = new Refusals();
        EventEngine.register(refusals);
        send.performClick();
        assertFalse(send.isEnabled());

        waitFor(() -> send.isEnabled() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.server.rootUrl(), UrlManager.APP_UR);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.contains("发送短信失败") || toast.startsWith("Pro, send text"));
        assertEquals("用户名或密码错误", refusals.message);
        EventEngine.uregister(refusals);
    }

    @Test
    public void theLeadSavedFromTheSecondStepKeepsTheEnteredName() throws Exception {
        TestStepActivity steps = Robolectric.buildActivity(TestStepActivity.class).setup().get();
        steps.setTestBinding(app.binding);
        ReflectionHelpers.callInstanceMethod(steps, "MoveNextStep"); // the code step needs the trial host's messages
        ShadowLooper.idleMainLooper();
        ((EditText) steps.findViewById(R.id.edtmyname)).setText("赵敏");
        ((EditText) steps.findViewById(R.id.edtname)).setText("赵氏商贸");
        steps.findViewById(R.id.xinxitijiao).performClick();

        JsonArray[] leads = new JsonArray[1];
        waitFor(() -> (leads[0] = app.post("serviceName", "cquery", "objectApiName", "Lead", "binding", app.binding,
                "expressions", "company = '赵氏商贸'").getAsJsonArray("data")).size() == 1);
        assertEquals("赵敏", leads[0].get(0).getAsJsonObject().get("name").getAsString());
    }

    /** What the server answered the trial sign-in. */
    public static class Refusals {
        String message;

        public void onEvent(EventList.LoginEvent event) {
            message = event.isError() ? event.getMessage() : null;
        }
    }
}
