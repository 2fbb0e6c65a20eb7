package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.idle;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.bull.BullNewJobActivity;
import com.zentario.mobile.bull.BullXunjianActivity;
import com.zentario.mobile.bull.GongniuAddShopActivity;
import com.zentario.mobile.bull.GongniuCheckinActivity;
import com.zentario.mobile.bull.GongniuCheckinHistoryNewActivity;
import com.zentario.mobile.bull.GongniuPhotoActivity;
import com.zentario.mobile.bull.ShopAddressActivity;
import com.zentario.mobile.dialog.BullListDialog;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BeauListActivity;
import com.zentario.mobile.view.activity.NewMoreForAssetsActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The field-operations module: daily check-in with a photo, work records and shops from their tabs
 * of the server's menus, asset patrols from an asset's more menu, each driven through its screen
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class GongniuFieldJobTest {

    private static final String DEALER = "001000000000001";
    private SignedIn app;

    @Before
    public void signIn() throws Exception {
        app = new SignedIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(39.9219);
        here.setLongitude(116.4436);
        here.setAddrStr("北京市朝阳区建国路1号");
        here.setProvince("北京市");
        here.setCity("北京市");
        here.setDistrict("朝阳区");
        here.setStreet("建国路");
        here.setLocationDescribe("国贸附近");
        LocationClient.setLocation(here);
    }

    @After
    public void stop() {
        LocationClient.setLocation(null);
        app.stop();
    }

    @Test
    public void morningCheckInWithPhotoIsStoredAndListed() throws Exception {
        GongniuCheckinActivity checkin = Robolectric.buildActivity(GongniuCheckinActivity.class).setup().get();
        waitFor(() -> checkin.mSucc != null);
        checkin.findViewById(R.id.imgBtnGowork).performClick();
        Intent photoScreen = awaitStarted(checkin);
        assertEquals(GongniuPhotoActivity.class.getName(), photoScreen.getComponent().getClassName());

        GongniuPhotoActivity photo = Robolectric.buildActivity(GongniuPhotoActivity.class, photoScreen).setup().get();
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        jpeg(new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + photo.imagename));
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent());
        photo.findViewById(R.id.btnSubmit).performClick();
        waitFor(photo::isFinishing);

        JsonArray rows = app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "kqxx",
                "expressions", "ownerid='" + SignedIn.DEMO + "'").getAsJsonArray("data");
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0).getAsJsonObject();
        assertEquals("北京市朝阳区建国路1号国贸附近", row.get("qddz").getAsString());
        assertEquals("116.4436,39.9219", row.get("qdzb").getAsString());
        assertTrue(app.server.crm().upload(row.get("sbzp").getAsString()).length > 0);

        GongniuCheckinActivity again = Robolectric.buildActivity(GongniuCheckinActivity.class).setup().get();
        final ListView list = (ListView) again.findViewById(R.id.listCheckIn);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(!again.findViewById(R.id.imgBtnGowork).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoStageOfAnExistingDayUpdatesItsRecord() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String id = app.post("serviceName", "insert", "binding", app.binding, "objectApiName", "kqxx", "data",
                "[{\"kqrq\":\"" + today + "\",\"zwbgsj\":\"" + today + " 12:00:00\"}]")
                .getAsJsonObject("data").getAsJsonArray("ids").get(0).getAsJsonObject().get("id").getAsString();
        // the noon stage is done, the morning one is not
        ActivityController<com.torrimex.view.activity.GongniuPhotoActivity> screen = stagePhoto(true, false, true,
                "[{\"bgsj\":\"" + today + " 13:00:00\",\"kqrq\":\"" + today + "\",\"id\":\"" + id + "\"}]");
        com.torrimex.view.activity.GongniuPhotoActivity photo = screen.get();
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        jpeg(new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + photo.imagename));
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent());
        photo.findViewById(R.id.btnSubmit).performClick();
        waitFor(photo::isFinishing);
        screen.pause().stop().destroy();

        JsonObject row = only("kqxx", "ownerid='" + SignedIn.DEMO + "'");
        assertEquals(today + " 13:00:00", row.get("bgsj").getAsString());
        assertTrue(app.server.crm().upload(row.get("sbzp").getAsString()).length > 0);
    }

    @Test
    public void cancelledStagePhotoIsNotSubmitted() {
        ActivityController<com.torrimex.view.activity.GongniuPhotoActivity> screen = stagePhoto(true, true, true, "[{\"kqrq\":\"2020-01-01\"}]");
        com.torrimex.view.activity.GongniuPhotoActivity photo = screen.get();
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        photo.findViewById(R.id.btnSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("照片不能为空，请您拍照", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
    }

    /** The stage photo screen of the check-in page, given the page's stage flags and payload. */
    private static ActivityController<com.torrimex.view.activity.GongniuPhotoActivity> stagePhoto(boolean sb, boolean zw, boolean xb, String data) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.torrimex.view.activity.GongniuPhotoActivity.class)
                .putExtra("boolSb", sb).putExtra("boolZw", zw).putExtra("boolXb", xb).putExtra("mChange", data)
                .putExtra("addr", "北京市朝阳区建国路1号").putExtra("mDingwei", "上班");
        return Robolectric.buildActivity(com.torrimex.view.activity.GongniuPhotoActivity.class, open).setup();
    }

    @Test
    public void checkInWithoutAPositionIsRefused() throws Exception {
        LocationClient.setLocation(null);
        GongniuCheckinActivity checkin = Robolectric.buildActivity(GongniuCheckinActivity.class).setup().get();
        waitFor(() -> checkin.mSucc != null);
        checkin.findViewById(R.id.imgBtnGowork).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(checkin).getNextStartedActivity());
        assertEquals("定位失败,请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthHistoryShowsTodaysCheckIn() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        app.post("serviceName", "insert", "binding", app.binding, "objectApiName", "kqxx", "data",
                "[{\"kqrq\":\"" + today + "\",\"bgsj\":\"" + today + " 08:55:00\",\"qddz\":\"北京市朝阳区建国路1号\"}]");
        app.post("serviceName", "insert", "binding", app.binding, "objectApiName", "kqxx", "data",
                "[{\"kqrq\":\"2020-01-01\",\"bgsj\":\"2020-01-01 09:10:00\",\"qddz\":\"上海\"}]");
        GongniuCheckinHistoryNewActivity history = Robolectric.buildActivity(GongniuCheckinHistoryNewActivity.class).setup().get();
        final TextView time = (TextView) history.findViewById(R.id.sbtime);
        waitFor(() -> time.getText().length() > 0);
        assertEquals("08:55:00", time.getText().toString());
        assertEquals("北京市朝阳区建国路1号", ((TextView) history.findViewById(R.id.sbcontext)).getText().toString());
    }

    @Test
    public void newShopOfADealerIsStoredWithThePosition() throws Exception {
        GongniuAddShopActivity add = Robolectric.buildActivity(GongniuAddShopActivity.class, created("门店")).setup().get();
        final TextView address = (TextView) add.findViewById(R.id.et_address);
        waitFor(() -> address.getText().length() > 0);
        pickDealer(add.findViewById(R.id.tv_jxs));
        ((EditText) add.findViewById(R.id.et_shop_name)).setText("国贸门店");
        ((EditText) add.findViewById(R.id.et_persion_name)).setText("赵强");
        ((EditText) add.findViewById(R.id.et_tel)).setText("13900000031");
        View save = add.findViewById(R.id.save);
        for (int tap = 0; tap < 2; tap++) { // a quick double tap stores one shop
            save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            ShadowLooper.idleMainLooper();
        }
        waitFor(add::isFinishing);
        idle(500);

        JsonObject shop = only("mendian", "name = '国贸门店'");
        assertEquals(DEALER, shop.get("dyjxs").getAsString());
        assertEquals("116.4436,39.9219", shop.get("dzzb").getAsString());
        assertEquals("北京市北京市朝阳区建国路国贸附近", shop.get("mddz").getAsString());
        assertEquals("草稿", shop.get("spzt").getAsString());
    }

    @Test
    public void shopWithoutPositionGetsTheDevicePosition() throws Exception {
        String id = app.post("serviceName", "insert", "binding", app.binding, "objectApiName", "mendian",
                "data", "[{\"name\":\"望京门店\",\"dyjxs\":\"" + DEALER + "\"}]")
                .getAsJsonObject("data").getAsJsonArray("ids").get(0).getAsJsonObject().get("id").getAsString();
        BeauListActivity shops = Robolectric.buildActivity(BeauListActivity.class, SignedIn.tapMenuTab("门店")).setup().get();
        final ListView rows = CrmRecordsJobTest.firstList(shops.findViewById(R.id.testsss));
        final View[] row = new View[1];
        waitFor(() -> (row[0] = row(rows, "望京门店")) != null);
        row[0].performClick();
        final BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, awaitStarted(shops)).setup().get();
        detail.findViewById(R.id.bianji).performClick();
        Intent open = awaitStarted(detail);
        assertEquals(id, open.getStringExtra("id"));
        ShopAddressActivity screen = Robolectric.buildActivity(ShopAddressActivity.class, open).setup().get();
        final TextView name = (TextView) screen.findViewById(R.id.tv_shop_name);
        final TextView position = (TextView) screen.findViewById(R.id.tv_zb);
        waitFor(() -> "望京门店".contentEquals(name.getText()) && position.getText().length() > 0);
        screen.findViewById(R.id.save).performClick();
        waitFor(screen::isFinishing);

        JsonObject shop = only("mendian", "id = '" + id + "'");
        assertEquals("116.4436,39.9219", shop.get("dzzb").getAsString());
        assertEquals("朝阳区", shop.get("xq").getAsString());
    }

    @Test
    public void workRecordWithAPhotoFromTheGalleryIsStored() throws Exception {
        File picture = jpeg(new File(Environment.getExternalStorageDirectory(), "shelf.jpg"));
        Uri inGallery = RuntimeEnvironment.getApplication().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values(picture));
        BullNewJobActivity job = Robolectric.buildActivity(BullNewJobActivity.class, created("工作记录")).setup().get();
        pickDealer(job.findViewById(R.id.jxs_bull));
        final TextView type = (TextView) job.findViewById(R.id.bull_job_type);
        waitFor(() -> {
            type.performClick();
            return ShadowDialog.getLatestDialog() instanceof BullListDialog;
        });
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.bull_list_changeGZ);
        types.performItemClick(null, 0, 0);
        assertEquals("巡店", type.getText().toString());

        job.findViewById(R.id.image1_bull).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(job).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(job).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(inGallery));
        ((EditText) job.findViewById(R.id.qkms_bull)).setText("货架陈列整齐");
        job.findViewById(R.id.newjob_save).performClick();
        waitFor(job::isFinishing);

        JsonObject record = only("gzjl", "gzlx = '巡店'");
        assertEquals("货架陈列整齐", record.get("qkms").getAsString());
        assertEquals(DEALER, record.get("dyjxs").getAsString());
        assertEquals("新建", record.get("zt").getAsString());
        assertTrue(app.server.crm().upload(record.get("xctp1").getAsString()).length > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void assetPatrolWithAPhotoIsStored() throws Exception {
        JsonObject asset = only("yxzc", "name = '朝阳门店展架'");
        Intent open = new Intent().putExtra("beau.name", "营销资产").putExtra("isAssets", true)
                .putExtra("beau.nameid", "20176482973AACCaRHOl").putExtra("beau.id", asset.get("id").getAsString());
        final BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, open).setup().get();
        waitFor(() -> "朝阳门店展架".contentEquals(((TextView) detail.findViewById(R.id.beau_name)).getText()));
        final Intent[] more = new Intent[1];
        waitFor(() -> {
            detail.findViewById(R.id.gengduo).performClick();
            return (more[0] = shadowOf(detail).getNextStartedActivity()).hasExtra("mBeauInfo.relationCreateUrl");
        });
        NewMoreForAssetsActivity actions = Robolectric.buildActivity(NewMoreForAssetsActivity.class, more[0]).setup().get();
        ListView list = (ListView) actions.findViewById(R.id.new_selece_listview);
        int patrolEntry = 0;
        while (!"新建营销资产管理记录".equals(list.getAdapter().getItem(patrolEntry))) patrolEntry++;
        list.getAdapter().getView(patrolEntry, null, list).performClick();
        BullXunjianActivity patrol = Robolectric.buildActivity(BullXunjianActivity.class, awaitStarted(actions)).setup().get();
        patrol.findViewById(R.id.photo_1).performClick();
        Intent camera = shadowOf(patrol).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + output.getLastPathSegment()));
        shadowOf(patrol).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Field photoId = BullXunjianActivity.class.getDeclaredField("img1Id");
        photoId.setAccessible(true);
        waitFor(() -> !"".equals(photoId.get(patrol)));
        ((EditText) patrol.findViewById(R.id.qkms_bull)).setText("展架完好");
        patrol.findViewById(R.id.save_xunjian).performClick();
        waitFor(patrol::isFinishing);

        JsonObject record = only("yxzcgljl", "dyyxzc = '" + asset.get("id").getAsString() + "'");
        assertEquals("巡检", record.get("czlx").getAsString());
        assertEquals("展架完好", record.get("qkms").getAsString());
        assertEquals("116.4436,39.9219", record.get("czzb").getAsString());
        assertTrue(app.server.crm().upload(record.get("xctp1").getAsString()).length > 0);
    }

    /** The screen the create button of a tab's list opens. */
    private static Intent created(String tab) {
        BeauListActivity list = Robolectric.buildActivity(BeauListActivity.class, SignedIn.tapMenuTab(tab)).setup().get();
        list.findViewById(R.id.beau_bottom_create).performClick();
        return awaitStarted(list);
    }

    /** Picks the dealer in a form's dealer picker, once its list of dealers has come. */
    private static void pickDealer(final View picker) {
        waitFor(() -> {
            picker.performClick();
            return ShadowDialog.getLatestDialog() instanceof BullListDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ListView dealers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.bull_list_changeJXS);
        dealers.performItemClick(null, 0, 0);
        assertEquals("北京星河贸易", ((TextView) picker).getText().toString());
        ShadowLooper.idleMainLooper();
    }

    private static View row(ListView rows, String name) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof BeauListEntity && name.equals(((BeauListEntity) item).getName())) return rows.getAdapter().getView(i, null, rows);
        }
        return null;
    }

    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static ContentValues values(File picture) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, picture.getPath());
        return values;
    }

    private JsonObject only(String objectApiName, String expressions) throws Exception {
        JsonArray rows = app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", objectApiName,
                "expressions", expressions).getAsJsonArray("data");
        assertEquals(1, rows.size());
        return rows.get(0).getAsJsonObject();
    }

    /** The device's media store: keeps the rows the camera screen registers. */
    public static class Media extends ContentProvider {
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String path = values.getAsString(MediaStore.Images.Media.DATA);
            paths.add(path != null ? path : Environment.getExternalStorageDirectory() + "/Pictures/" + (paths.size() + 1) + ".jpg");
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(paths.get((int) ContentUris.parseId(uri) - 1));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{paths.get((int) ContentUris.parseId(uri) - 1)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
