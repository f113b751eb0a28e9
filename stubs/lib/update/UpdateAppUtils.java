/*
 * Stand-in for UpdateAppUtils (not served): getInstance() a new request, update() shows the update
 * dialog on the screen in front. A forced update cannot be dismissed; the download itself is left
 * to the browser.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import model.UpdateConfig;

/**
 * In this stub, update() returns without showing anything if init was never called or no activity
 * is resumed. This is because front is set on resume and cleared on pause. A forced update only
 * removes the negative button and cancelability.
 */
public class UpdateAppUtils {
    private static Activity front;
    private String apkUrl = "";
    private String title = "";
    private String content = "";
    private UpdateConfig config = new UpdateConfig(false, false);

    /** Follows the screen in front, which the dialog is shown on. */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                front = activity;
            }

            public void onActivityPaused(Activity activity) {
                if (front == activity) {
                    front = null;
                }
            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static UpdateAppUtils getInstance() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        this.config = config;
        return this;
    }

    public void update() {
        Activity activity = front;
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!config.getForce())
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))));
        if (!config.getForce()) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.show();
    }
}
