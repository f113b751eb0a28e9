/*
 * Collects a feedback message about a failed membership purchase, a contact value and up to three
 * screenshots, then posts them as a form. init wires the top bar's back and send buttons and
 * registers the media picker. feedBtnClick and the picker result edit imagePaths, and
 * updateImageViews redraws the three image slots from it. Send checks login, content and contact
 * first. Then uploadImagesThenSubmit uploads any images and hands the returned addresses to
 * submitFeedback, which posts the form and closes the screen on success. Every view lookup goes
 * through findCachedView.
 */
package com.privavik.pwd.manager.loginAndVip.ui;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.privavik.pwd.manager.App;
import com.privavik.pwd.manager.R;
import com.privavik.pwd.manager.ViewIds;
import com.privavik.pwd.manager.base.BaseActivity;
import com.privavik.pwd.manager.account.UserManager;
import com.privavik.pwd.manager.util.upload.ImageUploader;
import com.privavik.pwd.manager.util.upload.UploadCallback;
import com.privavik.pwd.manager.loginAndVip.model.User;
import com.privavik.pwd.manager.loginAndVip.model.VipConfigModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public final class VipFeedbackActivity extends BaseActivity {
    /**
     * Created lazily by findCachedView and keyed by view id; a null lookup result is stored but
     * still retried on the next call, because get returns null for it.
     */
    private HashMap viewCache;
    /**
     * Local paths in selection order, where index 0, 1 and 2 feed slots img1, img2 and img3. The
     * picker's max keeps the size within 0 to 3.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Assigned in init, which must run before feedBtnClick can launch it;
     * registerForActivityResult has to be called before the activity is started.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    @Override
    protected void init() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).setTitle("会员开通失败反馈");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar))
                .addLeftImageButton(R.mipmap.login_vip_feedback_back, R.id.top_bar_left_image).setOnClickListener(
                (new View.OnClickListener() {
                    public final void onClick(View it) {
                        VipFeedbackActivity.this.finish();
                    }
                }));
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar))
                .addRightImageButton(R.mipmap.login_vip_feedback_send, R.id.top_bar_right_image)
                .setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        // The checks run in order: login, then content, then contact. The first
                        // one that fails shows a tip on the top bar and stops, so uploading starts
                        // only when all three pass.
                        UserManager userManager = UserManager.getInstance();
                        if (!userManager.isLoggedIn()) {
                            showTip(findCachedView(ViewIds.topBar), "您还未登录哦");
                        } else {
                            EditText content = (EditText) findCachedView(ViewIds.content);
                            // TextUtils.isEmpty only tests for zero length, so text made of spaces
                            // counts as filled in.
                            if (TextUtils.isEmpty(content.getText().toString())) {
                                showTip(findCachedView(ViewIds.topBar), "请输入反馈内容");
                            } else {
                                EditText contact = (EditText) findCachedView(ViewIds.contact);
                                if (TextUtils.isEmpty(contact.getText().toString())) {
                                    showTip(findCachedView(ViewIds.topBar), "请输入联系方式");
                                } else {
                                    VipFeedbackActivity.this.uploadImagesThenSubmit();
                                }
                            }
                        }
                    }
                }));
        ActivityResultLauncher launcher = this.registerForActivityResult(
                new MediaPickerContract(),
                (new ActivityResultCallback<MediaPickerResult>() {
                    public final void onActivityResult(MediaPickerResult it) {
                        // A cancelled pick leaves the list and the slots unchanged.
                        if (it.isPicker()) {
                            // New paths are appended after the existing ones. For example, with
                            // one image held the picker allows two more, and picking two gives
                            // three paths in slots 1 to 3.
                            VipFeedbackActivity.this.imagePaths
                                    .addAll(it.getPathData());
                            VipFeedbackActivity.this.updateImageViews();
                        }
                    }
                }));
        this.pickerLauncher = launcher;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_vipfeedback;
    }

    private final void updateImageViews() {
        RelativeLayout img1Layout;
        RelativeLayout img2Layout;
        RelativeLayout img3Layout;
        // The size picks how many leading slots are shown and filled; slots past that count are
        // hidden. A size above 3 matches no case and leaves the views as they were.
        switch (this.imagePaths.size()) {
            case 0:
                img1Layout = (RelativeLayout) this.findCachedView(ViewIds.img1Layout);
                // 8 is View.GONE, which also removes the slot's space from the layout; 0 below is
                // View.VISIBLE.
                img1Layout.setVisibility(8);
                img2Layout = (RelativeLayout) this.findCachedView(ViewIds.img2Layout);
                img2Layout.setVisibility(8);
                img3Layout = (RelativeLayout) this.findCachedView(ViewIds.img3Layout);
                img3Layout.setVisibility(8);
                break;
            case 1:
                img1Layout = (RelativeLayout) this.findCachedView(ViewIds.img1Layout);
                img1Layout.setVisibility(0);
                img2Layout = (RelativeLayout) this.findCachedView(ViewIds.img2Layout);
                img2Layout.setVisibility(8);
                img3Layout = (RelativeLayout) this.findCachedView(ViewIds.img3Layout);
                img3Layout.setVisibility(8);
                // Glide.with(this) ties each image load to this activity's lifecycle.
                Glide.with(this).load(this.imagePaths.get(0))
                        .into((ImageView) this.findCachedView(ViewIds.img1));
                break;
            case 2:
                img1Layout = (RelativeLayout) this.findCachedView(ViewIds.img1Layout);
                img1Layout.setVisibility(0);
                img2Layout = (RelativeLayout) this.findCachedView(ViewIds.img2Layout);
                img2Layout.setVisibility(0);
                img3Layout = (RelativeLayout) this.findCachedView(ViewIds.img3Layout);
                img3Layout.setVisibility(8);
                Glide.with(this).load(this.imagePaths.get(0))
                        .into((ImageView) this.findCachedView(ViewIds.img1));
                Glide.with(this).load(this.imagePaths.get(1))
                        .into((ImageView) this.findCachedView(ViewIds.img2));
                break;
            case 3:
                img1Layout = (RelativeLayout) this.findCachedView(ViewIds.img1Layout);
                img1Layout.setVisibility(0);
                img2Layout = (RelativeLayout) this.findCachedView(ViewIds.img2Layout);
                img2Layout.setVisibility(0);
                img3Layout = (RelativeLayout) this.findCachedView(ViewIds.img3Layout);
                img3Layout.setVisibility(0);
                Glide.with(this).load(this.imagePaths.get(0))
                        .into((ImageView) this.findCachedView(ViewIds.img1));
                Glide.with(this).load(this.imagePaths.get(1))
                        .into((ImageView) this.findCachedView(ViewIds.img2));
                Glide.with(this).load(this.imagePaths.get(2))
                        .into((ImageView) this.findCachedView(ViewIds.img3));
        }
    }

    public final void feedBtnClick(View v) {
        // Views are matched by identity against the cached instances, so v must be the same object
        // that findCachedView returns.
        if (v == (ImageView) this.findCachedView(ViewIds.addImg)) {
            if (this.imagePaths.size() == 3) {
                this.showTip(this.findCachedView(ViewIds.topBar), "最多上传3张截图哦");
            } else {
                ActivityResultLauncher<MediaPickerParameter> launcher = this.pickerLauncher;

                MediaPickerParameter parameter = (new MediaPickerParameter())
                        .max(3 - this.imagePaths.size())
                        .requestCode(1);
                launcher.launch(parameter);
            }

        } else {
            if (v == (ImageView) this.findCachedView(ViewIds.img1Delete)) {
                // Removing shifts later paths left. For example, deleting slot 1 from [a, b, c]
                // leaves [b, c], and the redraw below shows b and c in slots 1 and 2 and hides
                // slot 3.
                this.imagePaths.remove(0);
            } else if (v == (ImageView) this.findCachedView(ViewIds.img2Delete)) {
                this.imagePaths.remove(1);
            } else {
                if (v != (ImageView) this.findCachedView(ViewIds.img3Delete)) {
                    // Any other view returns here without a redraw.
                    return;
                }

                this.imagePaths.remove(2);
            }

            this.updateImageViews();
        }
    }

    private final void uploadImagesThenSubmit() {
        // The loading indicator stays up until an outcome is known. An upload failure, a non-200
        // reply and a request error each hide it before showing a tip.
        this.showLoading("请稍后...");
        if (this.imagePaths.size() > 0) {
            // The whole path list goes in one call, and a null result list is taken as failure. A
            // non-null list is passed on as the image addresses.
            ImageUploader.getInstance().uploadImages(this.imagePaths,
                    (new UploadCallback<List<String>>() {
                        @Override
                        public final void onResult(List<String> urls) {
                            if (urls != null) {
                                VipFeedbackActivity.this.submitFeedback(urls);
                            } else {
                                VipFeedbackActivity.this.hideLoading();
                                showTip(findCachedView(ViewIds.topBar), "图片上传失败");
                            }
                        }
                    }));
        } else {
            // With no images, submitFeedback gets null, so the imgs field is sent as an empty
            // string.
            this.submitFeedback(null);
        }
    }

    private final void submitFeedback(List<String> imgs) {
        // Uploaded image addresses are sent as one comma-separated value
        String strImgs = "";
        // A comma goes after every item except the last, judged by position. For example,
        // ["u1","u2","u3"] gives "u1,u2,u3", and ["u1"] gives "u1".
        if (imgs != null && !imgs.isEmpty()) {
            int index = 0;
            for (String img : imgs) {
                StringBuilder builder = new StringBuilder().append(strImgs);
                if (index < imgs.size() - 1) {
                    img = img + ",";
                }

                strImgs = builder.append(img).toString();
                ++index;
            }
        }

        // Seven form fields are added: app name, package name, account, content, contact and the
        // joined image string.
        RxHttpFormParam httpRequest = RxHttp.postForm("api/saveContact");
        httpRequest.add("appName", this.getString(R.string.app_name));
        Application application = App.getContext();
        httpRequest.add("packageName", application.getPackageName());
        UserManager userManager = UserManager.getInstance();
        // Assumes a logged-in user: getUser() is dereferenced without a check. The send button
        // checks isLoggedIn() before reaching here.
        User user = userManager.getUser();
        httpRequest.add("accountName", user.getUsername());
        // Content and contact are read again here rather than passed in, so they reflect the
        // fields' text at submit time.
        EditText input = (EditText) this.findCachedView(ViewIds.content);
        httpRequest.add("content", input.getText().toString());
        input = (EditText) this.findCachedView(ViewIds.contact);
        httpRequest.add("contact", input.getText().toString());
        httpRequest.add("imgs", strImgs);
        // The request is bound to this activity's lifecycle through RxLife.toMain(this). Callbacks
        // are therefore tied to the activity instead of outliving it.
        httpRequest.asClass(VipConfigModel.class).to(RxLife.toMain(this)).subscribe((new Consumer<VipConfigModel>() {
            @Override
            public final void accept(VipConfigModel apiModel) {
                // Only code 200 counts as success, and only then does the screen close. Any other
                // code keeps the screen and its inputs so the user can send again.
                if (apiModel.getCode() == 200) {
                    VipFeedbackActivity.this.hideLoading();
                    Toast toast = Toast.makeText(VipFeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT);
                    toast.show();
                    VipFeedbackActivity.this.finish();
                } else {
                    VipFeedbackActivity.this.hideLoading();
                    showTip(findCachedView(ViewIds.topBar), "提交失败，请稍后再试");
                }

            }
        }), (new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // Network or parsing errors take this path; the user sees the same tip as for a
                // non-200 code.
                VipFeedbackActivity.this.hideLoading();
                showTip(findCachedView(ViewIds.topBar), "提交失败，请稍后再试");
            }
        }));
    }

    /**
     * Each id is looked up with findViewById once, and later calls return the stored View. For
     * example, the send handler's repeated topBar lookups hit the map after the first one.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
