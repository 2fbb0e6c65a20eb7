package com.zentario.mobile.util;

/**
 * 汉字转拼音，用于按拼音搜索（see PinyinUtils）
 */
public class CharacterParser {

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 全拼："李四" 得 "lisi"
     */
    public String getSelling(String chs) {
        return PinyinUtils.getPingYin(chs);
    }
}
