/*
 * Subclasses give a layout id and override initView, initData and onFragmentShow as needed.
 * getHelper and openActivity work like WActivity's, without the bundle overload.
 */
package com.telrelor.finance.until;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: inflates getLayoutId() into rootView once and hands the same view back
 * each time, so a fragment shows again what it loaded; initView and initData run once the view
 * exists (after a subclass has bound it in its own onCreateView).
 */
public abstract class WFragment extends Fragment {

    protected View rootView;
    private UiHelper helper;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Called each time the fragment comes to the front.
     */
    public void onFragmentShow() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later onCreateView the kept view may still sit in its old container. It is detached
        // first, because a view can have only one parent and adding it again would throw an
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every onViewCreated, including when the kept rootView is handed back.
        // initView and initData therefore repeat on the same view and must not add listeners or
        // items twice.
        initView();
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs whenever the host activity resumes, so onFragmentShow fires then too,
        // not only when switching between fragments.
        onFragmentShow();
    }

    public UiHelper getHelper() {
        if (helper == null) {
            // Call this only while the fragment is attached. Otherwise getActivity() returns null
            // and the helper cannot be built.
            helper = new UiHelper(getActivity());
        }
        return helper;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
