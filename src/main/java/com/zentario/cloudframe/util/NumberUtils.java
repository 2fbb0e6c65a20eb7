package com.zentario.cloudframe.util;

/**
 * 数字工具
 */
public class NumberUtils {

    /**
     * 把十进制整数文本转成 int；null 或不是整数时返回 defaultValue
     */
    public static int toInt(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
