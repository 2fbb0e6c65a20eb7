package com.zentario.mobile.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.im.ui.ChatActivity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.im.ConversationListActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Signed in as demo, with the colleagues synced from the server: a text sent from the chat with
 * 李四 shows in the conversation list under her name; a message that arrives raises the
 * conversation's unread count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ChatJobTest {

    private SignedIn app;
    private String me;
    private String colleague;

    @Before
    public void signIn() throws Exception {
        app = new SignedIn();
        // the chat names the main screen signs in under and a colleague's profile opens a chat with
        colleague = ContactsManager.getInstance().encodeHXuserName(SignedIn.LISI);
        ContactsManager.getInstance().syncContactes();
        me = SignedIn.signInToChat();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void sentTextIsListedAndIncomingMessageCountsAsUnread() {
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", colleague).putExtra("userName", "李四");
        ActivityController<ChatActivity> chatController = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        ChatActivity chatActivity = chatController.get();
        assertEquals("李四", text(chatActivity.findViewById(R.id.chat_title)));
        ((EditText) chatActivity.findViewById(R.id.chat_edit)).setText("明天开会");
        chatActivity.findViewById(R.id.chat_send).performClick();
        ListView messages = (ListView) chatActivity.findViewById(R.id.chat_list);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("", text(chatActivity.findViewById(R.id.chat_edit)));
        chatController.pause().stop();

        Intent list = new Intent(RuntimeEnvironment.getApplication(), ConversationListActivity.class)
                .putExtra("url", "lyj");
        ConversationListActivity listActivity = Robolectric.buildActivity(ConversationListActivity.class, list)
                .setup().get();
        ListView conversations = (ListView) listActivity.findViewById(R.id.conversation_list);
        assertEquals(1, conversations.getAdapter().getCount());
        View row = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("李四", text(row.findViewById(R.id.conversation_name)));
        assertEquals("明天开会", text(row.findViewById(R.id.conversation_message)));
        assertEquals(View.GONE, row.findViewById(R.id.conversation_unread).getVisibility());

        EMChatManager.getInstance().receiveMessage(new EMMessage(colleague, me, "好的"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, EMChatManager.getInstance().getUnreadMsgsCount());
        row = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("好的", text(row.findViewById(R.id.conversation_message)));
        assertEquals("1", text(row.findViewById(R.id.conversation_unread)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.conversation_unread).getVisibility());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
