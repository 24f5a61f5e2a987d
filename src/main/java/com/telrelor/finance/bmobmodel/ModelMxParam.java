/*
 * Holds the integer code from the import result. It is 0 until set.
 */
package com.telrelor.finance.bmobmodel;

/**
 * The data-import screen's result, read from its "result" JSON ({"code":…}).
 */
public class ModelMxParam {

    private int code;

    public int getCode() {
        return code;
    }
}
