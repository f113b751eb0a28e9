package com.privavik.pwd.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privavik.pwd.manager.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rxhttp.wrapper.param.RxHttp;
import server.AccountServer;

/**
 * Runs each test in the app under Robolectric with the account server's stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A fresh server for each test: created in startServer and stopped in stopServer.
     */
    protected AccountServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port. The base URL can only be read once start has
        // bound it.
        server = new AccountServer(0).start();
        // RxHttp's base URL is global, so every request the app makes during this test goes to
        // this server.
        RxHttp.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        // Some tests stop the server earlier themselves, and this stop still runs after them.
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. The condition is checked before the deadline on each
        // pass, so a condition that turns true just as time runs out still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs the results that network threads have posted to the main looper,
            // before the condition reads them.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep lets background threads make progress between polls. An
                // interrupt fails the test instead of being ignored.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts StartActivity as the launcher does, up to its privacy check. */
    protected static ActivityController<StartActivity> launch() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // "ready" is a private field read by reflection. Renaming it in StartActivity breaks every
        // test that starts the app.
        waitFor(() -> Boolean.TRUE.equals(readField(start.get(), "ready")));
        return start;
    }

    /** Starts the app as the launcher does; agrees to the privacy dialog when it shows. */
    protected static Activity startApp() {
        ActivityController<StartActivity> start = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The privacy dialog shows only on a first run, so a missing or hidden dialog is accepted.
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.tv_agree).performClick();
        }
        // The caller must already have asked StartActivity to start its next screen, or next
        // fails.
        return next(start.get());
    }

    /** Starts the activity that the given one asked to start, and returns it. */
    protected static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns. Calling next twice for one start
        // fails the second time.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the list out whole and clicks the row at the position. */
    protected static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at the position, with the list laid out whole. */
    protected static View row(RecyclerView list, int position) {
        // The list is measured at a fixed 1080 by 20000 pixels so that every row gets a holder. A
        // row lying below 20000 px would have none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // A position with no holder, past the data or past the laid-out height, throws
        // NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the visible view under root that shows the text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth-first search where the first exact, whole-text match wins. Visibility is not
        // checked here, unlike in texts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only sets the text and does not idle the looper, so posted listener work runs at the next
     * click or wait.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the main screen's add button, picks the top-level type at the position; returns its editor. */
    protected static Activity newRecord(Activity main, int position) {
        click(main, R.id.iv_add);
        Activity picker = next(main);
        clickItem(picker.findViewById(R.id.recycler_type), position);
        return next(picker);
    }

    /**
     * Looks only at fields declared on the exact runtime class, not on its superclasses.
     */
    protected static Object readField(Object target, String name) {
        try {
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        // Only VISIBLE TextViews are collected. ViewGroups are walked whatever their own
        // visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            all.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.addAll(texts(group.getChildAt(i)));
            }
        }
        return all;
    }

    /** The words of the dialog in front (a tip, a confirmation). */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is used even if it has been dismissed. The result is empty only when
        // no dialog has been shown.
        return dialog == null ? List.of() : texts(dialog.getWindow().getDecorView());
    }
}
