/*
 * Drives VipFeedbackActivity directly, without the launcher, against the AccountServer that the
 * base class starts for each test. Tests log a user in through UserManager, fill the content and
 * contact fields, answer the image picker through receiveResult, and press the top-bar right
 * image, which acts as send. Submission is checked end to end: the server's recorded uploads and
 * feedback map, the toast, and the activity finishing. The failure path stops the server before
 * sending, and a last test checks the three-image limit and how deleting an image shifts the rest.
 */
package com.privavik.pwd.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.privavik.pwd.manager.account.UserManager;
import com.privavik.pwd.manager.loginAndVip.model.User;
import com.privavik.pwd.manager.loginAndVip.ui.VipFeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class FeedbackTest extends AppTestBase {

    /**
     * Builds the User by round-tripping a map through Gson, so only id, username and loginType are
     * set and other fields keep Gson defaults; username alice01 is what the submit test later
     * expects as accountName.
     */
    private static void logIn() {
        UserManager.getInstance().login(new Gson().fromJson(new Gson().toJson(Map.of("id", "1", "username", "alice01", "loginType", "1")), User.class));
    }

    /** Taps the add button and answers the picker with the named image files. */
    private static void pick(Activity feedback, String... names) throws IOException {
        click(feedback, R.id.addImg);
        // The add button is expected to launch a picker for a result, and its request intent is
        // reused so receiveResult answers that pending request.
        Intent request = shadowOf(feedback).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        // The first name creates the ClipData with its MIME type and later names are appended, so
        // two names give a two-item clip in that order; with no names the clip stays null.
        for (String name : names) {
            File file = new File(feedback.getCacheDir(), name);
            // Each file is really written into the cache dir so the activity finds content behind
            // the URI; the bytes themselves are not checked anywhere here.
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(feedback).receiveResult(request, Activity.RESULT_OK, result);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Activity feedback) {
        // Reads the private imagePaths list by reflection and keeps only file names, so the order
        // checks ignore the directory part of each path.
        return ((List<String>) readField(feedback, "imagePaths")).stream().map(p -> new File(p).getName()).toList();
    }

    @Test
    public void sendChecksLoginThenContentThenContact() {
        Activity feedback = Robolectric.buildActivity(VipFeedbackActivity.class).setup().get();
        // Each press shows one tip, and the test clears one missing condition at a time, which
        // pins the order: login, then content, then contact.
        click(feedback, R.id.top_bar_right_image);
        assertTrue(dialogTexts().contains("您还未登录哦"));
        logIn();
        click(feedback, R.id.top_bar_right_image);
        assertTrue(dialogTexts().contains("请输入反馈内容"));
        type(feedback, R.id.content, "开通后仍不是会员");
        click(feedback, R.id.top_bar_right_image);
        assertTrue(dialogTexts().contains("请输入联系方式"));
    }

    @Test
    public void submitUploadsTheImagesAndSendsTheirAddresses() throws IOException {
        logIn();
        Activity feedback = Robolectric.buildActivity(VipFeedbackActivity.class).setup().get();
        pick(feedback, "a.png", "b.png");
        type(feedback, R.id.content, "开通后仍不是会员");
        type(feedback, R.id.contact, "qq 12345");
        click(feedback, R.id.top_bar_right_image);
        // Upload and submit answers come back on other threads, so the looper runs until the
        // activity finishes instead of asserting right after the click.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.feedbacks.get(0);
        // Two picked files give two uploads, and the server's img1 and img2 addresses are expected
        // in pick order, joined by a comma, under imgs.
        assertEquals(server.baseUrl() + "m/upload/img1," + server.baseUrl() + "m/upload/img2", sent.get("imgs"));
        assertEquals(List.of("alice01", "开通后仍不是会员", "qq 12345"), List.of(sent.get("accountName"), sent.get("content"), sent.get("contact")));
        assertEquals(2, server.uploads.size());
    }

    @Test
    public void aFailedUploadHidesTheLoadingAndSendsNothing() throws IOException {
        logIn();
        Activity feedback = Robolectric.buildActivity(VipFeedbackActivity.class).setup().get();
        pick(feedback, "a.png");
        type(feedback, R.id.content, "开通后仍不是会员");
        type(feedback, R.id.contact, "qq 12345");
        // Stopping the server before send makes the upload fail; the test waits for the failure
        // tip, then checks that no dialog still showing holds the loading text and the activity
        // stays open.
        server.stop();
        click(feedback, R.id.top_bar_right_image);
        waitFor(() -> dialogTexts().contains("图片上传失败"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("请稍后...")));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void atMostThreeImagesAndDeleteShiftsTheRest() throws IOException {
        Activity feedback = Robolectric.buildActivity(VipFeedbackActivity.class).setup().get();
        pick(feedback, "a.png", "b.png");
        // The second pick adds c and d after a and b, but only a, b and c are kept, so images past
        // three are dropped rather than replacing earlier ones.
        pick(feedback, "c.png", "d.png");
        assertEquals(List.of("a.png", "b.png", "c.png"), names(feedback));
        click(feedback, R.id.addImg);
        assertTrue(dialogTexts().contains("最多上传3张截图哦"));

        // Deleting the first image shifts b and c up into slots one and two, and the third slot's
        // layout goes GONE.
        click(feedback, R.id.img1Delete);
        assertEquals(List.of("b.png", "c.png"), names(feedback));
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.GONE), List.of(
                feedback.findViewById(R.id.img1Layout).getVisibility(),
                feedback.findViewById(R.id.img2Layout).getVisibility(),
                feedback.findViewById(R.id.img3Layout).getVisibility()));
    }
}
