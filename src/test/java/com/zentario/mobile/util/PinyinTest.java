package com.zentario.mobile.util;

import static org.junit.Assert.assertEquals;

import com.zentario.mobile.entity.CoworkerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contact lists are indexed and sorted by the pinyin of the names.
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinTest {

    private static CoworkerEntity coworker(String name) {
        CoworkerEntity entity = new CoworkerEntity();
        entity.setName(name);
        String letter = PinyinUtils.getPingYin(name).substring(0, 1).toUpperCase();
        entity.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
        return entity;
    }

    @Test
    public void namesToPinyin() {
        assertEquals("zhangsan", PinyinUtils.getPingYin("张三"));
        assertEquals("lisi", CharacterParser.getInstance().getSelling("李四"));
        assertEquals("zs", PinyinUtils.converterToFirstSpell("张三"));
        assertEquals("Tomw", PinyinUtils.cn2FirstSpell("Tom王"));
        assertEquals("wx", PinyinUtils.cn2FirstSpellx("王小"));
    }

    @Test
    public void contactsSortByPinyin() {
        List<CoworkerEntity> list = new ArrayList<CoworkerEntity>();
        for (String name : new String[]{"王五", "123", "张三", "安娜", "李四", "Zoe", "王丽"}) {
            list.add(coworker(name));
        }
        Collections.sort(list, new PinyinComparator());
        List<String> names = new ArrayList<String>();
        for (CoworkerEntity entity : list) {
            names.add(entity.getName());
        }
        assertEquals("[安娜, 李四, 王丽, 王五, 张三, Zoe, 123]", names.toString());
    }
}
