package com.zentario.mobile.util;

import com.zentario.mobile.entity.CoworkerEntity;

import java.util.Comparator;

/**
 * Sorts contacts by their index letter ("A".."Z", "#" last), then by the pinyin of the name.
 */
public class PinyinComparator implements Comparator<CoworkerEntity> {

    @Override
    public int compare(CoworkerEntity o1, CoworkerEntity o2) {
        String l1 = String.valueOf(o1.getSortLetters());
        String l2 = String.valueOf(o2.getSortLetters());
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        return PinyinUtils.getPingYin(o1.getName()).compareToIgnoreCase(PinyinUtils.getPingYin(o2.getName()));
    }
}
