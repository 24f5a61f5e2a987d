/*
 * Shows the current user's review state. Each time the screen resumes, it asks Bmob for YDJHUser
 * records whose userId equals the stored phone and writes the first match's audit state into a
 * label. The back icon closes the screen.
 */
package com.telrelor.finance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.WActivity;

import java.util.List;

public class ReviewscheduleActivity extends WActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_review)
    TextView tvReview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_review;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle bundle) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried here rather than in initData so the state is refreshed each time the user
        // returns to the screen.
        loadAuditState();
    }

    private void loadAuditState() {
        BmobQuery<YDJHUser> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereEqualTo("userId", UserHelper.getInstance().getPhone());
        // Up to ten matches are fetched, but only the first is read.
        bmobQuery.setLimit(10);
        bmobQuery.findObjects(new FindListener<YDJHUser>() {
            @Override
            public void done(List<YDJHUser> list, BmobException e) {
                if (e == null) {
                    // With no match the label keeps its layout text and no message is shown.
                    if (list.size() == 0) {
                        return;
                    }
                    YDJHUser ydjhUser = list.get(0);
                    // The pending value "待审核" is shown as "审核中"; any other state is shown as
                    // stored.
                    if("待审核".equals(ydjhUser.getAuditState())){
                        tvReview.setText("审核中");
                    }else{
                        tvReview.setText(ydjhUser.getAuditState());
                    }

                } else {
                    // Only a failed query shows a toast.
                    getHelper().showToast("数据加载失败");
                }
            }
        });

    }
}
