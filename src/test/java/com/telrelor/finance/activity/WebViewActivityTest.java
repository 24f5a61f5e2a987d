/*
 * Opens WebViewActivity with each "index" extra and checks the title it shows and what its WebView
 * loads, as recorded by Robolectric's ShadowWebView. Indexes 1 to 5 load bundled asset pages, 8
 * loads a web address and 10 loads inline HTML. Indexes 6 and 7 build contract HTML from the
 * logged-in user, and 7 also uses loan extras on the intent. Every case goes through open, which
 * also checks the back button, and logOut clears the shared test user after each test.
 */
package com.telrelor.finance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrelor.finance.R;
import com.telrelor.finance.TestUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** J13: each index loads its page under its title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @After
    public void logOut() {
        TestUser.logOut();
    }

    private static WebViewActivity open(Intent intent) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Tapping back checks that back finishes the screen for every index. The later reads still
        // work because the activity is only marked finishing; it is not destroyed.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static String title(WebViewActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private static ShadowWebView web(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web));
    }

    /**
     * Builds the launch intent with the int extra "index". Callers chain further extras onto the
     * returned intent, as index 7 does.
     */
    private static Intent index(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("index", index);
    }

    @Test
    public void eachIndexLoadsItsPageUnderItsTitle() throws Exception {
        String[][] pages = {{"1", "还款通道", "index.html"}, {"2", "注册使用协议", "index2.html"},
            {"3", "征信调查授权协议", "index3.html"}, {"4", "借款人费用表", "index4.html"},
            {"5", "逾期不还的后果", "index5.html"}};
        for (String[] page : pages) {
            WebViewActivity activity = open(index(Integer.parseInt(page[0])));
            // endsWith rather than equals lets the title carry a prefix before the page name.
            assertTrue(title(activity).endsWith(page[1]));
            assertEquals("file:///android_asset/" + page[2], web(activity).getLastLoadedUrl());
            // The WebView shadow only records the URL and does not load it. Reading a byte from
            // the asset shows that the file is really packaged.
            assertTrue(activity.getAssets().open(page[2]).read() > 0);
        }
        WebViewActivity site = open(index(8));
        assertTrue(title(site).length() > 0);
        assertEquals("http://www.loanplatform.example/", web(site).getLastLoadedUrl());

        WebViewActivity help = open(index(10));
        assertEquals("如何获取专属通道码", title(help));
        // Index 10 passes its HTML through loadDataWithBaseURL, so the page text is checked in the
        // recorded data rather than in a URL.
        assertTrue(web(help).getLastLoadDataWithBaseURL().data.contains("已经进入Telrelor系统后台评估中心"));
    }

    @Test
    public void theContractsAreBuiltFromTheExtrasAndTheUser() {
        // The logged-in profile supplies only the ID number printed in the sample contract. The
        // borrower name checked below is not in this JSON.
        TestUser.logIn("{\"IDCardNum\":\"44010119900307123X\"}");
        WebViewActivity sample = open(index(6));
        assertTrue(title(sample).endsWith("借款合同"));
        String html = web(sample).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("乙方（借款人）：张三"));
        assertTrue(html.contains("身份证号：44010119900307123X"));
        // The sample names today's weekday in Chinese, so the expected text is built from the
        // current date with Locale.CHINA.
        assertTrue(html.contains("每周" + new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date()) + "（"));

        // Index 7 gets an amount of 2000, a 14-day term and 2300.0 to repay. The double keeps its
        // ".0" in the page, as the checks below show.
        WebViewActivity contract = open(index(7).putExtra("askLoanAmount", 2000).putExtra("choosePhase", 14)
                .putExtra("amountShouldReturn", 2300.0));
        assertTrue(title(contract).endsWith("借款合同"));
        html = web(contract).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("乙方（借款人）张三"));
        assertTrue(html.contains("<u>2000元</u>"));
        assertTrue(html.contains("<u>2300.0元</u>"));
        assertTrue(html.contains("<td>14天</td>"));
        // The due date is today plus 14 days of 86400000 ms each, so a start on the 1st of a month
        // gives the 15th. The expected cell ends with a 22:00 deadline.
        String due = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 14 * 86400000L));
        assertTrue(html.contains("<td>" + due + "（22:00前"));
    }
}
