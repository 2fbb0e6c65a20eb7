package com.zentario.cloudframe.util;

import java.util.List;

/**
 * List 工具，null 当作空列表
 */
public class ListUtils {

    public static <T> int getSize(List<T> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }
}
