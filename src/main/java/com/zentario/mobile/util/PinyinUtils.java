package com.zentario.mobile.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）. Chinese characters become lower-case pinyin without tones (the first
 * reading of a character with several); any other character is kept as it is.
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 全拼："张三" 得 "zhangsan"
     */
    public static String getPingYin(String src) {
        return convert(src, false);
    }

    /**
     * 首字母："张三" 得 "zs"，"Tom张" 得 "Tomz"
     */
    public static String converterToFirstSpell(String src) {
        return convert(src, true);
    }

    /**
     * 首字母，同 converterToFirstSpell
     */
    public static String cn2FirstSpell(String src) {
        return convert(src, true);
    }

    /**
     * 首字母，同 converterToFirstSpell
     */
    public static String cn2FirstSpellx(String src) {
        return convert(src, true);
    }

    private static String convert(String src, boolean firstLetter) {
        if (src == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : src.toCharArray()) {
            String[] pinyin = null;
            if (c > 128) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    Tools.handle(e);
                }
            }
            if (pinyin == null || pinyin.length == 0) {
                sb.append(c);
            } else if (firstLetter) {
                sb.append(pinyin[0].charAt(0));
            } else {
                sb.append(pinyin[0]);
            }
        }
        return sb.toString();
    }
}
