package com.zentario.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login history keeps the password AES-encrypted with Tools.getpassword(); auto-login
 * decrypts it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {

    @Test
    public void storedPasswordDecryptsToTheTypedOne() throws Exception {
        String stored = AESUtils.encrypt(Tools.getpassword(), "p@ss 密码1");
        assertFalse(stored.contains("p@ss"));
        assertEquals("p@ss 密码1", AESUtils.decrypt(Tools.getpassword(), stored));
        assertEquals("p@ss 密码1", AESUtils.getDePassword(stored));
    }

    @Test
    public void eachEncryptionDiffersButAllDecrypt() throws Exception {
        String a = AESUtils.encrypt("k", "secret");
        String b = AESUtils.encrypt("k", "secret");
        assertNotEquals(a, b);
        assertEquals("secret", AESUtils.decrypt("k", b));
    }

    @Test
    public void undecryptableTextGivesEmptyPassword() throws Exception {
        assertEquals("", AESUtils.getDePassword("not hex"));
        assertEquals("", AESUtils.getDePassword(AESUtils.encrypt("other key", "secret")));
    }
}
