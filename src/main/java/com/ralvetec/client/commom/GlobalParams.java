/*
 * Process-wide singleton holding the MxParam that MainActivity stores in onCreate; getParam
 * returns null until that has run.
 */
package com.ralvetec.client.commom;

import com.ralvetec.client.model.MxParam;

/**
 * Holds the start parameters of the SDK for the screens it shows.
 */
public class GlobalParams {
    private static final GlobalParams INSTANCE = new GlobalParams();

    private MxParam param;

    public static GlobalParams getInstance() {
        return INSTANCE;
    }

    public MxParam getParam() {
        return param;
    }

    public void setParam(MxParam param) {
        this.param = param;
    }
}
