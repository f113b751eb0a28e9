/*
 * Checks the consent dialog that StartActivity shows under Robolectric. Agreeing finishes it and
 * opens MainActivity with the tabs 首页, 密码, 收藏 and 我的, and a second launch then goes straight to
 * MainActivity with no new dialog. Refusing finishes it and starts nothing.
 */
package com.privavik.pwd.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.privavik.pwd.manager.activity.MainActivity;
import com.privavik.pwd.manager.activity.StartActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartAsksConsentThenOpensTheMainScreenAndSecondStartSkipsIt() {
        ActivityController<StartActivity> first = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(first.get().isFinishing());
        Activity main = next(first.get());
        assertTrue(main instanceof MainActivity);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals(List.of("首页", "密码", "收藏", "我的"),
                List.of(tabs.getTab(0).getText(), tabs.getTab(1).getText(), tabs.getTab(2).getText(), tabs.getTab(3).getText()).stream().map(CharSequence::toString).toList());

        // The latest dialog is kept and compared by identity, because any dialog shown by the
        // second launch would replace it as the latest.
        Dialog shown = ShadowDialog.getLatestDialog();
        ActivityController<StartActivity> second = launch();
        assertTrue(ShadowDialog.getLatestDialog() == shown);
        // The second launch must start MainActivity, read from the intent that Robolectric
        // recorded for it.
        assertEquals(MainActivity.class.getName(), shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheConsentClosesTheApp() {
        ActivityController<StartActivity> start = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(start.get().isFinishing());
        // No next intent may be recorded after a refusal.
        assertFalse(shadowOf(start.get()).getNextStartedActivity() != null);
    }
}
