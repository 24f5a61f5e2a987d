/*
 * Compares cities first by sort letter, with "#" after every other letter, then by the pinyin of
 * their names when the letters match. Example: "B" against "#" gives -1, so "B" sorts first. Sort
 * letters must be non-null, and pinyin is computed again on every comparison.
 */
package com.ralvetec.client.utils;

import com.ralvetec.client.model.FundInfo;

import java.util.Comparator;

/**
 * Orders cities by their letter, "#" last, then by pinyin.
 */
public class PinyinComparator implements Comparator<FundInfo> {

    @Override
    public int compare(FundInfo o1, FundInfo o2) {
        if (!o1.getSortLetter().equals(o2.getSortLetter())) {
            if (o1.getSortLetter().equals("#")) {
                return 1;
            }
            if (o2.getSortLetter().equals("#")) {
                return -1;
            }
            return o1.getSortLetter().compareTo(o2.getSortLetter());
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.toPinyin(o1.getName()).compareTo(parser.toPinyin(o2.getName()));
    }
}
