package com.zentario.cloudframe.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens register with EventEngine and get the events posted while they are registered.
 */
@RunWith(RobolectricTestRunner.class)
public class EventEngineTest {

    public static class Screen implements IEventLife {
        public final List<Object> seen = new ArrayList<>();

        @Override
        public void register() {
            EventEngine.register(this);
        }

        @Override
        public void unRegister() {
            EventEngine.uregister(this);
        }

        public void onEventMainThread(MenuToggleEventR e) {
            seen.add(e);
        }

        public void onEventMainThread(StartWebEvent e) {
            seen.add(e);
        }

        public void onEvent(MenuToggleEvent e) {
            seen.add(e);
        }
    }

    @Test
    public void deliversWhileRegisteredAndToTheRightTypeOnly() {
        Screen screen = new Screen();
        screen.register();
        screen.register();
        MenuToggleEventR right = new MenuToggleEventR(false, true);
        EventEngine.post(right);
        EventEngine.post(new MenuToggleEvent(true, true));
        StartWebEvent web = new StartWebEvent();
        web.setOk(true);
        EventEngine.post(web);
        EventEngine.post("nobody listens");
        assertEquals(3, screen.seen.size());
        assertSame(right, screen.seen.get(0));
        assertTrue(((MenuToggleEventR) screen.seen.get(0)).isToggle);
        assertTrue(screen.seen.get(1) instanceof MenuToggleEvent);
        assertFalse(((StartWebEvent) screen.seen.get(2)).isError());

        screen.unRegister();
        EventEngine.post(new MenuToggleEventR(true, true));
        assertEquals(3, screen.seen.size());
    }

    @Test
    public void eventsCarryOkMessageAndData() {
        DataEvent<String> e = new DataEvent<>();
        assertTrue(e.isError());
        e.setOk(true);
        e.setData("d");
        e.setStatusCode(10006);
        e.setMessage("m");
        assertFalse(e.isError());
        assertEquals("d", e.getData());
        assertEquals(10006, e.getStatusCode());
        assertEquals("m", e.getMessage());
        assertEquals("id1", new BullKaoQInEvent("id1").imgurl);
    }
}
