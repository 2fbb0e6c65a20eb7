package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.CreatContact;
import com.zentario.mobile.view.activity.NewContact;
import com.zentario.mobile.view.activity.NewContactDetails;
import com.zentario.mobile.view.activity.NewcontactDelete;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** J6: an opportunity's contact roles: add one with a picked contact and role, then delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ContactRolesJobTest {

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
    public void addingAndDeletingAContactRole() throws Exception {
        Intent roles = new Intent().putExtra("recordId", "002000000000001").putExtra("relatedlistId", "rel002role").putExtra("layoutId", "rel002role");
        NewContact list = Robolectric.buildActivity(NewContact.class, roles).setup().get();
        list.findViewById(R.id.newcontact_xinjian).performClick();
        CreatContact create = Robolectric.buildActivity(CreatContact.class, shadowOf(list).getNextStartedActivity()).setup().get();
        final TextView account = (TextView) create.findViewById(R.id.edit_kehumingcheng);
        waitFor(() -> "北京星河贸易".equals(account.getText().toString()));

        create.findViewById(R.id.btnContent).performClick();
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("Name", "陈静").putExtra("mId", "003000000000001"));
        create.findViewById(R.id.edit_btn_contactjuese).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) popup.getContentView().findViewById(R.id.popList);
        choices.performItemClick(null, 0, 0);
        ((CheckBox) create.findViewById(R.id.edit_check)).setChecked(true);
        create.findViewById(R.id.Contact_edit_save).performClick();

        NewContact updated = Robolectric.buildActivity(NewContact.class, awaitStarted(create)).setup().get();
        final ListView rows = (ListView) updated.findViewById(R.id.contact_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("1 ", ((TextView) updated.findViewById(R.id.contact_num)).getText().toString());
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent details = shadowOf(updated).getNextStartedActivity();
        assertEquals("陈静", details.getStringExtra("lianxirenname"));
        assertEquals("决策者", details.getStringExtra("juese"));

        NewContactDetails detail = Robolectric.buildActivity(NewContactDetails.class, details).setup().get();
        detail.findViewById(R.id.newcontact_shanchu).performClick();
        NewcontactDelete delete = Robolectric.buildActivity(NewcontactDelete.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        delete.findViewById(R.id.deletePerson).performClick();
        waitFor(delete::isFinishing);
        assertEquals(0, app.post("serviceName", "cquery", "objectApiName", "opportunitycontactrole", "binding", app.binding)
                .getAsJsonArray("data").size());
    }

    @Test
    public void aRoleCreatedAtHalfPastNoonShowsAsAfternoon() {
        NewContactDetails detail = Robolectric.buildActivity(NewContactDetails.class,
                new Intent().putExtra("creattime", "2026-12-15 12:30:00")).setup().get();
        assertEquals(",2026-12-15 下午 12:30",
                ((TextView) detail.findViewById(R.id.ContactDetails_chuangjian_shijian)).getText().toString());
    }
}
