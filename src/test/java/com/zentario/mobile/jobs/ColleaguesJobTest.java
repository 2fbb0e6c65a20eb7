package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.fragment.UserInfoFragment;
import com.zentario.mobile.view.main.fragment.NewCoworkerListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J10: the colleagues tab lists the server's colleagues and opens a colleague's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ColleaguesJobTest {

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
    public void colleaguesTabOpensAProfileWhereTheFollowButtonEndsTheRelation() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewCoworkerListFragment()).commit();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        final ExpandableListView list = (ExpandableListView) host.findViewById(R.id.newcoworexpandablelist);
        waitFor(() -> rowOf(list, "李四") != null);
        rowOf(list, "李四").findViewById(R.id.childll).performClick();
        Intent profile = awaitStarted(host);
        assertEquals(Myinformation.class.getName(), profile.getComponent().getClassName());
        assertEquals(SignedIn.LISI, profile.getStringExtra("userId"));

        // the profile: demo follows 李四 in the seed, so the button offers to stop; a tap ends the relation
        Myinformation info = Robolectric.buildActivity(Myinformation.class, profile).setup().get();
        final TextView follow = (TextView) info.findViewById(R.id.btn_guanzhu_tv);
        waitFor(() -> info.getString(R.string.yiguanzhu).equals(follow.getText().toString()));
        follow.performClick();
        waitFor(() -> info.getString(R.string.guanzhu).equals(follow.getText().toString()));
        assertEquals(0, app.post("serviceName", "getMeFollowList", "binding", app.binding).getAsJsonArray("data").size());
    }

    @Test
    public void aColleaguesDetailsShowTheCompanyInTheCompanyField() throws Exception {
        UserInfoFragment details = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putString("userId", SignedIn.LISI);
        details.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commit();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        final TextView name = (TextView) host.findViewById(R.id.user_name);
        waitFor(() -> "李四".equals(name.getText().toString()));
        assertEquals("示例公司", ((TextView) host.findViewById(R.id.user_company)).getText().toString());
    }

    @Test
    public void aColleaguesPhotoStaysWhenTheRowIsShownAgain() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        String lisi = app.post("serviceName", "clogin", "userName", "lisi", "password", "lisi123").get("binding").getAsString();
        app.post("serviceName", "updateChatterUserInfo", "binding", lisi,
                "data", "{\"imgStr\":\"" + java.util.Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewCoworkerListFragment()).commit();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        final ExpandableListView list = (ExpandableListView) host.findViewById(R.id.newcoworexpandablelist);
        waitFor(() -> rowOf(list, "李四") != null);
        final ImageView first = (ImageView) rowOf(list, "李四").findViewById(R.id.cower_image);
        waitFor(() -> first.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
        // shown again, the photo now comes from the loader's memory cache
        assertTrue(((ImageView) rowOf(list, "李四").findViewById(R.id.cower_image)).getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
    }

    /** The row of the named colleague, built as the list shows it. */
    private static android.view.View rowOf(ExpandableListView list, String name) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                android.view.View row = adapter.getChildView(g, c, false, null, list);
                if (name.equals(((TextView) row.findViewById(R.id.cower_item_text)).getText().toString())) {
                    return row;
                }
            }
        }
        return null;
    }
}
