/*
 * Shows a three-page intro pager only on the first launch of each app version, and otherwise goes
 * straight to MainActivity. The last versionCode seen is kept in default SharedPreferences under
 * "isStartOpen". initData compares the two values, then always fills the fragment array and
 * attaches StartPagerAdapter, which serves those fragments by index.
 */
package com.telrelor.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.telrelor.finance.R;
import com.telrelor.finance.fragment.StartOneFragment;
import com.telrelor.finance.fragment.StartThreeFragment;
import com.telrelor.finance.fragment.StartTwoFragment;
import com.telrelor.finance.until.WActivity;

public class StartActivity extends WActivity {
    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_start);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int versionCode = getVersionCode(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Example: a fresh install reads 0, so versionCode 3 is stored and the pager is shown. On
        // the next launch 3 > 3 is false, so MainActivity opens. An upgrade to 4 shows the intro
        // again.
        if (versionCode > sharedPreferences.getInt("isStartOpen", 0)) {
            // commit writes synchronously, so the new value is stored before the pager appears.
            sharedPreferences.edit().putInt("isStartOpen", versionCode).commit();

        } else {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            startActivity(intent);
            // finish only schedules closing, so the pager setup below still runs on this instance.
            finish();

        }

        pageFragments[0] = new StartOneFragment();
        pageFragments[1] = new StartTwoFragment();
        pageFragments[2] = new StartThreeFragment();
        pagerAdapter = new StartPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * The page count comes from pageTitles, so pageTitles and pageFragments must keep the same
     * length, which is three here.
     */
    class StartPagerAdapter extends FragmentPagerAdapter {

        public StartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments[position];
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    /**
     * These initializers run when the object is built, before initView and initData use the
     * fields.
     */
    private ViewPager viewPager;
    private StartPagerAdapter pagerAdapter;
    private String[] pageTitles = new String[]{"", "", ""};
    private Fragment[] pageFragments = new Fragment[pageTitles.length];

    /**
     * 获取软件版本号，对应AndroidManifest.xml下android:versionCode
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Returns null if the package lookup throws.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }
}
