/*
 * Tests seed a Bmob app row holding a version code, a force-update flag and Customer_NO, start
 * MainActivity, and check the home count, the tab switching and the version warning. The seed must
 * come before the activity is built, because the activity queries the row as it starts. Idling
 * afterwards runs the query callback. Versions 1 and 2 show that only a higher code warns, and
 * only a forced update adds a blocking dialog.
 */
package com.telrelor.finance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.bmob.v3.Bmob;

import com.telrelor.finance.R;
import com.telrelor.finance.TestUser;
import com.telrelor.finance.fragment.BillFragment;
import com.telrelor.finance.fragment.HomeFragment;
import com.telrelor.finance.fragment.PersonFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2: the tabs switch fragments and colours; the version check reads the app row. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Toast text expected whenever the seeded version code is higher than the app's.
     */
    private static final String WARNING = "版本过低,请更新最新版本！";

    @After
    public void logOut() {
        TestUser.logOut();
    }

    private static MainActivity startWithAppRow(String versionCode, String forceUpdate) {
        // Customer_NO 11 becomes the applicant count text on the home tab.
        Bmob.seed("{\"app\":[{\"objectId\":\"Ex4rbbb5\",\"AndroidVersionCode\":\"" + versionCode
                + "\",\"AndroidForceUpdate\":\"" + forceUpdate + "\",\"Customer_NO\":\"11\"}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a tab and checks the fragment shown and each tab's text colour (only the tapped one red). */
    private static void assertTab(MainActivity activity, int tab, Class<?> fragment) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        // Pairs of tab container and label; each label is looked up inside its container.
        int[][] tabs = {{R.id.btn_home, R.id.tv_home}, {R.id.btn_circle, R.id.tv_bill}, {R.id.btn_friend, R.id.tv_person}};
        for (int[] each : tabs) {
            int colour = ((TextView) activity.findViewById(each[0]).findViewById(each[1])).getCurrentTextColor();
            // Only the tapped tab's label is red. The colours are compared as the ints that
            // parseColor returns.
            assertEquals(Color.parseColor(each[0] == tab ? "#ff3f42" : "#707070"), colour);
        }
    }

    /**
     * Depth-first search for the first Button whose text matches exactly; returns null if there is
     * none. It finds dialog buttons by their text because their ids are not known here.
     */
    private static View findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchFragmentsAndColoursAndTheSameVersionIsNotWarned() {
        // The same version code as the app gives no toast, which assertNull on the latest toast
        // confirms.
        MainActivity activity = startWithAppRow("1", "否");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        assertEquals("申请人数11人", ((TextView) activity.findViewById(R.id.tv_person_mun)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        assertTab(activity, R.id.btn_circle, BillFragment.class);
        assertTab(activity, R.id.btn_friend, PersonFragment.class);
        assertTab(activity, R.id.btn_home, HomeFragment.class);
    }

    @Test
    public void aHigherVersionIsWarnedWithoutDialogUnlessForced() {
        // A higher code without forcing only toasts; no dialog is created.
        startWithAppRow("2", "否");
        assertEquals(WARNING, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aForcedUpdateDialogStaysUntilItOpensTheSite() {
        MainActivity activity = startWithAppRow("2", "是");
        assertEquals(WARNING, ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel leaves a forced dialog showing.
        findButton(dialog.getWindow().getDecorView(), "取消").performClick();
        assertTrue(dialog.isShowing());
        // Confirm opens WebViewActivity with index 8 and finishes MainActivity.
        findButton(dialog.getWindow().getDecorView(), "确定").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("index", -1));
        assertTrue(activity.isFinishing());
    }
}
