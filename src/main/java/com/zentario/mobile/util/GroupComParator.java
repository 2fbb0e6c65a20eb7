/*
 * Orders EMGroup objects by comparing, in natural String order, the strings
 * PinyinUtils.cn2FirstSpell gives for their group names.
 */
package com.zentario.mobile.util;

import com.easemob.chat.EMGroup;

import java.util.Comparator;

public class GroupComParator implements Comparator<EMGroup> {

    @Override
    public int compare(EMGroup left, EMGroup right) {
        String rightSpell = PinyinUtils.cn2FirstSpell(right.getGroupName());
        String leftSpell = PinyinUtils.cn2FirstSpell(left.getGroupName());
        return leftSpell.compareTo(rightSpell);
    }

}
