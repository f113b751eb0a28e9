/*
 * Exercises the password tab on the main screen and the DeviceHelper.getPassword it relies on. The
 * UI test flips class switches in recycler_password, sets the length bar and refreshes, then
 * checks the generated text, the tip shown when no class is on, and copying to the clipboard. The
 * unit test checks length and allowed characters across many sizes and class mixes.
 */
package com.privavik.pwd.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privavik.pwd.manager.util.DeviceHelper;

import org.junit.Test;

public class PasswordTabTest extends AppTestBase {

    private static void toggle(RecyclerView switches, int position) {
        // Clicks the switch view inside the row rather than the row itself, since a tap beside the
        // switch is expected to change nothing.
        row(switches, position).findViewById(R.id.iv_switch).performClick();
    }

    @Test
    public void generatesFromTheSwitchedOnClassesAndCopies() {
        Activity main = startApp();
        RecyclerView switches = main.findViewById(R.id.recycler_password);
        TextView password = main.findViewById(R.id.tv_password);
        SeekBar length = main.findViewById(R.id.sb_length);
        assertFalse(main.findViewById(R.id.qib_copy).isEnabled());

        // Progress 12 is expected to read as length 16, so the bar's value sits 4 below the
        // length.
        length.setProgress(12);
        assertEquals("长度：16", ((TextView) main.findViewById(R.id.tv_length)).getText().toString());
        // After flipping switches 0, 1 and 3, only the digits class is on, so refresh must give
        // exactly sixteen digits.
        toggle(switches, 0);
        toggle(switches, 1);
        toggle(switches, 3);
        clickItem(switches, 2); // a tap beside the switch changes nothing
        click(main, R.id.qib_refresh);
        String digits = password.getText().toString();
        assertTrue(digits, digits.matches("[0-9]{16}"));

        // Flipping the last class off leaves none, so refresh shows the tip and the previous
        // password stays in place.
        toggle(switches, 2);
        click(main, R.id.qib_refresh);
        assertTrue(dialogTexts().contains("请务必开启一项"));
        assertEquals(digits, password.getText().toString());

        click(main, R.id.qib_copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(digits, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(dialogTexts().contains("复制成功"));
    }

    @Test
    public void passwordsHaveTheLengthAndOnlyTheChosenClasses() {
        for (int length = 4; length <= 16; length++) {
            // The four flags enable upper, lower, digit and symbol classes in that order, as the
            // patterns show; upper alone must give exactly length capitals for every length from 4
            // to 16.
            assertTrue(DeviceHelper.INSTANCE.getPassword(true, false, false, false, length).matches("[A-Z]{" + length + "}"));
        }
        assertTrue(DeviceHelper.INSTANCE.getPassword(false, true, false, true, 200).matches("[a-z!@#$%]{200}"));
        // At length 400 with all four on, each class is expected to appear at least once.
        String all = DeviceHelper.INSTANCE.getPassword(true, true, true, true, 400);
        for (String cls : new String[]{".*[A-Z].*", ".*[a-z].*", ".*[0-9].*", ".*[!@#$%].*"}) {
            assertTrue(all.matches(cls));
        }
    }
}
