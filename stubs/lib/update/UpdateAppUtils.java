/*
 * Stand-in for UpdateAppUtils (not served), under the names its caller uses: c() a new request,
 * a(apkUrl), m(title), l(content), k(config), j() shows the update dialog on the screen in front.
 * A forced update cannot be dismissed; the download itself is left to the browser.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import f.b_2;

public class UpdateAppUtils {
    private static Activity front;
    private String apkUrl = "";
    private String title = "";
    private String content = "";
    private b_2 config = new b_2();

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

    public static UpdateAppUtils c() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils a(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils m(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils l(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils k(b_2 config) {
        this.config = config;
        return this;
    }

    public void j() {
        Activity activity = front;
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!config.force)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))));
        if (!config.force) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.show();
    }
}
