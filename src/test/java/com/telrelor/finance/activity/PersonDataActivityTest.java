/*
 * Tests log in a registered user with extra row fields, open the profile overview, and start each
 * editor from the intent that the overview's entry fires. Each editor saves back to
 * TestUser.user(). Image picks write a real PNG and return its file Uri as the activity result.
 * await drives both the main looper and real time, because decoding and saving images run in the
 * background. A passed audit or an old customer blocks every editor with a dialog. Each editor
 * refuses bad input with a toast, stays open, and leaves the row unchanged.
 */
package com.telrelor.finance.activity;

import static com.telrelor.finance.TestUser.idle;
import static com.telrelor.finance.TestUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telrelor.finance.R;
import com.telrelor.finance.TestUser;
import com.telrelor.finance.bmobmodel.YDJHUser;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11: the profile overview shows the user's row and each editor saves its fields to it. */
@RunWith(RobolectricTestRunner.class)
public class PersonDataActivityTest {

    /**
     * Extra fields merged into the registered row; they fill the overview and give the editors
     * their initial values.
     */
    private static final String ROW = "{\"bankCardNum\":\"6222020000000000\",\"AlipayNum\":\"a@b.cn\",\"QQNumber\":\"10001\","
            + "\"WechatNumber\":\"wx1\",\"province\":\"广东省\",\"city\":\"广州市\",\"area\":\"白云区\",\"detailAddress\":\"1号\","
            + "\"contact1\":\"李四\",\"relationship1\":\"父亲\",\"contactNum1\":\"13900000001\"}";

    /** Runs the main looper, with time for background work, until the condition holds or 5 s pass. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 250 rounds (about 5 s), and then the assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // idleFor advances the clock 20 ms and runs tasks due by then; the sleep gives
            // background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static PersonDataActivity overview() {
        PersonDataActivity overview = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        idle();
        return overview;
    }

    /**
     * Typed as TextView so it works on both edit fields and display views such as tv_address.
     */
    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the overview's entry and starts the editor it opens. */
    private static Activity editor(PersonDataActivity overview, int entry) {
        overview.findViewById(entry).performClick();
        idle();
        Intent intent = shadowOf(overview).getNextStartedActivity();
        try {
            // Built with the overview's intent so the editor receives its extras. A class name
            // that cannot be loaded fails the test as an AssertionError.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void save(Activity editor) {
        editor.findViewById(R.id.tv_updata).performClick();
        idle();
    }

    private static void pick(Activity editor, int image) throws Exception {
        // The file is named after the image view id, so two picks give two distinct files. This is
        // why the test can assert that the two stored URLs differ.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), image + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(image).performClick();
        idle();
        // The click must start an ACTION_GET_CONTENT request for a result. The file's Uri is then
        // delivered back as RESULT_OK data.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @After
    public void reset() {
        TestUser.logOut();
    }

    @Test
    public void showsTheRowAndEachEditorSavesItsFields() throws Exception {
        // The ID number shown comes from the registered row, not from ROW.
        TestUser.logIn(TestUser.REGISTERED, ROW);
        PersonDataActivity overview = overview();
        assertEquals("110101199001011234", text(overview, R.id.tv_idcard));
        assertEquals("6222020000000000", text(overview, R.id.tv_account));
        assertEquals("10001", text(overview, R.id.tv_QQ));
        assertEquals("wx1", text(overview, R.id.tv_wechat));
        // The overview joins province, city and area without spaces.
        assertEquals("广东省广州市白云区", text(overview, R.id.tv_address));

        final Activity idCard = editor(overview, R.id.img_idcard);
        pick(idCard, R.id.img_handImage);
        pick(idCard, R.id.img_IDCard);
        // The picked images load asynchronously, so saving waits until both views have a drawable.
        await(() -> ((ImageView) idCard.findViewById(R.id.img_IDCard)).getDrawable() != null
                && ((ImageView) idCard.findViewById(R.id.img_handImage)).getDrawable() != null);
        save(idCard);
        // Saving the images is asynchronous too; the editor finishes only when it is done.
        await(idCard::isFinishing);
        YDJHUser row = TestUser.user();
        assertTrue(new File(Uri.parse(row.getHandImageUrl()).getPath()).isFile());
        assertTrue(new File(Uri.parse(row.getIDCardImageUrl()).getPath()).isFile());
        assertNotEquals(row.getHandImageUrl(), row.getIDCardImageUrl());

        Activity card = editor(overview, R.id.img_account);
        assertEquals("a@b.cn", text(card, R.id.ed_aliplay));
        set(card, R.id.ed_bankcard, "6222021111111111111");
        set(card, R.id.ed_aliplay, "13900000002");
        save(card);
        assertTrue(card.isFinishing());

        Activity qq = editor(overview, R.id.img_QQ);
        assertEquals("10001", text(qq, R.id.ed_QQ));
        set(qq, R.id.ed_QQ, "123456789");
        save(qq);

        Activity weChat = editor(overview, R.id.img_wechat);
        set(weChat, R.id.ed_wechat, "wx2");
        save(weChat);

        Activity contacts = editor(overview, R.id.img_contact);
        assertEquals("李四", text(contacts, R.id.ed_contact1));
        assertEquals("13900000001", text(contacts, R.id.ed_contactNum1));
        // Index 3 on the second contact's relationship wheel gives the relationship2 value
        // asserted at the end.
        contacts.findViewById(R.id.ll_contact2).performClick();
        idle();
        NumberPicker wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wl_test);
        wheel.setValue(3);
        // getRootView reaches the popup's content, which holds the confirm view.
        wheel.getRootView().findViewById(R.id.tv_determine).performClick();
        set(contacts, R.id.ed_contact2, "王五");
        set(contacts, R.id.ed_contactNum2, "13900000003");
        save(contacts);

        Activity address = editor(overview, R.id.img_address);
        assertEquals("广东省广州市白云区", text(address, R.id.tv_address));
        assertEquals("1号", text(address, R.id.ed_address));
        // Accepting the address dialog's default keeps the city; only the street is changed to 2号.
        address.findViewById(R.id.ll_address).performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        set(address, R.id.ed_address, "2号");
        save(address);
        assertTrue(address.isFinishing());

        // The row is read again after all editors have saved, so each edit must have been
        // persisted.
        row = TestUser.user();
        assertEquals("6222021111111111111", row.getBankCardNum());
        assertEquals("13900000002", row.getAlipayNum());
        assertEquals("123456789", row.getQQNumber());
        assertEquals("wx2", row.getWechatNumber());
        assertEquals("父亲", row.getRelationship1());
        assertEquals("姐姐", row.getRelationship2());
        assertEquals("王五", row.getContact2());
        assertEquals("广州市", row.getCity());
        assertEquals("2号", row.getDetailAddress());
    }

    @Test
    public void aCheckedOrOldCustomerGetsTheDialogAndEditorsRefuseBadInput() throws Exception {
        // Two blocking cases: a passed audit and an old customer. Every entry must open no editor
        // and show that case's dialog text.
        for (String[] refusal : new String[][] {{"{\"auditState\":\"通过\"}", "信息已核实，不能再修改！"},
                {"{\"oldUserOrNot\":\"老客户\"}", "老客户，不能再修改！"}}) {
            // The three JSON parts are merged into one row.
            TestUser.logIn(TestUser.REGISTERED, ROW, refusal[0]);
            PersonDataActivity overview = overview();
            for (int entry : new int[] {R.id.img_idcard, R.id.img_account, R.id.img_QQ, R.id.img_wechat, R.id.img_contact,
                    R.id.img_address}) {
                overview.findViewById(entry).performClick();
                idle();
                assertNull(shadowOf(overview).getNextStartedActivity());
                assertEquals(refusal[1], ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
            }
        }
        // Each refusal is {editor class, id=value fields joined by |, expected toast}. An empty
        // field list means nothing is typed, as in the ID editor saved with no photo.
        String[][] refusals = {{"PersonDataIDCardActivity", "", "请选择手持身份证照片"},
                {"PersonDataBlankCardActivity", "ed_bankcard=6222 0200 000", "请输入正确的银行卡号码"},
                {"PersonDataBlankCardActivity", "ed_bankcard=62220200000000001|ed_aliplay=a@b", "请输入正确的支付宝账号"},
                {"PersonDataQQActivity", "ed_QQ=0123", "请输入QQ号"},
                {"PersonDataWeChatActivity", "ed_wechat=  ", "请输入微信号"},
                {"PersonDataContantActivity", "ed_contact1=李四|ed_contactNum1=1390|ed_contact2=王五", "请输入正确的联系电话"},
                {"PersonDataAddressActivity", "tv_address=广东省广州市白云区", "请输入所在街道、门牌号"}};
        for (String[] refusal : refusals) {
            Activity editor = Robolectric.buildActivity(Class.forName("com.telrelor.finance.activity." + refusal[0])
                    .asSubclass(Activity.class)).setup().get();
            // The bar is escaped because split takes a regex, in which | means alternation.
            for (String field : refusal[1].split("\\|")) {
                if (!field.isEmpty()) {
                    set(editor, R.id.class.getField(field.split("=")[0]).getInt(null), field.split("=")[1]);
                }
            }
            save(editor);
            assertEquals(refusal[0], refusal[2], ShadowToast.getTextOfLatestToast());
            // A refused editor stays open.
            assertTrue(refusal[0], !editor.isFinishing());
        }
        // The refusals changed nothing: the QQ and bank card still hold ROW's values and contact2
        // is still unset.
        YDJHUser row = TestUser.user();
        assertEquals("10001", row.getQQNumber());
        assertEquals("6222020000000000", row.getBankCardNum());
        assertNull(row.getContact2());

        // The address editor is built directly with txt and address extras; saving only a new
        // street stores it and keeps the city.
        Intent intent = new Intent().putExtra("txt", "广东省广州市白云区").putExtra("address", "1号");
        Activity address = Robolectric.buildActivity(PersonDataAddressActivity.class, intent).setup().get();
        set(address, R.id.ed_address, "3号");
        save(address);
        assertEquals("3号", TestUser.user().getDetailAddress());
        assertEquals("广州市", TestUser.user().getCity());
        address = Robolectric.buildActivity(PersonDataAddressActivity.class, intent).setup().get();
        // The back view finishes the editor.
        address.findViewById(R.id.back).performClick();
        idle();
        assertTrue(address.isFinishing());
    }
}
