package com.zentario.cloudframe.util;

/**
 * 字符串工具，null 安全：null 参数不抛异常
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 每一个都不是空白
     */
    public static boolean isNoneBlank(String... strs) {
        if (strs == null || strs.length == 0) {
            return false;
        }
        for (String s : strs) {
            if (isBlank(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 两个都为 null 时相等
     */
    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static boolean equalsIgnoreCase(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
    }

    public static boolean contains(String str, String searchStr) {
        return str != null && searchStr != null && str.contains(searchStr);
    }

    public static boolean containsIgnoreCase(String str, String searchStr) {
        return str != null && searchStr != null && str.toLowerCase().contains(searchStr.toLowerCase());
    }

    public static boolean startsWith(String str, String prefix) {
        return str == null ? prefix == null : prefix != null && str.startsWith(prefix);
    }

    public static boolean endsWith(String str, String suffix) {
        return str == null ? suffix == null : suffix != null && str.endsWith(suffix);
    }

    /**
     * 去掉所有 remove 子串
     */
    public static String remove(String str, String remove) {
        if (isEmpty(str) || isEmpty(remove)) {
            return str;
        }
        return str.replace(remove, "");
    }

    /**
     * 以 remove 结尾时去掉结尾的一次
     */
    public static String removeEnd(String str, String remove) {
        if (isEmpty(str) || isEmpty(remove) || !str.endsWith(remove)) {
            return str;
        }
        return str.substring(0, str.length() - remove.length());
    }

    /**
     * 替换所有 searchString
     */
    public static String replace(String text, String searchString, String replacement) {
        if (isEmpty(text) || isEmpty(searchString) || replacement == null) {
            return text;
        }
        return text.replace(searchString, replacement);
    }

    /**
     * 下标越界时截到边界，负数从末尾算起；start 在 end 之后返回空串
     */
    public static String substring(String str, int start, int end) {
        if (str == null) {
            return null;
        }
        int len = str.length();
        if (start < 0) {
            start += len;
        }
        if (end < 0) {
            end += len;
        }
        start = Math.max(0, start);
        end = Math.min(len, Math.max(0, end));
        if (start >= end) {
            return "";
        }
        return str.substring(start, end);
    }
}
