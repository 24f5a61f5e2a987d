/*
 * Robolectric tests that walk the loan journey: personal data, then channel code, product, amount
 * and term, the signature pad, and the stored request and its review. Each test seeds the
 * logged-in user's row with TestUser.logIn before building any activity, and the @After hook
 * clears it. The static helpers idle the main looper around clicks so that posted callbacks,
 * popups and dialogs exist before they are queried. Results are read back from the started
 * intents, from TestUser.row(), and from the AskLoanRecord table.
 */
package com.telrelor.finance.activity;

import static com.telrelor.finance.TestUser.idle;
import static com.telrelor.finance.TestUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.bmob.v3.Bmob;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrelor.finance.R;
import com.telrelor.finance.TestUser;
import com.telrelor.finance.until.WheelView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7: the loan application from the personal data to the signed request and its review. */
@RunWith(RobolectricTestRunner.class)
public class LoanApplicationTest {

    /**
     * Clears the login and the seeded row after every test, so the next logIn starts from nothing.
     */
    @After
    public void logOut() {
        TestUser.logOut();
    }

    /**
     * Sets the text directly instead of sending key events; any TextWatcher still fires because
     * setText notifies watchers.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens a bottom picker by its row, turns its wheel to the index and confirms. */
    private static void pick(UserDataActivity activity, int row, int index) {
        // Idling first lets earlier work finish, so the latest popup read below is the one opened
        // by this click and not an older one.
        idle();
        activity.findViewById(row).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.wl_test)).setValue(index);
        // The picker takes the wheel's current value only when its confirm view is clicked;
        // setting the wheel alone changes nothing on the screen.
        popup.getContentView().findViewById(R.id.tv_determine).performClick();
    }

    /**
     * Returns a UserDataActivity whose fields all pass validation, so a test can break exactly one
     * field. Wheel indexes 2, 5 and 0 give the marital, education and work texts asserted in the
     * first test.
     */
    private static UserDataActivity filledUserData() {
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        type(activity, R.id.ed_name, "李四");
        type(activity, R.id.ed_idcard, "44010119900307123X");
        type(activity, R.id.ed_address, "机场路1号");
        type(activity, R.id.ed_QQ, "123456789");
        type(activity, R.id.ed_wechat, "lisi");
        pick(activity, R.id.ll_maritalStatus, 2);
        pick(activity, R.id.ll_highestEducation, 5);
        pick(activity, R.id.ll_workingState, 0);
        idle();
        activity.findViewById(R.id.ll_address).performClick();
        // Accepts the address dialog with its default selection, which the first test shows yields
        // the province, city and district text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return activity;
    }

    /**
     * Robolectric removes the intent it returns, so a second call gives the next started activity
     * or null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Idles before and after the click so that both the listener's setup work and any callback it
     * posts have run before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The event has zero down time, zero event time and zero meta state; only the action and
     * coordinates matter to the pad.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void anApplicationRunsFromTheUserDataToTheSignedRequest() throws Exception {
        // JHQLoanTime 1 makes the 2000 product open instead of asking for the other product first,
        // as the product test's second case shows.
        TestUser.logIn("{\"step\":0,\"JHQLoanTime\":1}");
        UserDataActivity userData = filledUserData();
        assertEquals("未婚", text(userData, R.id.tv_maritalStatus));
        assertEquals("本科", text(userData, R.id.tv_highestEducation));
        assertEquals("在职", text(userData, R.id.tv_workingState));
        assertEquals("广东省广州市白云区", text(userData, R.id.tv_address));
        // Submitting moves the row from step 0 to 1. detailAddress joins province, city and
        // district with spaces and then appends the street.
        click(userData, R.id.tv_upata);
        assertEquals(PersonDataBlankCardActivity.class.getName(), next(userData).getComponent().getClassName());
        JsonObject row = TestUser.row();
        assertEquals(1, row.get("step").getAsInt());
        assertEquals("44010119900307123X", row.get("IDCardNum").getAsString());
        assertEquals("广东省 广州市 白云区 机场路1号", row.get("detailAddress").getAsString());
        assertEquals("123456789", row.get("QQNumber").getAsString());
        assertEquals("本科", row.get("highestEducation").getAsString());

        // Built without an intent; each later screen is built from the intent the previous one
        // started, so its extras carry forward.
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        type(channel, R.id.ed_channel, "QD001");
        click(channel, R.id.tv_updata);
        assertEquals("QD001", TestUser.row().get("channelCode").getAsString());
        ProjectActivity project = Robolectric.buildActivity(ProjectActivity.class, next(channel)).setup().get();
        click(project, R.id.tv_bill_2000);
        Loan2000Activity loan = Robolectric.buildActivity(Loan2000Activity.class, next(project)).setup().get();
        // Choosing 2000 and 14 days fixes the fee checked below: 2000 plus a service charge of 300
        // gives 2300 to return.
        click(loan, R.id.rl_loan_2000);
        click(loan, R.id.rl_day_14);
        click(loan, R.id.tv_updata);

        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, next(loan)).setup().get();
        ImageView pad = signature.findViewById(R.id.img_signature);
        // The pad's canvas is read by reflection, so it must exist before the touches. A down at
        // (10,10) followed by a move to (60,10) draws one black line.
        idle();
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 10);
        ShadowCanvas.LinePaintHistoryEvent line = shadowOf((Canvas) getField(signature, "canvas")).getDrawnLine(0);
        assertEquals("10.0,10.0 60.0,10.0 " + Color.BLACK, line.startX + "," + line.startY + " " + line.stopX + ","
                + line.stopY + " " + line.paint.getColor());
        // Clearing leaves the canvas with no recorded lines. A signature is then drawn again so
        // that confirming has something to submit.
        click(signature, R.id.tv_clear);
        assertEquals(0, shadowOf((Canvas) getField(signature, "canvas")).getLinePaintHistoryCount());
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 10);
        click(signature, R.id.tv_determine);
        // Confirming does background work, so this loop polls for up to 250 × 20 ms = 5 s, idling
        // each time, until the MaterialDialog appears.
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof MaterialDialog); i++) {
            Thread.sleep(20);
            idle();
        }
        // Reads the first AskLoanRecord entry. It carries the amount, the term, the fees, the
        // profile fields, the channel code, today's date as yyyyMMdd, and the initial audit state.
        JsonObject record = JsonParser.parseString(TestUser.readTable("AskLoanRecord")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(2000, record.get("askLoanAmount").getAsInt());
        assertEquals(14, record.get("choosePhase").getAsInt());
        assertEquals(300.0, record.get("serviceCharge").getAsDouble(), 0.001);
        assertEquals(2300.0, record.get("amountShouldReturn").getAsDouble(), 0.001);
        assertEquals("李四", record.get("username").getAsString());
        assertEquals(TestUser.PHONE, record.get("userId").getAsString());
        assertEquals("广东省", record.get("province").getAsString());
        assertEquals("广州市", record.get("city").getAsString());
        assertEquals("44010119900307123X", record.get("IDCardNum").getAsString());
        assertEquals("QD001", record.get("channelCode").getAsString());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), record.get("specificDate").getAsString());
        assertEquals("待审核", record.get("auditState").getAsString());
        // After the request the row's JHYCreditLine is 0, and contractUrl points to a local file
        // that is not empty.
        row = TestUser.row();
        assertEquals(0, row.get("JHYCreditLine").getAsInt());
        assertTrue(new File(Uri.parse(row.get("contractUrl").getAsString()).getPath()).length() > 0);

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog's positive button opens MainActivity and finishes the signature screen.
        assertEquals(MainActivity.class.getName(), next(signature).getComponent().getClassName());
        assertTrue(signature.isFinishing());
    }

    @Test
    public void aMalformedIdCardOrQqIsRefused() {
        TestUser.logIn("{\"step\":0}");
        // In the first case the ID number is only 5 digits. In the second the ID number is well
        // formed but the QQ contains letters.
        String[][] cases = {{"12345", "123456789", "请输入正确的身份证"}, {"440101199003071234", "12ab", "请输入正确的QQ号"}};
        for (String[] each : cases) {
            // A fresh, fully filled activity per case keeps one case's input out of the next.
            UserDataActivity activity = filledUserData();
            type(activity, R.id.ed_idcard, each[0]);
            type(activity, R.id.ed_QQ, each[1]);
            idle();
            activity.findViewById(R.id.tv_upata).performClick();
            idle();
            assertEquals(each[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(0, TestUser.row().get("step").getAsInt());
        }
    }

    /**
     * Returns the short name of the started activity, or the latest toast if none started.
     * Resetting toasts first keeps an older toast from being read as this click's answer.
     */
    private static String opened(Activity activity, int id) {
        ShadowToast.reset();
        click(activity, id);
        Intent started = next(activity);
        // getShortClassName is relative to the package, hence expected values such as
        // ".activity.Loan5000Activity".
        return started == null ? ShadowToast.getTextOfLatestToast() : started.getComponent().getShortClassName();
    }

    @Test
    public void theProductsOpenByTheCreditLinesAndRefuseTheBlacklist() {
        // Each case is {row fields, outcome of the 5000 product, outcome of the 2000 product}. A
        // null third entry means the 2000 product should answer with a dialog instead.
        String[][] cases = {
            {"{}", ".activity.Loan5000Activity", null},
            {"{\"JHQLoanTime\":1}", ".activity.Loan5000Activity", ".activity.Loan2000Activity"},
            {"{\"JHQCreditLine\":0,\"JHYCreditLine\":0,\"oldUserOrNot\":\"老用户\"}",
                "江湖情账单未结清，暂时不可以申请哦", "江湖义账单未结清，暂时不可以申请哦"},
            {"{\"JHQCreditLine\":0,\"JHYCreditLine\":0}", "您已提交申请，正在系统审核中", "您已提交申请，正在系统审核中"},
            {"{\"blackList\":\"是\"}", "您的综合信用评分不足，暂时不可以申请哦", "您的综合信用评分不足，暂时不可以申请哦"},
        };
        for (String[] each : cases) {
            TestUser.logIn(each[0]);
            ProjectActivity project = Robolectric.buildActivity(ProjectActivity.class).setup().get();
            // The row JSON is the assertion message, so a failure names its case.
            assertEquals(each[0], each[1], opened(project, R.id.tv_bill_5000));
            if (each[2] != null) {
                assertEquals(each[0], each[2], opened(project, R.id.tv_bill_2000));
            } else {
                click(project, R.id.tv_bill_2000);
                assertEquals("先申请拥有江湖情，才可使用江湖义！",
                        ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
            }
        }
    }

    @Test
    public void aCancelledLoadOfTheCreditLinesIsNotRepeated() {
        TestUser.logIn("{}");
        // Template of a YDJHUser row with TestUser.ROW as objectId and a userId filled in below.
        String row = "{\"YDJHUser\":[{\"objectId\":\"" + TestUser.ROW + "\",\"userId\":\"%s\"}]}";
        // The seeded userId differs from the logged-in phone, so the credit-line load finds no
        // matching user.
        Bmob.seed(String.format(row, "13900000000"));
        Robolectric.buildActivity(ProjectActivity.class).create().start().resume();
        ShadowDialog.getLatestDialog().cancel();
        // Runs at most 20 tasks. A load that keeps reposting itself after the cancel would leave
        // the looper busy and make stopped false.
        for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        boolean stopped = shadowOf(Looper.getMainLooper()).isIdle();
        // The seed is reset to the logged-in phone before asserting, so a failed assertion still
        // leaves the seed matching TestUser.PHONE.
        Bmob.seed(String.format(row, TestUser.PHONE));
        assertTrue(stopped);
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShortLoanShowsItsFeesAndRefuses2000BelowThatLine() {
        // A credit line of 2000 allows both amounts, so all four amount and term pairs reach the
        // signature screen.
        TestUser.logIn("{\"JHYCreditLine\":2000}");
        Loan2000Activity loan = Robolectric.buildActivity(Loan2000Activity.class).setup().get();
        int[][] choices = {{R.id.rl_loan_1000, R.id.rl_day_7}, {R.id.rl_loan_2000, R.id.rl_day_7},
            {R.id.rl_loan_1000, R.id.rl_day_14}, {R.id.rl_loan_2000, R.id.rl_day_14}};
        // Each entry reads amount, service fee, charge, term and amount to return. For example
        // 1000 over 7 days is 96 + 4 = 100, giving 1100; 2000 over 14 days is 284 + 16 = 300,
        // giving 2300.
        String[] shown = {"1000 96.0 4.0 7 1100.0", "2000 192.0 8.0 7 2200.0", "1000 142.0 8.0 14 1150.0",
            "2000 284.0 16.0 14 2300.0"};
        for (int i = 0; i < choices.length; i++) {
            click(loan, choices[i][0]);
            click(loan, choices[i][1]);
            click(loan, R.id.tv_updata);
            // next() removes the intent each round, so every iteration checks only its own start.
            Intent started = next(loan);
            assertEquals(SignatureActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(shown[i], text(loan, R.id.tv_loan_amount) + " " + text(loan, R.id.tv_service) + " "
                    + text(loan, R.id.tv_charge) + " " + started.getIntExtra("choosePhase", 0) + " "
                    + started.getDoubleExtra("amountShouldReturn", 0));
        }

        // With a line of 1000, tapping 2000 is refused with a toast and the amount stays at 1000.
        TestUser.logIn("{\"JHYCreditLine\":1000}");
        loan = Robolectric.buildActivity(Loan2000Activity.class).setup().get();
        click(loan, R.id.rl_loan_2000);
        assertEquals("江湖义额度不足2000元", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", text(loan, R.id.tv_loan_amount));
    }

    @Test
    public void theReviewShowsTheAuditStateOfTheUsersRow() {
        // Without auditState the text is empty, a pending state is shown as a different text, and
        // a passed state is shown as stored.
        String[][] cases = {{"{}", ""}, {"{\"auditState\":\"待审核\"}", "审核中"}, {"{\"auditState\":\"通过\"}", "通过"}};
        for (String[] each : cases) {
            TestUser.logIn(each[0]);
            ReviewscheduleActivity review = Robolectric.buildActivity(ReviewscheduleActivity.class).setup().get();
            // The review reads the row after setup, so the looper is idled before the text is
            // checked.
            idle();
            assertEquals(each[1], text(review, R.id.tv_review));
        }
    }
}
