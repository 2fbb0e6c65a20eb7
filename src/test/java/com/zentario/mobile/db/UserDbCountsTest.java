package com.zentario.mobile.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zentario.mobile.entity.Message;
import com.zentario.mobile.entity.chat.DraftBox;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The badges of the main screen and the "me" tab are the counts of the per-user stores.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDbCountsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pushedTasksAreCountedUntilViewed() throws Exception {
        TaskDB tasks = new TaskDB(context, "u1chat");
        EventDB events = new EventDB(context, "u1chat");
        assertEquals(0, tasks.getNewTaskNum());

        DbUtils db = DbUtils.create(context, "u1chat");
        db.save(new TaskDB.TaskMessage());
        db.save(new TaskDB.TaskMessage());
        db.save(new EventDB.EventMessage());
        assertEquals(2, tasks.getNewTaskNum());
        assertEquals(1, events.getNewEventNum());

        tasks.deleteTaskAll();
        assertEquals(0, tasks.getNewTaskNum());
        assertEquals(1, events.getNewEventNum());
        assertEquals(0, new ApprovalDB(context, "u2chat").getNewApprovalNum());
    }

    @Test
    public void newDraftsAreCountedAndTheLastIsShown() throws Exception {
        DraftBoxDB drafts = new DraftBoxDB(context, "u1box.db");
        assertFalse(drafts.isExit());
        assertEquals(0, drafts.getNewDraftBoxNum());
        assertNull(drafts.getLastDraftBox());

        DbUtils db = DbUtils.create(context, "u1box.db");
        db.save(draft("2024-05-01 09:00:00", "1"));
        db.save(draft("2024-05-02 09:00:00", "0"));
        db.save(draft("2024-05-03 09:00:00", "1"));
        assertTrue(drafts.isExit());
        assertEquals(2, drafts.getNewDraftBoxNum());
        assertEquals("2024-05-03 09:00:00", drafts.getLastDraftBox().getTime());

        drafts.deleteById(DraftBox.class, drafts.getLastDraftBox().getId());
        assertEquals(1, drafts.getNewDraftBoxNum());
        assertEquals(2, drafts.findAllDraftBox(DraftBox.class).size());
    }

    @Test
    public void readingMessagesClearsTheNewCountButKeepsThem() throws Exception {
        MessageDB messages = new MessageDB(context, "u1message");
        DbUtils db = DbUtils.create(context, "u1message");
        db.save(message("m1", "欢迎"));
        db.save(message("m2", "新版本"));
        assertEquals(2, messages.getNewMessageNum());
        assertEquals("m2", messages.getLastMessage().getId());

        messages.clearMessageNum();
        assertEquals(0, messages.getNewMessageNum());
        assertEquals(2, messages.findAllMessage(Message.class).size());
        assertEquals("m2", messages.getLastMessage().getId());

        messages.deleteById(Message.class, "m1");
        assertEquals(1, messages.findAllMessage(Message.class).size());
    }

    private static DraftBox draft(String time, String isNew) {
        DraftBox box = new DraftBox();
        box.setType("2");
        box.setTime(time);
        box.setIsNew(isNew);
        return box;
    }

    private static Message message(String id, String text) throws Exception {
        Message message = new Message();
        set(message, "id", id);
        set(message, "context", text);
        message.setIsNew("1");
        return message;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
