/*
 * Gives the row views ids made at runtime. Each id is generated once, when Views is first loaded,
 * so every RowView shares the same three ids for the life of the process.
 */
package com.zenbevio.secure.widget;

import android.view.View;

/**
 * Ids of the views the SDK builds in code.
 */
public final class ResIds {

    private ResIds() {
    }

    public static final class Views {
        public static final int title = View.generateViewId();
        public static final int subtitle = View.generateViewId();
        public static final int icon = View.generateViewId();

        private Views() {
        }
    }
}
