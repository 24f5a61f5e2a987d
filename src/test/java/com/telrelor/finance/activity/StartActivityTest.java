/*
 * Drives StartActivity under Robolectric to check the launch flow. A first start shows a
 * three-page intro, and on its last page either tapping the skip label or letting the five-second
 * countdown run opens MainActivity and finishes the launcher. startOnLastPage builds the activity
 * and pages to the end, skipOf finds that page's label through the fragment manager, and
 * assertWentToMain reads the next started intent. The later start in the countdown test passes
 * only if the first start, within the same test, leaves state that makes a second start skip the
 * intro.
 */
package com.telrelor.finance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telrelor.finance.R;
import com.telrelor.finance.TestUser;
import com.telrelor.finance.fragment.StartThreeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J1: the first start shows the intro and reaches MainActivity; a later start goes straight there. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @After
    public void logOut() {
        TestUser.logOut();
    }

    /** Starts the app's launcher and pages to the intro's last page, whose countdown then runs. */
    private StartActivity startOnLastPage() {
        // setup() runs create, start and resume, so the pager and its adapter exist before the
        // checks.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_start);
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(activity.isFinishing());
        // Index 2 is the last of the three pages. Idling the main looper lets that page's fragment
        // attach and start its countdown before the helper returns.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Scans the attached fragments for StartThreeFragment. It throws an AssertionError instead of
     * returning null, so a missing page fails with a clear message.
     */
    private static TextView skipOf(StartActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StartThreeFragment) {
                return fragment.getView().findViewById(R.id.tv_start);
            }
        }
        throw new AssertionError("the last intro page is not shown");
    }

    private static void assertWentToMain(StartActivity activity) {
        // getNextStartedActivity gives null when nothing was started, so a missing launch fails
        // here with a NullPointerException rather than a failed assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOnTheLastPageOpensMain() {
        StartActivity activity = startOnLastPage();
        TextView skip = skipOf(activity);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The label starts at 5, which matches the five-second countdown timed in the next test.
        assertEquals("5 跳过", skip.getText().toString());
        skip.performClick();
        assertWentToMain(activity);
    }

    @Test
    public void countdownOpensMainAfterFiveSecondsAndALaterStartSkipsTheIntro() {
        StartActivity activity = startOnLastPage();
        // At 4900 ms the activity is still open, and the next 100 ms reaches 5000 ms, when the
        // countdown opens MainActivity. Together the two steps pin the deadline to within 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertWentToMain(activity);

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertWentToMain(again);
    }

    @Test
    public void leavingTheIntroBeforeTheCountdownEndsOpensNothing() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.vp_start)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing and destroying the activity before the countdown ends must stop it. Otherwise
        // the five seconds idled below would let it fire and start MainActivity.
        controller.get().finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
