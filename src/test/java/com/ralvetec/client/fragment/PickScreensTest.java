/*
 * Drives the pick screens that MainActivity shows for the fund, bank, onlinebank and ec functions,
 * each started through MainActivityTest.start so that ImportServer supplies the lists. Each test
 * checks what the list or grid holds and makes a choice. It then waits for the activity to finish
 * and expects the server's {"code":1} handed back as the result.
 */
package com.ralvetec.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvetec.client.MainActivityTest;
import com.ralvetec.client.R;
import com.ralvetec.client.model.FundInfo;
import com.ralvetec.client.utils.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PickScreensTest {

    /**
     * Joins the FundInfo names of every adapter item with single spaces, so a whole list can be
     * compared as one trimmed string.
     */
    private static String names(ListAdapter adapter) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.append(((FundInfo) adapter.getItem(i)).getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void fundCitiesSortByPinyinJumpByLetterAndFilter() {
        Activity activity = MainActivityTest.start("fund");
        ListView list = (ListView) activity.findViewById(R.id.country_lvcountry);
        // The cities are expected in the pinyin order of their names, not in character code order.
        assertEquals("北京 成都 重庆 广州 衢州 上海 深圳", names(list.getAdapter()));

        View bar = activity.findViewById(R.id.sidrbar);
        // If the side bar is split into 27 equal letter slots, 16.5/27 of its height is the middle
        // of slot 16, counting from 0. The assertion expects that slot to be Q.
        float q = bar.getHeight() * 16.5f / 27;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, q, 0));
        // Runs the posted work, so that the letter overlay and the list selection are updated
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Q", ((TextView) activity.findViewById(R.id.dialog)).getText().toString());
        // Q jumps to position 4, the first city in the sorted list whose pinyin starts with Q.
        assertEquals(4, list.getSelectedItemPosition());

        ClearEditText filter = (ClearEditText) activity.findViewById(R.id.filter_edit);
        // The filter matches pinyin initials as well as the characters themselves: "sh" keeps the
        // two cities whose pinyin starts with sh, and "北" matches by character.
        filter.setText("sh");
        assertEquals("上海 深圳", names(list.getAdapter()));
        filter.setText("北");
        assertEquals("北京", names(list.getAdapter()));

        // Clicking row 0 of the filtered list picks the one remaining city and sends it. The
        // server's answer then comes back as the activity result.
        list.performItemClick(null, 0, 0);
        MainActivityTest.await(activity, true);
        assertEquals("{\"code\":1}", MainActivityTest.result(activity));
    }

    @Test
    public void bankGridShowsTheCachedBanksAndATapPostsTheBank() {
        Activity activity = MainActivityTest.start("bank");
        GridView grid = (GridView) activity.findViewById(R.id.gv_bankicon);
        // The grid holds the two banks the screen reads from its cache.
        assertEquals(2, grid.getAdapter().getCount());
        // Builds row 1 straight from the adapter with no recycled view. The tap below goes to that
        // row view's own click handling.
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("工商银行", ((TextView) row.findViewById(R.id.select_gv_tv)).getText().toString());

        row.performClick();
        MainActivityTest.await(activity, true);
        assertEquals("{\"code\":1}", MainActivityTest.result(activity));
    }

    @Test
    public void onlineBankWithTwoLoginsOffersTheChoice() {
        Activity activity = MainActivityTest.start("onlinebank");
        GridView grid = (GridView) activity.findViewById(R.id.gv_bankicon);
        grid.getAdapter().getView(0, null, grid).performClick();
        // Tapping a bank that has two login ways opens an AlertDialog offering both, instead of
        // posting at once.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, dialog.getListView().getAdapter().getCount());

        // Choosing item 1 picks the second login way; only then is the choice posted and the
        // activity finished.
        shadowOf(dialog).clickOnItem(1);
        MainActivityTest.await(activity, true);
        assertEquals("{\"code\":1}", MainActivityTest.result(activity));
    }

    @Test
    public void ecListShowsThePermittedSitesAndATapPostsTheSite() {
        Activity activity = MainActivityTest.start("ec");
        ListView list = (ListView) activity.findViewById(R.id.ListView_ECIcon_List);
        // The ec list must hold exactly three sites before one is tapped.
        assertEquals(3, list.getAdapter().getCount());

        list.getAdapter().getView(2, null, list).performClick();
        MainActivityTest.await(activity, true);
        assertEquals("{\"code\":1}", MainActivityTest.result(activity));
    }
}
