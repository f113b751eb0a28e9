/*
 * Opens AboutUsActivity and PrivacyActivity on their own and checks what they show: the version
 * and service text with the back icon, and which URL each policy type loads into its WebView.
 * Types 1 and 2 load bundled assets at once, while type 0 is expected to load the privacy page
 * from the server and to fall back to the bundled copy once the server is stopped.
 */
package com.privavik.pwd.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavik.pwd.manager.activity.AboutUsActivity;
import com.privavik.pwd.manager.activity.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import rxhttp.wrapper.param.RxHttp;

public class PagesTest extends AppTestBase {

    private static WebView page(int type) {
        // Builds the intent with the same type extra the mine rows send, then returns the page's
        // WebView after setup.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void aboutUsShowsTheVersionAndCustomerService() {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V2.1.3", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        TextView service = about.findViewById(R.id.tv_customer_service);
        assertEquals(View.VISIBLE, service.getVisibility());
        assertEquals("客服QQ: 800012345", service.getText().toString());
        ImageView back = about.findViewById(R.id.qmui_topbar_item_left_back);
        assertEquals(R.mipmap.back, shadowOf(back.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void policyPagesLoadFromTheAppOrTheServer() {
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(page(1)).getLastLoadedUrl());
        assertEquals("file:///android_asset/vip.html", shadowOf(page(2)).getLastLoadedUrl());
        WebView privacy = page(0);
        String served = server.baseUrl() + "m/privacy_policy.html";
        // The served URL only arrives after a network call, so the test waits for it rather than
        // asserting at once; the fallback below waits the same way.
        waitFor(() -> served.equals(shadowOf(privacy).getLastLoadedUrl()));

        server.stop();
        WebView fallback = page(0);
        waitFor(() -> "file:///android_asset/privacy_policy.html".equals(shadowOf(fallback).getLastLoadedUrl()));
    }
}
