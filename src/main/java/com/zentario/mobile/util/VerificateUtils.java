package com.zentario.mobile.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class VerificateUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 中国大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
