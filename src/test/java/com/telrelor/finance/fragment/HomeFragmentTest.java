/*
 * Checks MainActivity's home tab. It covers the quota text and the sweepAngle of the
 * home_base_view dial after the credit lines load, and that both survive a switch to another tab
 * and back. It also checks that the refresh listener reloads them and where the loan button leads
 * for each sign-up step. quotaAfterLoad polls with sleeps between idles, since the load's answer
 * may not be queued on the main looper yet. loanOpens returns the class name of whatever the
 * button started, or null. TestUser.logOut after each test keeps one test's user out of the next.
 */
package com.telrelor.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bmob.v3.Bmob;

import com.telrelor.finance.R;
import com.telrelor.finance.TestUser;
import com.telrelor.finance.activity.ChannelActivity;
import com.telrelor.finance.activity.LoginActivity;
import com.telrelor.finance.activity.MainActivity;
import com.telrelor.finance.activity.PersonDataBlankCardActivity;
import com.telrelor.finance.activity.PersonDataContantActivity;
import com.telrelor.finance.activity.ProjectActivity;
import com.telrelor.finance.activity.UserDataActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J6: the home tab's quota, kept when tabs switch, and the loan button's routing. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void logOut() {
        TestUser.logOut();
    }

    private static String quotaAfterLoad(MainActivity main, String before) throws InterruptedException {
        TextView quota = main.findViewById(R.id.tv_quota);
        // Waits up to 250 rounds of 20 ms, about five seconds, for the text to differ from before.
        // On timeout it returns the unchanged text, so the caller's assertEquals reports the
        // failure.
        for (int i = 0; i < 250 && quota.getText().toString().equals(before); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return quota.getText().toString();
    }

    private static String loanOpens(MainActivity main) {
        main.findViewById(R.id.tv_loan).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Null means the button started nothing, for example when it shows a dialog instead.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutLoanLogsInThenTheCreditLinesShowAgainAfterTabsAndRefreshReloads() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // While logged out, the loan button opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), loanOpens(main));

        // Logging in with the "{}" profile and cycling pause and resume makes the tab load the
        // credit lines, which show as 7000.0.
        TestUser.logIn("{}");
        controller.pause().resume();
        assertEquals("7000.0", quotaAfterLoad(main, ""));
        // sweepAngle is read by reflection. The expected angle maps the quota onto a 10000 scale
        // over 360 degrees, so 7000 gives 7000 / 10000 * 360 = 252.
        float sweep = ReflectionHelpers.getField(main.findViewById(R.id.home_base_view), "sweepAngle");
        assertEquals(7000f / 10000 * 360, sweep, 0.01);
        String applicants = TestUser.text(main, R.id.tv_person_mun);
        assertEquals("申请人数3280人", applicants);

        // Leaving for the bill tab and coming back must show the same quota, dial angle and
        // applicant count as before.
        main.findViewById(R.id.btn_circle).performClick();
        TestUser.idle();
        main.findViewById(R.id.btn_home).performClick();
        TestUser.idle();
        assertEquals("7000.0", TestUser.text(main, R.id.tv_quota));
        assertEquals(sweep, (float) ReflectionHelpers.getField(main.findViewById(R.id.home_base_view), "sweepAngle"), 0);
        assertEquals(applicants, TestUser.text(main, R.id.tv_person_mun));

        // Reseeding the user row with JHQCreditLine 0 and JHYCreditLine 1000 and then calling the
        // refresh listener must replace 7000.0 with 1000.0.
        Bmob.seed("{\"YDJHUser\":[{\"objectId\":\"" + TestUser.ROW + "\",\"userId\":\"" + TestUser.PHONE
                + "\",\"JHQCreditLine\":0,\"JHYCreditLine\":1000}]}");
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        home.refreshListener.onRefresh();
        assertEquals("1000.0", quotaAfterLoad(main, "7000.0"));
    }

    @Test
    public void loadsAnsweredAfterTheTabsWereLeftRunAgainWhenTheyComeBack() throws Exception {
        TestUser.logIn(TestUser.REGISTERED);
        Bmob.seed("{\"YDJHPayBackRecord\":[{\"userId\":\"" + TestUser.PHONE + "\",\"payState\":\"还款中\",\"phase\":\"1/3\",\"timeLeft\":5,\"loanAmount\":2000,\"amountShouldReturn\":1100.0}]}");
        // Built with create, start and resume instead of setup(). executePendingTransactions
        // switches tabs at once, so the bill and profile loads both start before either answers.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        for (int tab : new int[] {R.id.btn_circle, R.id.btn_friend}) {
            main.findViewById(tab).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
        }
        // About half a second of idling lets those loads answer while their tabs are hidden. Each
        // tab must still show its data when it comes back.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        main.findViewById(R.id.btn_home).performClick();
        TestUser.idle();
        assertEquals("7000.0", quotaAfterLoad(main, ""));
        main.findViewById(R.id.btn_circle).performClick();
        TestUser.idle();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rl_bill)).getAdapter().getItemCount());
    }

    /**
     * The profile's step code picks the screen: 0 to 2 open the data-entry screens and 3 opens
     * ChannelActivity. A confirmed channel code opens ProjectActivity, and an existing JHQOrder
     * starts nothing.
     */
    @Test
    public void theLoanButtonRoutesByStepCodeAndOverdueOrder() {
        String[][] routes = {
            {"{\"step\":0}", UserDataActivity.class.getName()},
            {"{\"step\":1}", PersonDataBlankCardActivity.class.getName()},
            {"{\"step\":2}", PersonDataContantActivity.class.getName()},
            {"{\"step\":3}", ChannelActivity.class.getName()},
            {"{\"step\":3,\"CodeExistOrNot\":\"是\",\"channelCode\":\"C1\"}", ProjectActivity.class.getName()},
            {"{\"step\":3,\"CodeExistOrNot\":\"是\",\"JHQOrder\":\"有\"}", null},
        };
        for (String[] route : routes) {
            TestUser.logIn(route[0]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(route[0], route[1], loanOpens(main));
        }
        // That last case shows a dialog instead, whose text says an overdue order blocks a new
        // loan.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("你有逾期的订单未还，暂时不能申请借款哦！",
                ((TextView) dialog.findViewById(com.afollestad.materialdialogs.R.id.md_content)).getText().toString());
    }
}
