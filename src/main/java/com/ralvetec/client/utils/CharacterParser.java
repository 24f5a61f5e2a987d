/*
 * Singleton that turns text into toneless lowercase pinyin one character at a time, giving the
 * keys PinyinComparator orders by. The output format is set once in the private constructor and
 * shared by every call.
 */
package com.ralvetec.client.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese to pinyin, on pinyin4j.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    // The pinyin of each Chinese character (its first reading), other characters as they are.
    public String toPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        // text must not be null; toCharArray would throw.
        for (char ch : text.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for characters without a reading, such as Latin letters or
                // digits, so "Ab" comes out as "Ab".
                readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.getMessage();
            }
            // Keeping only readings[0] means the same input always gives the same key, even for
            // characters with several readings.
            pinyin.append(readings == null || readings.length == 0 ? String.valueOf(ch) : readings[0]);
        }
        return pinyin.toString();
    }
}
