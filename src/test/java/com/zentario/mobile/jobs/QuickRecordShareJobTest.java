package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.torrimex.view.activity.picutils.DrawAct;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.im.ui.ChatActivity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.im.ConversationListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * J7 on an account's detail: 快速记录 sends a text note, stored as an event on the account, and a
 * held voice note, stored by uploadYY; 分享 → 云信 opens the drawing screen on the screenshot, whose
 * hand-off lets a picked conversation receive the record's name and the picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class QuickRecordShareJobTest {

    private static final String ACCOUNT = "001000000000001";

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
    public void quickRecordStoresANoteAndAVoiceAndTheShareSendsThePictureToAChat() throws Exception {
        BeauInfoActivity detail = openAccount();
        detail.findViewById(R.id.kuaisujilu).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.context_text)).setText("客户要报价");
        note.findViewById(R.id.relevant_fasong).performClick();
        waitFor(() -> app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "Event",
                "expressions", "relateid = '" + ACCOUNT + "' and remark = '客户要报价'").getAsJsonArray("data").size() == 1);

        detail.findViewById(R.id.kuaisujilu).performClick();
        Dialog record = ShadowDialog.getLatestDialog();
        record.findViewById(R.id.btnVoice).performClick();
        View hold = record.findViewById(R.id.recordButton);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        try (FileOutputStream voice = new FileOutputStream((String) ReflectionHelpers.getField(hold, "mFilePath"))) {
            voice.write("#!AMR\n".getBytes("UTF-8"));
        }
        Thread.sleep(1100); // a note under a second is dropped
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> ShadowToast.showedToast(detail.getString(R.string.yuyin_success)));

        String colleague = chatWithAColleague();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File screenshot = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/lyj.jpg");
        screenshot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        WebView page = (WebView) detail.findViewById(R.id.webview);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100); // the record's page has loaded
        detail.findViewById(R.id.beau_fenxiang).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != record && ShadowDialog.getLatestDialog().findViewById(R.id.btnYunXin) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYunXin).performClick();
        Intent draw = awaitStarted(detail);
        assertEquals(DrawAct.class.getName(), draw.getComponent().getClassName());
        DrawAct drawing = Robolectric.buildActivity(DrawAct.class, draw).setup().get();
        drawing.YunXin();
        String picture = drawing.getSharedPreferences("data", Context.MODE_PRIVATE).getString("lyj", null);

        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class, awaitStarted(drawing)).setup().get();
        ListView conversations = (ListView) list.findViewById(R.id.conversation_list);
        conversations.performItemClick(null, 0, 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, awaitStarted(list)).setup().get();

        List<EMMessage> sent = EMChatManager.getInstance().getMessages(colleague);
        assertEquals("客户 :北京星河贸易", sent.get(1).getText());
        assertEquals(picture, sent.get(2).getImage());
        ListView messages = (ListView) chat.findViewById(R.id.chat_list);
        View row = messages.getAdapter().getView(2, null, messages);
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat_item_image).getVisibility());
    }

    private BeauInfoActivity openAccount() {
        Intent account = new Intent().putExtra("beau.name", "客户").putExtra("beau.nameid", "account").putExtra("beau.id", ACCOUNT);
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, account).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.beau_name);
        waitFor(() -> "北京星河贸易".equals(name.getText().toString()));
        return detail;
    }

    /** Signs in to chat as the main screen does and lets 李四 write first, so a conversation is listed. */
    private String chatWithAColleague() {
        String me = SignedIn.signInToChat();
        String colleague = ContactsManager.getInstance().encodeHXuserName(SignedIn.LISI);
        EMChatManager.getInstance().receiveMessage(new EMMessage(colleague, me, "在吗"));
        return colleague;
    }
}
