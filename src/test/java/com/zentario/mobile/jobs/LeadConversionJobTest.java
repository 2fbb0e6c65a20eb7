package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrimex.view.activity.beautMore.ConvertCustomersActivity;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.BeauInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J5: the lead's convert button opens the conversion with the lead's owner and converts the lead
 * into a new account, a contact and an opportunity; the converted lead no longer offers it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class LeadConversionJobTest {

    private static final String LEAD = "004000000000001";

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
    public void convertingALeadCreatesAccountContactAndOpportunity() throws Exception {
        Intent lead = new Intent().putExtra("beau.name", "潜在客户").putExtra("beau.nameid", "lead").putExtra("beau.id", LEAD);
        final BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, lead).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.beau_name);
        waitFor(() -> "刘洋".equals(name.getText().toString()));
        // the button answers once the record's buttons have arrived too
        final Intent[] convert = new Intent[1];
        waitFor(() -> detail.findViewById(R.id.beau_zhuanhuan).performClick()
                && (convert[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ConvertCustomersActivity.class.getName(), convert[0].getComponent().getClassName());

        ConvertCustomersActivity activity = Robolectric.buildActivity(ConvertCustomersActivity.class, convert[0]).setup().get();
        assertEquals("王明", ((TextView) activity.findViewById(R.id.btnContent)).getText().toString());
        ((TextView) activity.findViewById(R.id.btn_searchs)).setText("广州新材料");
        ((TextView) activity.findViewById(R.id.etInput)).setText("新材料首单");
        SignedIn.idle(500);
        activity.findViewById(R.id.btnYes).performClick();
        Intent contact = SignedIn.awaitStarted(activity);

        assertEquals(BeauInfoActivity.class.getName(), contact.getComponent().getClassName());
        assertTrue(detail.isFinishing());
        JsonObject row = only("Contact", "name = '刘洋'");
        assertEquals(row.get("id").getAsString(), contact.getStringExtra("beau.id"));
        String account = only("Account", "name = '广州新材料'").get("id").getAsString();
        assertEquals(account, row.get("khmc").getAsString());
        assertEquals(account, only("opportunity", "name = '新材料首单'").get("khmc").getAsString());
        assertEquals("true", only("Lead", "id = '" + LEAD + "'").get("isconvert").getAsString());

        final BeauInfoActivity converted = Robolectric.buildActivity(BeauInfoActivity.class, lead).setup().get();
        final TextView again = (TextView) converted.findViewById(R.id.beau_name);
        waitFor(() -> "刘洋".equals(again.getText().toString()));
        assertEquals(View.GONE, converted.findViewById(R.id.beau_zhuanhuan).getVisibility());
    }

    private JsonObject only(String object, String where) throws Exception {
        JsonArray rows = app.post("serviceName", "cquery", "objectApiName", object, "expressions", where, "binding", app.binding)
                .getAsJsonArray("data");
        assertEquals(object + " where " + where, 1, rows.size());
        return rows.get(0).getAsJsonObject();
    }
}
