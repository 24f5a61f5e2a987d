/*
 * Shows the app name followed by the installed version name, and closes on back. The version is
 * read from the package manager in initData, which WActivity calls after the layout is set.
 */
package com.telrelor.finance.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrelor.finance.R;
import com.telrelor.finance.until.WActivity;

/**
 * 界面-关于我们: the app's name and version.
 */
public class AboutActivity extends WActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This stays empty if the package lookup fails, and the label then reads the app name
        // followed by " v" alone.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            getHelper().log("about", e.toString());
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " v" + version);
    }
}
