package com.zentario.cloudframe.util;

/**
 * 数组工具
 */
public class ArrayUtils {

    /**
     * 返回去掉 index 位置元素后的新数组，原数组不变
     */
    public static String[] remove(String[] array, int index) {
        if (index < 0 || index >= array.length) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Length: " + array.length);
        }
        String[] result = new String[array.length - 1];
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + 1, result, index, array.length - index - 1);
        return result;
    }
}
