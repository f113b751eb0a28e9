package com.privavik.pwd.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privavik.pwd.manager.account.UserManager;
import com.privavik.pwd.manager.loginAndVip.model.User;
import com.privavik.pwd.manager.loginAndVip.ui.VipActivity;
import com.privavik.pwd.manager.util.AppBootstrap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class VipTest extends AppTestBase {

    /** Gives the requests in flight time to be answered and delivered. */
    private static void settle() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyingEndsUnpaidAndTheUserStaysFree() {
        // The Gson round trip fills User from the JSON field names id, username and loginType.
        UserManager.getInstance().login(new Gson().fromJson(new Gson().toJson(Map.of("id", "1", "username", "alice01", "loginType", "1")), User.class));
        Activity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertTrue(texts(vip.getWindow().getDecorView()).containsAll(java.util.List.of("月度会员", "年度会员", "永久会员")));
        ViewGroup tiers = vip.findViewById(R.id.ll_goods);
        // The middle tier starts selected, and clicking the first must leave only the first
        // selected.
        assertTrue(tiers.getChildAt(1).isSelected());
        tiers.getChildAt(0).performClick();
        assertEquals(java.util.List.of(true, false, false), java.util.List.of(tiers.getChildAt(0).isSelected(), tiers.getChildAt(1).isSelected(), tiers.getChildAt(2).isSelected()));
        click(vip, R.id.tv_open);
        TextView terms = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        ClickableSpan link = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0];
        link.onClick(terms);
        // The terms link must open an activity with the int extra type set to 2; -1 marks a
        // missing extra.
        assertEquals(2, shadowOf(vip).getNextStartedActivity().getIntExtra("type", -1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOpenVip).performClick();
        // Idling runs the posted payment outcome, which must show the unpaid message and leave the
        // user not VIP.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains("支付未成功，会员未开通"));
        assertFalse(UserManager.getInstance().isVip());
    }

    @Test
    public void freeUseIsCountedUnlessTheSwitchAsksForVip() {
        Activity main = startApp();
        assertTrue(AppBootstrap.canUseFunc("search"));
        // A single recorded use is expected to use up the free allowance for search.
        AppBootstrap.recordFuncUse("search");
        assertFalse(AppBootstrap.canUseFunc("search"));

        Activity editor = newRecord(main, 0);
        type(editor, R.id.et_account, "bob");
        type(editor, R.id.et_password, "pw");
        assertTrue(AppBootstrap.canUseFunc("BasePwdActivity"));
        // Saving a record counts as one use under the name BasePwdActivity.
        click(editor, R.id.action_save);
        assertFalse(AppBootstrap.canUseFunc("BasePwdActivity"));

        server.ifNeedVip = true;
        // With ifNeedVip on, even export, which was never used, is denied; waitFor polls because
        // the fetch answers later.
        AppBootstrap.fetchSwitchConfig();
        waitFor(() -> !AppBootstrap.canUseFunc("export"));
        AppBootstrap.recordFuncUse("other");
        server.ifNeedVip = false;
        AppBootstrap.fetchSwitchConfig();
        // With the switch off again, other is usable even though a use was recorded while the
        // switch was on.
        waitFor(() -> AppBootstrap.canUseFunc("other"));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() {
        startApp();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.versionCode = 214;
        server.versionName = "2.1.4";
        server.isRenew = 1;
        // Version code 214 with isRenew 1 must raise an update dialog that cannot be cancelled and
        // whose message begins with the version name.
        startApp();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("更新版本：2.1.4\n"));
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void theAppStartsWithTheServerDown() {
        server.stop();
        Activity main = startApp();
        // The failed requests must neither finish the main screen nor raise an alert.
        settle();
        assertFalse(main.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
