/*
 * Sets up and tears down the logged-in user that other tests rely on. logIn builds one YDJHUser
 * row as JSON, lays the caller's columns over it, seeds it with Bmob.seed and logs in through
 * LoginActivity's own fields and button. row(), user() and readTable() read the stored table back
 * from bmob/<table>.json in the app's files directory. logOut belongs in @After, because
 * UserHelper is a singleton whose flags would otherwise carry into the next test.
 */
package com.telrelor.finance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.Bmob;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrelor.finance.activity.LoginActivity;
import com.telrelor.finance.bmobmodel.YDJHUser;
import com.telrelor.finance.until.UserHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.robolectric.Robolectric;

/** Tests' user: a YDJHUser row in the data stand-in, logged in through LoginActivity as the app does. */
public final class TestUser {

    public static final String PHONE = "13800138000";
    public static final String ROW = "u1";
    /** Columns of a user who registered on 2024-01-01 and has not applied yet. */
    public static final String REGISTERED = "{\"step\":0,\"IDCardNum\":\"110101199001011234\",\"registerDate\":20240101}";

    /** Seeds a step-3 user with credit lines 5000/2000, the given columns over it (later ones win), and logs in. */
    public static void logIn(String... columns) {
        JsonObject row = JsonParser.parseString("{\"objectId\":\"" + ROW + "\",\"userId\":\"" + PHONE
                + "\",\"password\":\"affd57c541840e1e644bf9a19703cd55\",\"oldUserOrNot\":\"新用户\",\"JHQLoanTime\":0,"
                + "\"JHQCreditLine\":5000,\"JHYCreditLine\":2000,\"step\":3,\"username\":\"张三\"}").getAsJsonObject();
        // Each argument is a JSON object, and row.add replaces an existing key. Later arguments
        // therefore win: passing REGISTERED and then a step of 2 leaves step 2, together with
        // REGISTERED's other columns.
        for (String each : columns) {
            for (Map.Entry<String, JsonElement> column : JsonParser.parseString(each).getAsJsonObject().entrySet()) {
                row.add(column.getKey(), column.getValue());
            }
        }
        // Seeds the YDJHUser table with just this one row.
        Bmob.seed("{\"YDJHUser\":[" + row + "]}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.ed_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        idle();
        // A successful login finishes LoginActivity; any refusal fails the test here.
        assertTrue(login.isFinishing());
    }

    /** The row as the data stand-in keeps it. */
    public static JsonObject row() {
        // Takes the first element of the stored array, which is the single row that logIn seeded.
        return JsonParser.parseString(readTable("YDJHUser")).getAsJsonArray().get(0).getAsJsonObject();
    }

    /** The row as the app reads it. */
    public static YDJHUser user() {
        // Converts the stored row with Gson, so tests can check its values as typed YDJHUser
        // fields.
        return new Gson().fromJson(row(), YDJHUser.class);
    }

    public static String readTable(String table) {
        try {
            // Reads the whole table file as UTF-8. A missing file fails the test with an
            // AssertionError.
            return new String(Files.readAllBytes(new File(
                    Bmob.getApplicationContext().getFilesDir(), "bmob/" + table + ".json").toPath()), "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * UserHelper and ButterKnife's tap guard outlive a test: run what is posted (the guard comes back on after a tap),
     * log out and drop the flags that only a login sets.
     */
    public static void logOut() {
        // Idles first, so that posted work such as the tap guard coming back on runs before the
        // next test starts.
        idle();
        UserHelper.getInstance().setInitialized(false);
        UserHelper.getInstance().setHasOverdueOrder(false);
        UserHelper.getInstance().setAuditPassed(false);
        UserHelper.getInstance().setBlacklisted(false);
    }

    public static void idle() {
        // Runs everything already due on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private TestUser() {
    }
}
