/*
 * Splash page that shows the indexthree image in the shared fragment_start layout; initData relies
 * on initView having found imgStart first.
 */
package com.telrelor.finance.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.telrelor.finance.R;
import com.telrelor.finance.until.WFragment;

public class StartOneFragment extends WFragment {

    private ImageView imgStart;

    @Override
    public void initView() {
        imgStart = rootView.findViewById(R.id.img_start);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imgStart.setImageResource(R.mipmap.indexthree);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_start;
    }
}
