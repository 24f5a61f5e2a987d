/*
 * Each subclass supplies only a layout id and overrides the hooks it needs. onCreate stores the
 * context, sets the layout, binds the views, and then calls initView, initListeners and initData
 * in that order, all with the same savedInstanceState.
 */
package com.telrelor.finance.until;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets getLayoutId()'s layout and binds the views before the hooks run,
 * so initView, initListeners and initData can touch bound views.
 */
public abstract class WActivity extends FragmentActivity {

    protected Context context;
    private UiHelper helper;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initListeners(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, so they and their listeners can use it. It is the activity
        // itself, so it lives exactly as long as the screen.
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initListeners(savedInstanceState);
        initData(savedInstanceState);
    }

    public UiHelper getHelper() {
        // Created on first use and then reused for the rest of the screen's life.
        if (helper == null) {
            helper = new UiHelper(this);
        }
        return helper;
    }

    public void openActivity(Class<?> cls) {
        // The same as passing a null bundle: the intent carries no extras.
        openActivity(cls, null);
    }

    /**
     * The bundle becomes the started screen's extras.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
