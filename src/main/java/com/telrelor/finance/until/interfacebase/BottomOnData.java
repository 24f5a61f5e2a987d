/*
 * Receives a picked option as two strings and a position.
 */
package com.telrelor.finance.until.interfacebase;

/**
 * What a bottom picker hands back when an option is chosen.
 */
public interface BottomOnData {
    void onDataSelected(String key, String code, int pos);
}
