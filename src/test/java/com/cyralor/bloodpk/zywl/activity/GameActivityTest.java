/*
 * Drives GameActivity under Robolectric against the SDK classes shown here: sign-in through the
 * account dialog, the WebView page and its "app" bridge, payment, role reporting, logout, account
 * switching and the exit prompt. Results are read from the activity's views and last loaded URL
 * and from counts of log lines, so most assertions hang on exact log tags and message text. The
 * helpers run the main looper after each dialog tap so posted callbacks land before asserting.
 * signIn also waits for the URL that another thread produces.
 */
package com.cyralor.bloodpk.zywl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyralor.bloodpk.zywl.Constants;
import com.cyralor.bloodpk.zywl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    // the page's JSON, read both as a PayBean and as a RoleInfo; ' stands for "
    private static final String JSON = ("{'serverID':'s1','serverName':'S 1','gameRoleName':'hero','gameRoleID':'r9',"
            + "'gameUserLevel':'30','gameRoleLevel':'30','vipLevel':'2','gameBalance':'100','gameRoleBalance':'100',"
            + "'partyName':'guild','cpOrderID':'o42','goodsName':'gem','count':2,'amount':12.5,'goodsID':'g7',"
            + "'extrasParams':'x','profession':'mage'}").replace('\'', '"');
    // the GameRoleInfo that reaches the SDK, as it logs it
    private static final String ROLE = "{'serverID':'s1','serverName':'S 1','gameRoleName':'hero','gameRoleID':'r9',"
            + "'gameUserLevel':'30','vipLevel':'2','gameBalance':'100','partyName':'guild'";

    /**
     * setup() takes the activity through create, start and resume, so SDK init and the login
     * screen are in place before each test; JUnit builds a new test instance, hence a fresh
     * activity, for every test.
     */
    private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
    private final GameActivity activity = controller.get();

    /** Answers the latest dialog: types the name (when it asks for one) and taps a button. */
    private static void answer(String name, int button) {
        // The latest dialog is the one opened most recently, so each call must follow the tap that
        // opened its dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Null skips typing for dialogs without an input view, such as the exit prompt; getView
        // returns the view passed to setView, which in User.login is the account name field.
        if (name != null) {
            ((EditText) shadowOf(dialog).getView()).setText(name);
        }
        dialog.getButton(button).performClick();
        // Runs the callbacks the click posted to the main thread, so notifier effects are visible
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the start button and signs in; LoginCheck builds the URL on its own thread. */
    private void signIn(String name) throws InterruptedException {
        activity.findViewById(R.id.tv_login).performClick();
        answer(name, DialogInterface.BUTTON_POSITIVE);
        // Polls at most 200 times 10 ms, about two seconds, and stops as soon as a URL is loaded;
        // on timeout it returns quietly and the caller's assertions fail instead.
        for (int i = 0; i < 200 && shadowOf(activity.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Calls the bridge registered as "app" the way the WebView does. */
    private void js(String method, Object... args) throws Exception {
        Object app = shadowOf(activity.webView).getJavascriptInterface("app");
        // Every public method with this name is invoked, overloads included, so the arguments must
        // fit each one or invoke throws.
        for (Method m : app.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // Needed because the bridge object's class need not be public, and reflective
                // calls into such a class are refused even for public methods.
                m.setAccessible(true);
                m.invoke(app, args);
            }
        }
    }

    private static long logged(String tag, String text) {
        // Expected texts use ' in place of the double quotes of the JSON the SDK logs; contains
        // lets extra text surround the match.
        String quoted = text.replace('\'', '"');
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(quoted)).count();
    }

    @Test
    public void showsLoginScreenAndInitsSdk() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_login).getVisibility());
        assertFalse(((TextView) activity.findViewById(R.id.tv_login)).getText().toString().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.webview_papa).getVisibility());
        // Exactly one init-success line shows that Sdk.init reached the init notifier once during
        // setup.
        assertEquals(1, logged("GameActivity", "初始化成功"));
    }

    @Test
    public void signInLoadsLoginCheckUrlWithBridge() throws Exception {
        // The name holds a space and an ampersand to check URL encoding: a b&c must become
        // a+b%26c.
        signIn("a b&c");
        assertEquals(View.GONE, activity.rl_login.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://"));
        // Only the prefix up to token= is fixed, because User.signIn gives each sign-in a random
        // UUID token.
        assertTrue(url, url.startsWith(Constants.CP_LOGIN_CHECK_URL + "?uid=a+b%26c&token="));
        assertTrue(url, url.endsWith("&product_code=&channel_code="));
        assertNotNull(shadowOf(activity.webView).getJavascriptInterface("app"));
    }

    @Test
    public void failedSignInKeepsLoginScreen() {
        // Calls login directly instead of the button; the blank name is trimmed to empty, which
        // User.signIn reports through onFailed before any token exists, so nothing can load later
        // and no waiting is needed.
        activity.login();
        answer(" ", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, logged("GameActivity", "登录失败"));
        assertEquals(View.VISIBLE, activity.rl_login.getVisibility());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void payFromPageEndsUnpaid() throws Exception {
        signIn("alice");
        js("pay", JSON);
        // Payment.pay logs the order and role as JSON before answering; count and amount appear as
        // the numbers 2 and 12.5, and the role has no profession because PayBean has no such
        // field.
        assertEquals(1, logged("zugameuc", "pay {'cpOrderID':'o42','goodsName':'gem','count':2,'amount':12.5,"
                + "'goodsID':'g7','extrasParams':'x'} " + ROLE + "}"));
        // Payment.pay always ends in the pay notifier's onFailed, so the activity's failure
        // message is expected exactly once.
        assertEquals(1, logged("GameActivity", "支付失败"));
    }

    @Test
    public void roleDataFromPageIsSubmittedForKnownKeys() throws Exception {
        signIn("alice");
        // Only three of the four keys reach setGameRoleInfo, as the counts below add up to three.
        for (String key : new String[] {"createRole", "levelup", "enterServer", "other"}) {
            js("setData", key, JSON);
        }
        // One submission carries the create flag true and two carry false; profession appears
        // because RoleInfo has that field.
        assertEquals(1, logged("zugameuc", "setGameRoleInfo true " + ROLE + ",'profession':'mage'}"));
        assertEquals(2, logged("zugameuc", "setGameRoleInfo false " + ROLE + ",'profession':'mage'}"));
    }

    @Test
    public void backKeyAsksBeforeExit() {
        // Platform.isShowExitDialog returns false, so the dialog answered here is the activity's
        // own confirmation.
        activity.onBackPressed();
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Running the rest of the lifecycle checks that destroy clears the webView field.
        controller.pause().stop().destroy();
        assertNull(activity.webView);
    }

    @Test
    public void logoutIsAnswered() throws Exception {
        signIn("alice");
        // After a successful sign-in userInfo is set, so User.logout takes its success branch.
        activity.logout();
        assertEquals(1, logged("GameActivity", "注销成功"));
    }

    @Test
    public void switchAccountReportsNewUser() throws Exception {
        signIn("alice");
        // User.signIn reports through switchAccountNotifier rather than loginNotifier when a
        // different uid signs in after alice and that notifier is set; uid=bob matches the form
        // UserInfo.toString produces.
        activity.switchAccount();
        activity.login();
        answer("bob", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, logged("GameActivity", "uid=bob"));
    }
}
