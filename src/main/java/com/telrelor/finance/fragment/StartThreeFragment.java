/*
 * Splash page with a skip label that counts down from five and then opens the main activity. A
 * pool thread sends a message once a second while countdown is above zero, and the handler shows
 * the value and lowers it. A separate delayed runnable opens MainActivity after countdown seconds
 * unless the label was tapped. Tapping sets countdown to zero, which ends the thread loop, and
 * sets skipped so the delayed runnable does nothing.
 */
package com.telrelor.finance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelor.finance.R;
import com.telrelor.finance.activity.MainActivity;
import com.telrelor.finance.until.ThreadPool;
import com.telrelor.finance.until.WFragment;

public class StartThreeFragment extends WFragment {
    TextView tvSkip;
    private ImageView imgStart;
    /**
     * volatile because the handler decrements it on its thread while the pool thread reads it in
     * the loop condition.
     */
    private volatile int countdown = 5;
    private boolean skipped = false;

    /**
     * A Handler created without a Looper uses the looper of the thread that creates the fragment,
     * so handleMessage runs there and can update tvSkip.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Shows the value before lowering it: starting from 5, the label reads 5, 4,
                    // 3, 2, 1 on successive ticks, and the loop stops once the value reaches 0.
                    tvSkip.setText(countdown + " 跳过");
                    countdown--;
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initView() {
        imgStart = rootView.findViewById(R.id.img_start);
        tvSkip = rootView.findViewById(R.id.tv_start);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imgStart.setImageResource(R.mipmap.indexone);
        tvSkip.setVisibility(View.VISIBLE);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countdown = 0;
                skipped = true;
                Intent intent = new Intent();
                intent.setClass(getContext(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // 倒计时结束且未点击跳过时自动进入主页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay was fixed when postDelayed ran, while countdown was still 5, so this
                // fires after 5000 ms. skipped prevents a second launch after a tap, and isAdded
                // skips a fragment that is no longer attached.
                if (!skipped && isAdded()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        }, countdown * 1000);
        tvSkip.setVisibility(View.VISIBLE);
        // The label shows the starting value at once, before the first tick arrives.
        tvSkip.setText(countdown + " 跳过");
        startCountdown();
    }

    // 每秒通知一次界面刷新倒计时，直到计数归零
    private void startCountdown() {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The loop ends once countdown reaches 0, either through the handler's decrements
                // or a tap on skip; the sleep spaces the ticks about one second apart.
                while (countdown > 0) {
                    try {
                        handler.sendEmptyMessage(1);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_start;
    }
}
