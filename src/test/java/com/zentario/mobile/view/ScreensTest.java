package com.zentario.mobile.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CallLog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CallLogEntity;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BeauLitterListActivity;
import com.zentario.mobile.view.activity.BusinesscardScanningActivity;
import com.zentario.mobile.view.activity.CallLogActivity;
import com.zentario.mobile.view.activity.ExaminationAndApprovalOfHistoryActivty;
import com.zentario.mobile.view.activity.ImagePagerActivity;
import com.zentario.mobile.view.activity.NameCordKingActivity;
import com.zentario.mobile.view.activity.SelectPictureNamecordActivity;
import com.zentario.mobile.view.activity.TaskManagementActivty;
import com.zentario.mobile.view.activity.TaskManagementHistoryActivty;
import com.zentario.mobile.view.dynamic.dynamic.DynamicCompanyFragment;
import com.zentario.mobile.view.dynamic.relevant.RelevantChatFragment;
import com.zentario.mobile.view.mymodel.my;
import com.zentario.mobile.view.schedule.SubStaffListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrimex.view.activity.ApprovalPendingActivity;
import com.torrimex.view.activity.AtContaxtActivity_;
import com.torrimex.view.activity.MyApproval;
import com.torrimex.view.activity.RefuseActivityDialog;
import com.torrimex.view.activity.beautMore.ConvertPupopActivity;
import com.torrimex.view.activity.beautMore.NewInputNameActivity;

import checkauto.camera.com.ImageChooser;
import checkauto.camera.com.RecogOpera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.zentario.mobile.support.SignedIn;
import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.idle;
import static com.zentario.mobile.support.SignedIn.waitFor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The missing screens, each doing its job against the server stand-in after signing in as "demo".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ScreensTest {

    private static final String DEMO = SignedIn.DEMO;
    private static final String LISI = SignedIn.LISI;
    private static final String WORK_ITEM = "wi0000000000001";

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
    public void approvalsListShowsThePendingApprovalAndOpensIt() {
        final TaskManagementActivty activity = Robolectric.buildActivity(TaskManagementActivty.class).setup().get();
        final ListView list = firstList(activity.findViewById(R.id.listview1));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) instanceof my);

        my item = (my) list.getAdapter().getItem(0);
        assertEquals("星河贸易年度采购", item.objname);
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApprovalPendingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WORK_ITEM, ((my) next.getSerializableExtra("extra")).workItemid);
        assertEquals("金额 120000", next.getStringExtra("zhaiyao"));
    }

    @Test
    public void approvalHistoryWithNoStepsYetOpensEmpty() {
        Intent intent = new Intent().putExtra("objecttype", "业务机会").putExtra("relatedId", "002000000000001").putExtra("title", "审批");
        final TaskManagementHistoryActivty activity = Robolectric.buildActivity(TaskManagementHistoryActivty.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the delayed first refresh starts
        waitFor(() -> activity.findViewById(R.id.again_allocation).getVisibility() == View.GONE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.vertical_timeline)).getAdapter().getCount());
    }

    @Test
    public void approvalHistoryPulledTwiceListsEachStepOnce() {
        final ExaminationAndApprovalOfHistoryActivty activity = Robolectric.buildActivity(ExaminationAndApprovalOfHistoryActivty.class,
                new Intent().putExtra("relatedId", "002000000000001")).setup().get();
        final ListAdapter rows = ((ListView) activity.findViewById(R.id.listview)).getAdapter();
        final int[] replies = {0};
        rows.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                replies[0]++;
            }
        });
        activity.onRefreshBegin(null);
        waitFor(() -> replies[0] == 1);
        activity.onRefreshBegin(null);
        waitFor(() -> replies[0] == 2);
        assertEquals(1, rows.getCount());
    }

    @Test
    public void rejectingSendsTheCommentAndClosesTheApproval() throws Exception {
        Intent intent = new Intent().putExtra("workItemId", WORK_ITEM).putExtra("isRequired", "true").putExtra("weizhi", "xiangqing");
        final RefuseActivityDialog activity = Robolectric.buildActivity(RefuseActivityDialog.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.editTextContent)).setText("预算不足");
        activity.findViewById(R.id.quedingsure).performClick();
        Intent next = awaitStarted(activity);

        assertEquals(TaskManagementActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("jujue", next.getStringExtra("zhuangtai"));
        JsonObject step = lastStep();
        assertEquals("Rejected", step.get("stepStatus").getAsString());
        assertEquals("预算不足", step.get("comments").getAsString());
    }

    @Test
    public void reassigningSendsThePickedColleague() throws Exception {
        Intent intent = new Intent().putExtra("workItemId", WORK_ITEM).putExtra("isRequired", "false")
                .putExtra("weizhi", "xiangqing").putExtra("personname", "王明");
        final MyApproval activity = Robolectric.buildActivity(MyApproval.class, intent).setup().get();
        activity.findViewById(R.id.btnSelectorPerson).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        assertEquals(AtContaxtActivity_.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("name", "李四,").putExtra("userId", LISI));
        assertEquals("李四", ((TextView) activity.findViewById(R.id.btnSelectorPerson)).getText().toString());
        activity.findViewById(R.id.quedingsure).performClick();
        Intent next = awaitStarted(activity);

        assertEquals(TaskManagementActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("Reassign", lastStep().get("stepStatus").getAsString());
        assertEquals(0, app.post("serviceName", "getApprovalPendingSize", "binding", app.binding)
                .getAsJsonObject("data").get("aprvpendingsize").getAsInt());
    }

    @Test
    public void colleaguePickerHandsBackTheUserId() {
        final AtContaxtActivity_ activity = Robolectric.buildActivity(AtContaxtActivity_.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.chat_contaxt_list);
        waitFor(() -> indexOf(list, LISI) >= 0);

        int position = indexOf(list, LISI);
        list.performItemClick(null, position, 0);
        activity.findViewById(R.id.finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(LISI, result.getStringExtra("userId"));
        assertEquals("李四,", result.getStringExtra("name"));
    }

    @Test
    public void callLogMatchesNumbersToContacts() {
        Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
        CallLogActivity activity = Robolectric.buildActivity(CallLogActivity.class,
                new Intent().putExtra("jurisdiction", 1)).setup().get();
        final ListAdapter adapter = ((ListView) activity.findViewById(R.id.call_log_list)).getAdapter();
        assertEquals(2, adapter.getCount());
        waitFor(() -> ((CallLogEntity) adapter.getItem(0)).id != null);

        CallLogEntity matched = (CallLogEntity) adapter.getItem(0);
        assertEquals("003000000000001", matched.id);
        assertEquals("陈静", matched.name);
        assertEquals(null, ((CallLogEntity) adapter.getItem(1)).id);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCardPhotoFromTheGalleryIsSavedAsALeadOrAnAccountWithItsContact() throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("姓名", "赵明");
        fields.put("职务/部门", "采购经理");
        fields.put("手机", "13900001234");
        fields.put("公司", "天津远航物流");
        Intent saved = saveCard(0, "lead", fields);
        JsonArray rows = app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "Lead",
                "expressions", "name = '赵明'").getAsJsonArray("data");
        assertEquals(1, rows.size());
        JsonObject lead = rows.get(0).getAsJsonObject();
        assertEquals(lead.get("id").getAsString(), saved.getStringExtra("web"));
        assertEquals("13900001234", lead.get("phone").getAsString());
        assertEquals("天津远航物流", lead.get("company").getAsString());
        assertEquals("采购经理", lead.get("zhiwu").getAsString());
        assertEquals(DEMO, lead.get("ownerid").getAsString());

        // as an account: the new account shows its phone and the contact saved with it
        fields.put("电话", "022-5550199");
        fields.put("地址", "天津市河西区");
        BeauInfoActivity account = Robolectric.buildActivity(BeauInfoActivity.class, saveCard(1, "account", fields)).setup().get();
        final TextView sub = (TextView) account.findViewById(R.id.beau_name_sub);
        waitFor(() -> sub.getText().toString().startsWith("022-5550199"));
        account.findViewById(R.id.beau_about).performClick();
        final ListView related = (ListView) account.findViewById(R.id.beau_info_about_listview);
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getCount() > 0
                && "联系人".equals(((BeauInfoEntity.ObjRelation) related.getAdapter().getItem(0)).relationName)
                && "1".equals(((BeauInfoEntity.ObjRelation) related.getAdapter().getItem(0)).relationSize));
    }

    @Test
    public void cardScanOfAPickedPhotoLeavesThePhotoAsItWas() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImageChooser.PERMISSION);
        SelectPictureNamecordActivity photo = Robolectric.buildActivity(SelectPictureNamecordActivity.class, new Intent().putExtra("codes", "lead")).setup().get();
        photo.findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(photo).getNextStartedActivity();
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(90, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] taken = Files.readAllBytes(card.toPath());
        RecogOpera.setCard(null);
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        shadowOf(photo).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertArrayEquals(taken, Files.readAllBytes(card.toPath()));
    }

    /** Picks the card photo for the scan list's item and saves the recognised fields; the screen opened after saving. */
    private Intent saveCard(int item, String codes, Map<String, String> fields) throws Exception {
        BusinesscardScanningActivity activity = Robolectric.buildActivity(BusinesscardScanningActivity.class).setup().get();
        idle(500);
        activity.onClickItem(item);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPictureNamecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(codes, next.getStringExtra("codes"));
        assertTrue(next.getBooleanExtra("kehuqx", false));
        assertTrue(next.getBooleanExtra("contastqx", false));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImageChooser.PERMISSION);
        SelectPictureNamecordActivity photo = Robolectric.buildActivity(SelectPictureNamecordActivity.class, next).setup().get();
        photo.findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(photo).getNextStartedActivity();
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(90, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecogOpera.setCard(fields);
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        Intent recognised = shadowOf(photo).getNextStartedActivity();
        assertEquals(NameCordKingActivity.class.getName(), recognised.getComponent().getClassName());

        NameCordKingActivity form = Robolectric.buildActivity(NameCordKingActivity.class, recognised).setup().get();
        form.findViewById(R.id.top_more).performClick();
        return awaitStarted(form);
    }

    @Test
    public void subordinatesAreListed() {
        SubStaffListActivity activity = Robolectric.buildActivity(SubStaffListActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        waitFor(() -> indexOf(list, LISI) >= 0 && indexOf(list, "005000000000003") >= 0);
        assertTrue(indexOf(list, DEMO) < 0);
    }

    @Test
    public void companyTimelineShowsColleaguesPosts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicCompanyFragment fragment = new DynamicCompanyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        fragment.onRefreshData();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) instanceof DynamicModel);
        assertEquals(LISI, ((DynamicModel) list.getAdapter().getItem(0)).authorId);
    }

    @Test
    public void recordChatterShowsThePostsAboutTheRecord() throws Exception {
        app.post("serviceName", "addMicroPostF", "binding", app.binding, "data", "{\"body\":\"报价已发出\",\"targetId\":\"001000000000001\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("web", "001000000000001")).setup().get();
        RelevantChatFragment fragment = new RelevantChatFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        fragment.onRefreshData();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) instanceof DynamicModel);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals(DEMO, ((DynamicModel) list.getAdapter().getItem(0)).authorId);
    }

    @Test
    public void imageViewerStartsAtTheTappedImage() {
        String image = app.server.rootUrl() + "/distributor.action?serviceName=showChatterImage&type=user&binding=" + app.binding + "&id=";
        Intent intent = new Intent().putExtra("image_urls", new String[]{image + DEMO, image + LISI, image + "005000000000003"})
                .putExtra("FeedFiles", new String[]{"a.jpg", "b.jpg", "c.jpg"}).putExtra("image_index", 1);
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.image_indicator)).getText().toString());
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.image_pager)).getCurrentItem());
    }

    @Test
    public void relatedListShowsTheRecordsRows() {
        Intent intent = new Intent().putExtra("name", "联系人").putExtra("recordId", "001000000000001")
                .putExtra("layoutId", "rel001003").putExtra("relatedlistId", "rel001003");
        BeauLitterListActivity activity = Robolectric.buildActivity(BeauLitterListActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.litter_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().contains("陈静"));
    }

    @Test
    public void convertStatePickerHandsBackTheChosenState() {
        ConvertPupopActivity activity = Robolectric.buildActivity(ConvertPupopActivity.class,
                new Intent().putExtra("state", "")).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.convert_state_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent().getStringExtra("mName"));
    }

    @Test
    public void ownerPickerFindsUsersByName() {
        NewInputNameActivity activity = Robolectric.buildActivity(NewInputNameActivity.class,
                new Intent().putExtra("User", "输入新所有人名称")).setup().get();
        ((EditText) activity.findViewById(R.id.input_name_edit)).setText("李");
        final ListView list = (ListView) activity.findViewById(R.id.input_name_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals(LISI, shadowOf(activity).getResultIntent().getStringExtra("mId"));
        assertEquals("李四", shadowOf(activity).getResultIntent().getStringExtra("Name"));
    }

    /** A phone call log: a call from the contact's mobile, then one from an unknown number. */
    public static class Calls extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            long now = System.currentTimeMillis();
            for (Object[] call : new Object[][]{{"13900000011", now - 60000L, 95L, CallLog.Calls.INCOMING_TYPE},
                    {"02155550199", now - 3600000L, 0L, CallLog.Calls.MISSED_TYPE}}) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    row.add(CallLog.Calls.NUMBER.equals(column) ? call[0] : CallLog.Calls.DATE.equals(column) ? call[1]
                            : CallLog.Calls.DURATION.equals(column) ? call[2] : CallLog.Calls.TYPE.equals(column) ? call[3] : null);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static int indexOf(ListView list, String userId) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof CoworkerEntity && userId.equals(((CoworkerEntity) item).getId())) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject lastStep() throws Exception {
        JsonObject reply = app.post("serviceName", "getApprovalHistory", "binding", app.binding, "relatedId", "002000000000001");
        com.google.gson.JsonArray steps = reply.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("instancehis");
        return steps.get(steps.size() - 1).getAsJsonObject();
    }
}
