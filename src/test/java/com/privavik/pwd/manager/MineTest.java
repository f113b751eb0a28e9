/*
 * Checks the mine tab reached through the full launch path of startApp: the rows in recycler_mine,
 * the name text and the vip button. Row clicks are read back as the intent the main activity asked
 * to start, without starting it, so each position's target and extras can be checked both logged
 * out and logged in. Login state is switched by calling UserManager directly, and the name text is
 * expected to follow at once. Later steps cover the vip refresh against the server's users map,
 * the refresh handler after the fragment is removed, and the ads toggle surviving a second launch.
 */
package com.privavik.pwd.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privavik.pwd.manager.account.UserManager;
import com.privavik.pwd.manager.activity.AboutUsActivity;
import com.privavik.pwd.manager.activity.PrivacyActivity;
import com.privavik.pwd.manager.adapter.LoginMineAdapter;
import com.privavik.pwd.manager.loginAndVip.model.User;
import com.privavik.pwd.manager.loginAndVip.ui.LoginIndexActivity;
import com.privavik.pwd.manager.loginAndVip.ui.MineFragment;
import com.privavik.pwd.manager.loginAndVip.ui.UserActivity;
import com.privavik.pwd.manager.loginAndVip.ui.VipActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

public class MineTest extends AppTestBase {

    /**
     * getNextStartedActivity consumes the intent, so each call sees only what this click started,
     * or null if it started nothing.
     */
    private static Intent opened(Activity main, RecyclerView rows, int position) {
        clickItem(rows, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Same Gson round-trip as a login, varying only the username, nickname and loginType between
     * cases.
     */
    private static User user(String username, String nickName, String loginType) {
        return new Gson().fromJson(new Gson().toJson(Map.of("id", "1", "username", username, "nickName", nickName, "loginType", loginType)), User.class);
    }

    @Test
    public void loggedOutRowsAskForLoginOrOpenTheirPages() {
        Activity main = startApp();
        TextView name = main.findViewById(R.id.tv_personal);
        RecyclerView rows = main.findViewById(R.id.recycler_mine);
        assertEquals("登录/注册", name.getText().toString());
        // Logged out, rows 0 and 2 both route to LoginIndexActivity, row 1 opens the about page,
        // and rows 3 and 4 open PrivacyActivity with type 0 and 1.
        assertEquals(LoginIndexActivity.class.getName(), opened(main, rows, 0).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), opened(main, rows, 1).getComponent().getClassName());
        assertEquals(LoginIndexActivity.class.getName(), opened(main, rows, 2).getComponent().getClassName());
        Intent privacy = opened(main, rows, 3);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("type", -1));
        assertEquals(1, opened(main, rows, 4).getIntExtra("type", -1));
        // While logged out the vip button also goes to login, flagged with isBuy true.
        click(main, R.id.iv_vip);
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginIndexActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(vip.getBooleanExtra("isBuy", false));
    }

    @Test
    public void loggedInShowsTheNameAndRefreshesTheVipState() throws Exception {
        Activity main = startApp();
        TextView name = main.findViewById(R.id.tv_personal);
        UserManager.getInstance().login(user("alice1", "Alice", "1"));
        // With loginType 1 the name shows the username and with loginType 2 the nickname, as the
        // two asserts check.
        assertEquals("alice1", name.getText().toString());
        UserManager.getInstance().login(user("wx-openid", "微信用户", "2"));
        assertEquals("微信用户", name.getText().toString());

        RecyclerView rows = main.findViewById(R.id.recycler_mine);
        assertEquals(UserActivity.class.getName(), opened(main, rows, 0).getComponent().getClassName());
        click(main, R.id.iv_vip);
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Seeding the server with isVip 0 for this username lets the refresh started by row 2 come
        // back with a non-vip answer.
        server.users.put("wx-openid", new java.util.HashMap<>(Map.of("id", "1", "username", "wx-openid", "password", "", "isVip", 0)));
        clickItem(rows, 2);
        waitFor(() -> {
            // Each pass advances the main looper's clock by three seconds so delayed refresh posts
            // run, then checks whether the rows show the non-vip label.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return texts(rows).contains("非会员");
        });

        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        Fragment mine = fragments.getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get();
        // The private refreshHandler is captured before removal and checked afterwards, so any
        // message with what 0x102 still queued once the fragment is gone fails the test.
        Handler polling = (Handler) readField(mine, "refreshHandler");
        fragments.beginTransaction().remove(mine).commitNow();
        assertFalse(polling.hasMessages(0x102));
    }

    @Test
    public void personalisedAdsRowSwitchesAndIsKept() {
        Activity main = startApp();
        RecyclerView rows = main.findViewById(R.id.recycler_mine);
        LoginMineAdapter adapter = (LoginMineAdapter) rows.getAdapter();
        // Row 5's item is a drawable id: on is the first-run state, and one click flips it to off.
        assertEquals(Integer.valueOf(R.mipmap.mine_ads_on), adapter.getItem(5));
        clickItem(rows, 5);
        assertEquals(Integer.valueOf(R.mipmap.mine_ads_off), adapter.getItem(5));

        // A second startApp builds a fresh launch while stored settings remain within this test,
        // so the new adapter showing off proves the choice was saved.
        Activity again = startApp();
        LoginMineAdapter kept = (LoginMineAdapter) ((RecyclerView) again.findViewById(R.id.recycler_mine)).getAdapter();
        assertEquals(Integer.valueOf(R.mipmap.mine_ads_off), kept.getItem(5));
        assertFalse(kept.getItem(5).equals(R.mipmap.mine_ads_on));
    }
}
