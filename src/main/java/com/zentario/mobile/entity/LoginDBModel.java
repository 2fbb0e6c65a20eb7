/*
 * Maps one saved login per user name to the LiteOrm table "login" and converts the password with
 * AES, using the key from Tools.getpassword(). getDecrypt turns the stored value back into plain
 * text, while getPasswordEncrypt and encryptPassword produce the encrypted form. None of them
 * throws, because each catches failures and falls back to a value.
 */
package com.zentario.mobile.entity;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.Tools;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 登录信息数据库表，username 为主键
 */
@Table("login")
public class LoginDBModel {

    public static final String COL_USERID = "userid";
    public static final String COL_USERNAME = "username";
    // not null
    public static final String COL_LASTLOGIN = "lastlogin";
    public static final String COL_ISMD5 = "ismd5"; // 当前密码是否是md5
    public static final String COL_IS_AUTO = "isAutoLogin"; // 是否自动登录
    public static final String COL_IS_REMEMBER = "isRememberUser"; //是否记住密码

    /**
     * The key is assigned by the caller rather than generated, so userName must be set before the
     * row is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @NotNull
    @Column(COL_USERNAME)
    public String userName;
    @NotNull
    @Column(COL_LASTLOGIN)
    public long lastLogin;
    @Column(COL_USERID)
    public String userId;

    public String password;
    @Column(COL_ISMD5)
    public boolean isMD5 = false;
    /**
     * New objects default to auto-login and a remembered user unless the caller clears these
     * flags.
     */
    @Column(COL_IS_AUTO)
    public boolean isAutoLogin = true;
    @Column(COL_IS_REMEMBER)
    public boolean isRememberUser = true;


    /**
     * 解密存储的密码，解密失败时返回原值
     */
    public String getDecrypt()
    {
        // A null or blank password is returned as is. If decryption throws, the stack trace is
        // printed and the stored text is returned unchanged.
        if(StringUtils.isNotBlank(password)) {
            try {
                return AESUtils.decrypt(Tools.getpassword(),password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return password;
    }

    public String getPasswordEncrypt()
    {
        try {
            return AESUtils.encrypt(Tools.getpassword(),password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty result means encryption threw. encryptPassword below does the same for any
        // given text, without needing an instance.
        return "";
    }

    public static String encryptPassword(String password)
    {
        try {
            return AESUtils.encrypt(Tools.getpassword(),password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

}
