/*
 * Seeds Bmob with YDJHPayBackRecord rows, opens MainActivity's bill tab, reads the rows its
 * RecyclerView binds and drives repayment through a row's button. seed builds the JSON from
 * space-separated fields, row binds a fresh holder for one position, and record reads a saved row
 * back through BmobQuery. MobileSecurePayer.setPaid decides whether a repayment opens the
 * repayment web page or completes at once. reset sets it back to false and logs out, so no test
 * sees another's state. The tests check which bills are listed and in what order, the record and
 * credit-line updates after paying, and the empty-list hint.
 */
package com.telrelor.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.telrelor.finance.R;
import com.telrelor.finance.TestUser;
import com.telrelor.finance.activity.MainActivity;
import com.telrelor.finance.activity.WebViewActivity;
import com.telrelor.finance.bmobmodel.YDJHPayBackRecord;
import com.telrelor.finance.until.UserHelper;
import com.telrelor.finance.until.pay.MobileSecurePayer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J8: the bill tab lists the user's records, overdue first, and repays one through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillFragmentTest {

    private static void seed(String... records) {
        StringBuilder rows = new StringBuilder();
        for (String each : records) {
            // Fields are split on single spaces, so no field may contain a space. Phase and
            // amountShouldReturn are the same for every row.
            String[] f = each.split(" ");   // objectId userId payState timeLeft loanAmount
            // The ternary puts a comma before every row except the first, which keeps the JSON
            // array valid.
            rows.append(rows.length() == 0 ? "" : ",").append("{\"objectId\":\"").append(f[0]).append("\",\"userId\":\"")
                    .append(f[1]).append("\",\"payState\":\"").append(f[2]).append("\",\"phase\":\"1/3\",\"timeLeft\":")
                    .append(f[3]).append(",\"loanAmount\":").append(f[4]).append(",\"amountShouldReturn\":1100.0}");
        }
        Bmob.seed("{\"YDJHPayBackRecord\":[" + rows + "]}");
    }

    /**
     * btn_circle switches MainActivity to the bill tab. Idling lets the query answer and fill the
     * list.
     */
    private static MainActivity billTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_circle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Row i as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(MainActivity main, int i) {
        RecyclerView list = main.findViewById(R.id.rl_bill);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Binding a fresh holder at position i shows what the adapter would display, without
        // relying on RecyclerView's layout pass.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static int count(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.rl_bill)).getAdapter().getItemCount();
    }

    private static String timeLeft(MainActivity main, int i) {
        return ((TextView) row(main, i).findViewById(R.id.tv_timeLeft)).getText().toString();
    }

    private static void repay(MainActivity main, int i) {
        row(main, i).findViewById(R.id.tv_replayment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static YDJHPayBackRecord record(String objectId) {
        // The one-slot array lets the anonymous listener hand its result out. Idling the main
        // looper delivers the callback before the slot is read, and the slot stays null if no
        // record came back.
        final YDJHPayBackRecord[] found = new YDJHPayBackRecord[1];
        new BmobQuery<YDJHPayBackRecord>().getObject(objectId, new QueryListener<YDJHPayBackRecord>() {
            @Override
            public void done(YDJHPayBackRecord record, BmobException e) {
                found[0] = record;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return found[0];
    }

    @After
    public void reset() {
        MobileSecurePayer.setPaid(false);
        TestUser.logOut();
    }

    @Test
    public void listsOverdueFirstAndRepaysThroughTheBillingStandIn() throws Exception {
        TestUser.logIn(TestUser.REGISTERED);
        String me = TestUser.PHONE;
        // Of these five rows, r4 belongs to another user and r5 is already repaid, so three are
        // listed. r2 is 3 days overdue, r3 is due today (timeLeft 0) and r1 has 5 days left.
        seed("r1 " + me + " 还款中 5 2000", "r2 " + me + " 逾期未还款 -3 1000", "r3 " + me + " 还款中 0 5000",
                "r4 13900000000 还款中 1 1000", "r5 " + me + " 已还款 2 1000");
        MainActivity main = billTab();
        // Overdue bills come first, then the rest by time left: r2 (-3), r3 (0), r1 (5).
        assertEquals(3, count(main));
        assertEquals("逾期 3天", timeLeft(main, 0));
        assertEquals("今天到期", timeLeft(main, 1));
        assertEquals("剩余5天", timeLeft(main, 2));
        // tv_top is the empty-list hint and stays hidden while bills exist.
        assertEquals(View.GONE, main.findViewById(R.id.tv_top).getVisibility());

        // While setPaid is false, repaying opens WebViewActivity at index 1 and the record keeps
        // its overdue state.
        repay(main, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(1, web.getIntExtra("index", 0));
        assertEquals("逾期未还款", record("r2").getPayState());

        // Once paid, the overdue record becomes an overdue repayment dated today and no page
        // opens. The user's JHYCreditLine then reads 3000, and r2 leaves the list, so r3 moves to
        // the top.
        MobileSecurePayer.setPaid(true);
        repay(main, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("还款成功!", ShadowToast.getTextOfLatestToast());
        YDJHPayBackRecord repaid = record("r2");
        assertEquals("逾期还款", repaid.getPayState());
        assertEquals("连连支付", repaid.getPayBackWay());
        // getPayBackDay holds the day as a yyyyMMdd number, so its string form must equal today's
        // formatted date.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), String.valueOf(repaid.getPayBackDay()));
        assertEquals(3000f, TestUser.user().getJHYCreditLine(), 0f);
        assertEquals(2, count(main));
        assertEquals("今天到期", timeLeft(main, 0));
    }

    @Test
    public void aUserWhoLogsInAfterTheTabOpenedPullsTheBillsIn() {
        seed("r1 " + TestUser.PHONE + " 还款中 5 2000");
        MainActivity main = billTab();
        TestUser.logIn(TestUser.REGISTERED);
        ((BillFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).refreshListener.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(main));
    }

    @Test
    public void repaymentInTimeRaisesTheLineByTheLoanAndNoBillsShowTheHint() throws Exception {
        TestUser.logIn(TestUser.REGISTERED);
        // r3 is due today, so it sorts first and is repaid first. Afterwards the expected lines
        // are 5312.5 for JHQCreditLine and, after r1, 4000 for JHYCreditLine.
        seed("r1 " + TestUser.PHONE + " 还款中 4 2000", "r3 " + TestUser.PHONE + " 还款中 0 5000");
        MainActivity main = billTab();
        MobileSecurePayer.setPaid(true);
        repay(main, 0);
        assertEquals("已还款", record("r3").getPayState());
        assertEquals(5312.5f, TestUser.user().getJHQCreditLine(), 0f);
        repay(main, 0);
        assertEquals("已还款", record("r1").getPayState());
        assertEquals(4000f, TestUser.user().getJHYCreditLine(), 0f);
        // UserHelper's total equals the sum of the two lines, 5312.5 + 4000 = 9312.5.
        assertEquals(5312.5f + 4000f, UserHelper.getInstance().getTotalCreditLine(), 0f);
        // With both bills repaid the list is empty and the tv_top hint becomes visible.
        assertEquals(0, count(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_top).getVisibility());
    }
}
