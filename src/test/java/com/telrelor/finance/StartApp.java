/*
 * Walks through the app's start-up under Robolectric and prints each screen. It starts SmsStandIn
 * and ImportServer, builds StartActivity, jumps the intro pager to its third page and taps the
 * tv_start view of the StartThreeFragment page. It then builds whatever activity that tap started.
 * print(Activity) walks the decor view tree, and print(View) skips hidden views and, inside a
 * ViewPager, every page except the one at the current scroll offset.
 */
package com.telrelor.finance;

import static com.telrelor.finance.TestUser.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelor.finance.activity.StartActivity;
import com.telrelor.finance.fragment.StartThreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ImportServer;
import stubs.SmsStandIn;

/**
 * The app's start (not a test; run it with mvn -B test -Dtest=StartApp): with the stand-ins up it
 * launches StartActivity, prints what each screen shows, and goes on through the intro to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SmsStandIn.start();
        ImportServer.start();
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the work posted during setup, so the first screen prints with its content.
        idle();
        print(screen);
        ViewPager pager = screen.findViewById(R.id.vp_start);
        // Index 2 is the third intro page. Passing false jumps there without animation, so there
        // is no scroll left to settle.
        pager.setCurrentItem(2, false);
        idle();
        print(screen);
        TextView skip = null;
        // Searches the support fragments for the StartThreeFragment page. If that page is not
        // attached, skip stays null and the print below throws.
        for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page instanceof StartThreeFragment) {
                skip = page.getView().findViewById(R.id.tv_start);
            }
        }
        System.out.println("tap " + skip.getText());
        skip.performClick();
        // Under Robolectric the tap only records the started Intent, so the next activity is built
        // from it by hand.
        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        print(screen);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view prints nothing, and neither does anything beneath it.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // A ViewPager also keeps neighbouring pages as children. Only the page whose left
                // edge equals the scroll offset is on screen, so only that one is printed.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    print(pager.getChildAt(i));
                }
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A TextView with text prints that text. Empty text views and image views without a
            // drawable print nothing.
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("  [image]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
