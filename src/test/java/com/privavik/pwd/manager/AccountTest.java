/*
 * Robolectric tests that drive the account screens end to end against the test server from
 * AppTestBase, whose users map holds each account's fields under its name. The helpers startApp,
 * next, click, type, clickItem, waitFor and dialogTexts come from that base. Each test fills
 * fields, clicks, waits for an activity to finish or a tip to appear, then checks toasts, result
 * codes, stored users and shown labels.
 */
package com.privavik.pwd.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privavik.pwd.manager.account.HashUtils;
import com.privavik.pwd.manager.account.UserManager;
import com.privavik.pwd.manager.loginAndVip.ui.LoginIndexActivity;
import com.privavik.pwd.manager.loginAndVip.ui.LoginPasswordActivity;
import com.privavik.pwd.manager.loginAndVip.ui.RegisterActivity;
import com.privavik.pwd.manager.loginAndVip.ui.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AccountTest extends AppTestBase {

    /**
     * A fresh RegisterActivity built through setup, outside the app's own flow.
     */
    private static Activity register() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private static void fill(Activity register, String account, String password, String again) {
        type(register, R.id.et_account, account);
        type(register, R.id.et_password, password);
        type(register, R.id.et_password1, again);
    }

    private static Activity passwordLogin(Activity register) {
        // The top bar's right text leads from register to password login, and the next started
        // activity has to be LoginPasswordActivity.
        click(register, R.id.top_bar_right_text); // 密码登录
        Activity login = next(register);
        assertTrue(login instanceof LoginPasswordActivity);
        return login;
    }

    @Test
    public void registerThroughTheAppThenLogInWithTheSameAccount() {
        Activity main = startApp();
        // Tapping row 0 of the 我的 list has to start LoginIndexActivity.
        clickItem(main.findViewById(R.id.recycler_mine), 0);
        Activity index = next(main);
        assertTrue(index instanceof LoginIndexActivity);
        click(index, R.id.login_other);
        Activity register = next(index);
        assertTrue(register instanceof RegisterActivity);
        fill(register, "alice01", "secret1", "secret1");
        // agreeLayout ticks the agreement; without it registration stops at the agreement tip, as
        // registerShowsATipForEachWrongField checks.
        click(register, R.id.agreeLayout);
        click(register, R.id.registerButton);
        // register finishes only once the server has answered.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Activities don't pass results to each other here, so register's result code is handed to
        // index by hand, and index has to finish in turn.
        shadowOf(index).receiveResult(shadowOf(index).getNextStartedActivityForResult().intent, shadowOf(register).getResultCode(), null);
        assertTrue(index.isFinishing());
        // The server keeps the upper-case MD5 of the typed password, not the password itself.
        assertEquals(HashUtils.md5Upper("secret1"), server.users.get("alice01").get("password"));
        // The main screen's label shows the new account without the app being started again.
        assertEquals("alice01", ((TextView) main.findViewById(R.id.tv_personal)).getText().toString());

        Activity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // A new account's nickname equals its name, and it starts without VIP.
        assertEquals(List.of("账号：alice01", "昵称：alice01", "会员：未开通"),
                List.of(text(user, R.id.tv_username), text(user, R.id.tv_nickname), text(user, R.id.tv_vip)));

        // Clearing the User preferences logs out, as UserManager reads the user only from there.
        RuntimeEnvironment.getApplication().getSharedPreferences("User", 0).edit().clear().commit();
        Activity other = register();
        Activity login = passwordLogin(other);
        type(login, R.id.login_account, "alice01");
        type(login, R.id.login_password, "secret1");
        // login_policy ticks the agreement, which login needs before it contacts the server.
        click(login, R.id.login_policy);
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The OK result is passed back by hand, and the register screen has to end with OK as
        // well.
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        assertTrue(UserManager.getInstance().isLoggedIn());

        // Starting again must still show the account, so the login was kept in preferences.
        Activity again = startApp();
        assertEquals("alice01", ((TextView) again.findViewById(R.id.tv_personal)).getText().toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordLoginChecksItsFieldsAndShowsTheServersMessage() {
        Activity login = passwordLogin(register());
        // With empty fields, the account is checked first, then the password, then the agreement,
        // each with its own tip.
        click(login, R.id.login);
        assertTrue(dialogTexts().contains("请输入账号"));
        type(login, R.id.login_account, "nobody1");
        click(login, R.id.login);
        assertTrue(dialogTexts().contains("请输入密码"));
        type(login, R.id.login_password, "wrong12");
        click(login, R.id.login);
        assertTrue(dialogTexts().contains("请阅读并同意隐私政策和用户协议"));

        EditText password = login.findViewById(R.id.login_password);
        // The eye button switches between plain and masked text, and a second tap masks it again.
        click(login, R.id.login_password_op);
        assertFalse(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        click(login, R.id.login_password_op);
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);

        click(login, R.id.login_policy);
        click(login, R.id.login);
        // An account the server doesn't know gets the server's own message.
        waitFor(() -> dialogTexts().contains("账号不存在"));
        Activity register = register();
        // Registering nobody1 with another password lets the same form reach the password check.
        fill(register, "nobody1", "right12", "right12");
        click(register, R.id.agreeLayout);
        click(register, R.id.registerButton);
        waitFor(register::isFinishing);
        click(login, R.id.login);
        // A wrong password shows the server's message, and the login screen stays open.
        waitFor(() -> dialogTexts().contains("密码错误"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerShowsATipForEachWrongField() {
        // Seeds an existing account so that registering the same name is refused by the server.
        server.users.put("taken01", new java.util.HashMap<>(java.util.Map.of("id", "9", "username", "taken01", "password", "x")));
        Activity register = register();
        // Each row is account, password, confirmation and the expected tip, in the order the
        // checks run: "abc" has 3 characters and "12345" has 5, each below the minimum of 6.
        String[][] cases = {
                {"", "", "", "请输入账号"},
                {"abc", "", "", "账号的长度不能少于6个字符"},
                {"abcdef", "", "", "请输入密码"},
                {"abcdef", "12345", "", "密码的长度不能少于6个字符"},
                {"abcdef", "123456", "654321", "密码不一致"},
                {"abcdef", "123456", "123456", "请阅读并勾选用户协议"},
        };
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2]);
            click(register, R.id.registerButton);
            assertTrue(c[3], dialogTexts().contains(c[3]));
        }
        // The agreement is ticked only now, so the taken name reaches the server.
        click(register, R.id.agreeLayout);
        fill(register, "taken01", "123456", "123456");
        click(register, R.id.registerButton);
        waitFor(() -> dialogTexts().contains("账号已存在"));
        // A refused registration must leave nobody logged in.
        assertFalse(UserManager.getInstance().isLoggedIn());

        click(register, R.id.userAgreement);
        // The user agreement link passes type 1 and the privacy policy link passes 0, the same
        // codes PrivacyDialog uses.
        assertEquals(1, shadowOf(register).getNextStartedActivity().getIntExtra("type", -1));
        click(register, R.id.privacyPolicy);
        assertEquals(0, shadowOf(register).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void signInButtonsNeedTheAgreementAndEndInTipsHere() {
        // Started directly with an empty intent, outside the app's flow.
        Activity index = Robolectric.buildActivity(LoginIndexActivity.class, new Intent()).setup().get();
        assertEquals(View.GONE, index.findViewById(R.id.login_huawei).getVisibility());
        click(index, R.id.login_mobile);
        assertTrue(dialogTexts().contains("请阅读并同意隐私政策和用户协议"));
        click(index, R.id.login_policy);
        click(index, R.id.login_mobile);
        // Once the agreement is ticked, the one-click and WeChat buttons each end in a tip on this
        // screen rather than opening another one.
        assertTrue(dialogTexts().contains("本机号码一键登录不可用"));
        click(index, R.id.login_wechat);
        assertTrue(dialogTexts().contains("登录失败"));
        click(index, R.id.login_privacy_policy);
        assertEquals(0, shadowOf(index).getNextStartedActivity().getIntExtra("type", -1));
    }
}
