package com.privavik.pwd.manager;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.privavik.pwd.manager.activity.StartActivity;
import com.privavik.pwd.manager.adapter.TypeApdater;
import com.privavik.pwd.manager.entity.TypeModel;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts the app from its launcher under Robolectric, with the account
 * server's stand-in running, and prints what each screen shows on the way to the main screen.
 * Not part of the test run (surefire's default names leave it out).
 */
public class RunApp extends AppTestBase {

    @Test
    public void run() {
        System.out.println("== account server stand-in at " + server.baseUrl());
        ActivityController<StartActivity> start = launch();
        System.out.println("== StartActivity (splash)");
        // This is the newest dialog Robolectric has recorded. It is the privacy dialog only while
        // no other dialog opens during launch.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== privacy dialog: " + texts(dialog.getWindow().getDecorView()));
        System.out.println("-> 同意");
        dialog.findViewById(R.id.tv_agree).performClick();
        // The click has to come first. StartTest shows the splash starts MainActivity only after
        // the user agrees, and starts nothing when they refuse.
        Activity main = next(start.get());
        System.out.println("== " + main.getClass().getSimpleName());
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The separator goes only between names, giving "首页 | 密码 | 收藏 | 我的".
            names.append(i == 0 ? "" : " | ").append(tabs.getTab(i).getText());
        }
        System.out.println("tabs: " + names);
        RecyclerView home = main.findViewById(R.id.recycler_home);
        System.out.println("首页, record types and their record counts:");
        // The cast throws ClassCastException if recycler_home ever holds another adapter.
        for (TypeModel type : ((TypeApdater) home.getAdapter()).getData()) {
            System.out.println("  " + type.getTitle() + "  " + type.getCount());
        }
    }
}
