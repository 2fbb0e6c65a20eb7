package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.ImagePagerActivity;
import com.zentario.mobile.view.activity.MapsActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.customer.CustomerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sign-in visit: the map takes the device position, the editor gets a photo and a note, and the
 * visit is stored as an Event with a timeline post carrying the uploaded photo; the post shows
 * the account, the visit and the photo, which opens in the image viewer. Without a customer the
 * map's customers screen signs in the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class SignInVisitJobTest {

    private static final String ACCOUNT = "001000000000001";
    private SignedIn app;

    @Before
    public void signIn() throws Exception {
        app = new SignedIn();
    }

    @After
    public void stop() {
        LocationClient.setLocation(null);
        app.stop();
    }

    @Test
    public void visitWithPhotoIsStoredAsEventAndPost() throws Exception {
        setPosition();

        Intent open = new Intent().putExtra("beauinfo", "beau").putExtra("name", "北京星河贸易").putExtra("id", ACCOUNT);
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, open).setup().get();
        final TextView title = (TextView) map.findViewById(R.id.header_title);
        waitFor(() -> "我在这里".contentEquals(title.getText()));
        map.findViewById(R.id.right_layout).performClick();
        Intent edit = awaitStarted(map);
        assertEquals(EditorActivity.class.getName(), edit.getComponent().getClassName());

        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, edit).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "visit.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppContext.selectPhotos = new ArrayList<>(Arrays.asList(photo.getPath()));
        editor.findViewById(R.id.addimage).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        final GridView grid = (GridView) editor.findViewById(R.id.add_pic_grid);
        final Object empty = grid.getAdapter();
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent());
        waitFor(() -> grid.getAdapter() != empty && grid.getAdapter().getCount() == 3);
        ((EditText) editor.findViewById(R.id.neirong)).setText("门店陈列检查");
        editor.findViewById(R.id.sendd).performClick();
        waitFor(editor::isFinishing);
        assertEquals("签到成功!!", ShadowToast.getTextOfLatestToast());

        JsonArray events = app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "Event",
                "expressions", "relateid = '" + ACCOUNT + "'").getAsJsonArray("data");
        assertEquals(1, events.size());
        JsonObject event = events.get(0).getAsJsonObject();
        assertEquals("门店陈列检查", event.get("remark").getAsString());
        assertEquals("北京市朝阳区建国路1号", event.get("position").getAsString());
        JsonObject feed = app.post("serviceName", "getChatters01", "binding", app.binding,
                "data", "{\"feedSort\":\"createDate\",\"limit\":10,\"skip\":0,\"queryType\":\"all\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(event.get("id").getAsString(), feed.get("taskIdOrEventId").getAsString());
        String fileId = feed.getAsJsonArray("feedFile").get(0).getAsJsonObject().get("fileid").getAsString();
        assertEquals(photo.length(), app.server.crm().upload(fileId).length);

        ActivityController<DynamicActivity> postScreen = Robolectric.buildActivity(DynamicActivity.class, new Intent().putExtra("chatId", feed.get("id").getAsString())).setup();
        DynamicActivity post = postScreen.get();
        final ListView row = (ListView) post.findViewById(R.id.listview);
        waitFor(() -> row.getAdapter() != null && row.getAdapter().getCount() == 1);
        View item = row.getAdapter().getView(0, null, row);
        assertEquals("【北京星河贸易】", ((TextView) item.findViewById(R.id.targetIdname)).getText().toString());
        assertEquals("活动:签到拜访", ((TextView) item.findViewById(R.id.eventidname)).getText().toString());
        GridView pictures = (GridView) item.findViewById(R.id.gv);
        assertEquals(1, pictures.getAdapter().getCount());
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.item).performClick();
        Intent viewer = awaitStarted(post);
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get();
        assertEquals("1/1", ((TextView) pager.findViewById(R.id.image_indicator)).getText().toString());
        postScreen.pause().stop().destroy();

        // without a customer: the map's customers screen signs in from its own button
        MapsActivity anywhere = Robolectric.buildActivity(MapsActivity.class, new Intent()).setup().get();
        final TextView here2 = (TextView) anywhere.findViewById(R.id.header_title);
        waitFor(() -> "我在这里".contentEquals(here2.getText()));
        anywhere.findViewById(R.id.right_layout).performClick();
        CustomerActivity customers = Robolectric.buildActivity(CustomerActivity.class, awaitStarted(anywhere)).setup().get();
        customers.findViewById(R.id.customers_send).performClick();
        EditorActivity signIn = Robolectric.buildActivity(EditorActivity.class, awaitStarted(customers)).setup().get();
        assertEquals("活动:签到拜访", ((TextView) signIn.findViewById(R.id.fromname)).getText().toString());
        JsonObject passing = send(signIn, "路过签到");
        assertEquals("签到拜访", passing.get("name").getAsString());
        assertEquals(null, passing.get("relateid"));
        // its post names no record
        JsonObject passingPost = app.post("serviceName", "getChatters01", "binding", app.binding,
                "data", "{\"feedSort\":\"createDate\",\"limit\":10,\"skip\":0,\"queryType\":\"all\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(passing.get("id").getAsString(), passingPost.get("taskIdOrEventId").getAsString());
        DynamicActivity noRecord = Robolectric.buildActivity(DynamicActivity.class, new Intent().putExtra("chatId", passingPost.get("id").getAsString())).setup().get();
        final ListView rows = (ListView) noRecord.findViewById(R.id.listview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.target).getVisibility());
    }

    @Test
    public void mapOpenedBeforeAPositionSignsInAtTheLaterPosition() throws Exception {
        Intent open = new Intent().putExtra("beauinfo", "beau").putExtra("name", "北京星河贸易").putExtra("id", ACCOUNT);
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, open).setup().get();
        final TextView title = (TextView) map.findViewById(R.id.header_title);
        waitFor(() -> "我在这里".contentEquals(title.getText()));
        setPosition();
        ShadowLooper.idleMainLooper();
        map.findViewById(R.id.right_layout).performClick();

        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, awaitStarted(map)).setup().get();
        assertEquals("北京市朝阳区建国路1号", ((TextView) editor.findViewById(R.id.lefttext)).getText().toString());
        assertEquals("北京市朝阳区建国路1号", send(editor, "晚到的定位").get("position").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoTakenBeforeAPositionIsListed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(GongniuFieldJobTest.Media.class, MediaStore.AUTHORITY);
        Intent open = new Intent().putExtra("urlId", ACCOUNT).putExtra("key", "1").putExtra("name", "拜访").putExtra("from", "web");
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, open).setup().get();
        editor.findViewById(R.id.takephoto).performClick();
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(3, ((GridView) editor.findViewById(R.id.add_pic_grid)).getAdapter().getCount());
    }

    /** Puts the device at the account's address. */
    private static void setPosition() {
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(39.9219);
        here.setLongitude(116.4436);
        here.setAddrStr("北京市朝阳区建国路1号");
        LocationClient.setLocation(here);
    }

    /** Sends the sign-in with the given note and returns the Event the server stored. */
    private JsonObject send(EditorActivity editor, String remark) throws Exception {
        ((EditText) editor.findViewById(R.id.neirong)).setText(remark);
        editor.findViewById(R.id.sendd).performClick();
        waitFor(editor::isFinishing);
        return app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "Event",
                "expressions", "remark = '" + remark + "'").getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
