package com.ralvetec.client.utils;

import com.ralvetec.client.model.FundInfo;

import java.util.Comparator;

/**
 * Orders cities by their letter, "#" last, then by pinyin.
 */
public class PinyinComparator implements Comparator<FundInfo> {

    @Override
    public int compare(FundInfo o1, FundInfo o2) {
        if (!o1.d().equals(o2.d())) {
            if (o1.d().equals("#")) {
                return 1;
            }
            if (o2.d().equals("#")) {
                return -1;
            }
            return o1.d().compareTo(o2.d());
        }
        CharacterParser parser = CharacterParser.a();
        return parser.a(o1.c()).compareTo(parser.a(o2.c()));
    }
}
