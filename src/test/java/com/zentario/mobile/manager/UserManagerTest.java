package com.zentario.mobile.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.zentario.cloudframe.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The signed-in user survives a restart of the process; logging out and clearing end the session.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Before
    public void freshProcess() throws Exception {
        restart();
    }

    @Test
    public void savedUserIsReadBackAfterARestart() throws Exception {
        assertFalse(UserManager.getManager().isLogin());
        assertNull(UserManager.getManager().getUser().userId);

        UserModel user = new UserModel();
        user.userId = "005A1";
        user.userName = "王五";
        user.orgId = "org9";
        user.isBoundMfa = true;
        UserManager.getManager().saveUser(user);

        restart();
        UserModel read = UserManager.getManager().getUser();
        assertEquals("005A1", read.userId);
        assertEquals("王五", read.userName);
        assertEquals("org9", read.orgId);
        assertTrue(read.isBoundMfa);
        assertTrue(UserManager.getManager().isLogin());
    }

    @Test
    public void logoutAndClearEndTheSession() throws Exception {
        UserModel user = new UserModel();
        user.userId = "005A1";
        UserManager.getManager().saveUser(user);

        UserManager.getManager().savezhuxiao(true);
        restart();
        assertFalse(UserManager.getManager().isLogin());
        assertEquals("005A1", UserManager.getManager().getUser().userId);

        UserManager.getManager().saveUser(user);
        assertTrue(UserManager.getManager().isLogin());
        UserManager.getManager().clearUser();
        assertNull(UserManager.getManager().getUser().userId);
        restart();
        assertFalse(UserManager.getManager().isLogin());
    }

    @Test
    public void firstRunAndLogoArePerDevice() throws Exception {
        assertTrue(UserManager.getManager().isFrist());
        UserManager.getManager().saveFrist(false);
        restart();
        assertFalse(UserManager.getManager().isFrist());

        UserModel user = new UserModel();
        user.userId = "005A1";
        UserManager.getManager().saveUser(user);
        assertNull(UserManager.getManager().getLogo());
        UserManager.getManager().saveLogo(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Bitmap logo = UserManager.getManager().getLogoId("005A1");
        assertNotNull(logo);
        assertEquals(40, logo.getWidth());
        assertNull(UserManager.getManager().getLogoId("005B2"));
    }

    /** Forgets the in-memory user, as a new process would. */
    private static void restart() throws Exception {
        Field f = UserManager.class.getDeclaredField("manager");
        f.setAccessible(true);
        f.set(null, null);
    }
}
