/*
 * Registers a new account from the account, password and confirmation fields, then signs the
 * returned user in and closes with RESULT_OK. Every button calls registerBtnClick. It toggles
 * password visibility, ticks the agreement box, opens policy pages or starts one of two flows. The
 * account flow validates input, posts an uppercase MD5 of the password to api/doRegister and hands
 * the returned user to UserManager. The WeChat flow chains auth code, access token, user info and
 * a register call, and falls back to doLogin when the account exists. The isBuy extra decides
 * whether VipActivity opens after success.
 */
package com.privavik.pwd.manager.loginAndVip.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.privavik.pwd.manager.App;
import com.privavik.pwd.manager.R;
import com.privavik.pwd.manager.ViewIds;
import com.privavik.pwd.manager.activity.PrivacyActivity;
import com.privavik.pwd.manager.base.BaseActivity;
import com.privavik.pwd.manager.account.HashUtils;
import com.privavik.pwd.manager.account.UserManager;
import com.privavik.pwd.manager.account.WeChatAuth;
import com.privavik.pwd.manager.loginAndVip.model.ApiModel;
import com.privavik.pwd.manager.loginAndVip.model.User;
import com.privavik.pwd.manager.loginAndVip.model.UserEvent;
import com.privavik.pwd.manager.loginAndVip.wechatpay.WechatLoginModel;
import com.privavik.pwd.manager.loginAndVip.wechatpay.WechatUserInfo;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 注册页面
 */
public final class RegisterActivity extends BaseActivity {

    /**
     * Holder for the static start helper; the static start method near the end of the class
     * delegates to it.
     */
    public static final Companion companion = new Companion();
    /**
     * Created lazily by findCachedView and maps a view id to the view found for it, so repeated
     * lookups skip findViewById.
     */
    private HashMap viewCache;
    /**
     * Copied from the "isBuy" intent extra in init. When it is true and the signed-in user's isVip
     * is 0, a successful sign-in also opens VipActivity. It is also forwarded to
     * LoginPasswordActivity.
     */
    private boolean isBuy;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_register;
    }

    protected boolean needsTopBar() {
        return true;
    }

    /**
     * Sets up the top bar, the result launcher and the WeChat API, then reads isBuy last; the
     * click listeners set here read isBuy only when tapped, which happens after init has returned.
     */
    @Override
    protected void init() {
        // 设置顶部栏
        ((com.qmuiteam.qmui.widget.QMUITopBarLayout) findCachedView(
                ViewIds.topBar)).addLeftImageButton(R.mipmap.login_back, 
                        R.id.top_bar_left_image)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The back arrow closes the screen without setting a result.
                        RegisterActivity.this.finish();
                    }
                });
        
        ((com.qmuiteam.qmui.widget.QMUITopBarLayout) findCachedView(
                ViewIds.topBar)).setBackgroundAlpha(0);
        
        // When LoginPasswordActivity finishes with RESULT_OK, this screen passes RESULT_OK to its
        // own caller and closes too, so a login there counts as success here; any other result
        // leaves this screen open.
        ActivityResultLauncher<Intent> activityResultLauncher = 
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    RegisterActivity.this.setResult(RESULT_OK);
                    RegisterActivity.this.finish();
                }
            }
        });

        // 隐藏微信注册入口
        com.qmuiteam.qmui.alpha.QMUIAlphaImageButton wechatLogin = 
                (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) findCachedView(ViewIds.wechatLogin);
        wechatLogin.setVisibility(View.GONE);

        // 设置顶部右侧按钮
        com.qmuiteam.qmui.widget.QMUITopBarLayout topBar = 
                (com.qmuiteam.qmui.widget.QMUITopBarLayout) findCachedView(ViewIds.topBar);
        android.widget.Button rightButton = 
                topBar.addRightTextButton("密码登录", R.id.top_bar_right_text);
        rightButton.setTextColor(Color.parseColor("#AEAEAE"));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, 
                        LoginPasswordActivity.class);
                // Forwards the same isBuy flag that this screen received, so the password login
                // page gets it too.
                intent.putExtra("isBuy", RegisterActivity.this.isBuy);
                activityResultLauncher.launch(intent);
            }
        });

        // WeChat Setup
        IWXAPI api = WXAPIFactory.createWXAPI(this, 
                "", false);
        api.registerApp("");
        // Defaults to false when the extra is absent, as when the activity is started without
        // going through Companion.start.
        isBuy = getIntent().getBooleanExtra("isBuy", false);
    }

    /**
     * Looks a view up once and caches it under its boxed id. A null result is stored, but get then
     * returns null again, so the next call repeats findViewById.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Shared click handler that matches the clicked view by identity against cached views; a view
     * matching none of the branches is ignored.
     */
    public final void registerBtnClick(View view) {
        if (view == findCachedView(ViewIds.passwordOp)) {
            // Password visibility toggle
            com.qmuiteam.qmui.alpha.QMUIAlphaImageButton passwordOp =
                    (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) 
                    findCachedView(ViewIds.passwordOp);
            // The selected state is flipped first and the branch below reads the new state, where
            // selected means the password is shown in plain text.
            passwordOp.setSelected(!passwordOp.isSelected());
            
            if (passwordOp.isSelected()) {
                ((com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) 
                        findCachedView(ViewIds.passwordOp)).setImageResource(R.mipmap.login_password_show);
                EditText editText = (EditText) findCachedView(ViewIds.et_password);
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) 
                        findCachedView(ViewIds.passwordOp)).setImageResource(R.mipmap.login_password_hide);
                EditText editText = (EditText) findCachedView(ViewIds.et_password);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            EditText editText = (EditText) findCachedView(ViewIds.et_password);
            // Moves the cursor to the end of the text so it stays after the last character once
            // the transformation has been swapped.
            editText.setSelection(editText.length());
        } else if (view == findCachedView(ViewIds.password1Op)) {
            // Confirm password visibility toggle
            com.qmuiteam.qmui.alpha.QMUIAlphaImageButton password1Op =
                    (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) 
                    findCachedView(ViewIds.password1Op);
            // Same toggle as the password field above, applied to the confirmation field.
            password1Op.setSelected(!password1Op.isSelected());
            
            if (password1Op.isSelected()) {
                ((com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) 
                        findCachedView(ViewIds.password1Op)).setImageResource(R.mipmap.login_password_show);
                EditText editText = (EditText) findCachedView(ViewIds.et_password1);
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) 
                        findCachedView(ViewIds.password1Op)).setImageResource(R.mipmap.login_password_hide);
                EditText editText = (EditText) findCachedView(ViewIds.et_password1);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            EditText editText = (EditText) findCachedView(ViewIds.et_password1);
            editText.setSelection(editText.length());
        } else if (view == findCachedView(ViewIds.registerButton)) {
            // Register button click
            validateAndRegister();
        } else if (view == findCachedView(ViewIds.wechatLogin)) {
            // WeChat login button click
            startWechatLogin();
        } else if (view == findCachedView(ViewIds.agreeLayout)) {
            // Agreement checkbox
            ImageView agree = (ImageView) findCachedView(ViewIds.agree);
            // This selected state is what validateAndRegister and startWechatLogin check before
            // sending anything.
            agree.setSelected(!agree.isSelected());
            boolean selected = agree.isSelected();
            agree.setImageResource(selected ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
        } else if (view == findCachedView(ViewIds.userAgreement)) {
            PrivacyActivity.launch(this, 1);
        } else if (view == findCachedView(ViewIds.privacyPolicy)) {
            PrivacyActivity.launch(this, 0);
        }
    }

    /**
     * 验证并注册
     */
    private void validateAndRegister() {
        // Checks run in order and stop at the first failure, each showing a tip anchored at
        // agreeLayout; for example the account "abc" fails the length check (3 < 6) and the
        // password is never read.
        EditText etAccount = (EditText) findCachedView(ViewIds.et_account);
        String account = etAccount.getText().toString();
        
        if (account.isEmpty()) {
            showTip(findCachedView(ViewIds.agreeLayout), "请输入账号");
            return;
        }
        
        if (account.length() < 6) {
            showTip(findCachedView(ViewIds.agreeLayout), "账号的长度不能少于6个字符");
            return;
        }

        EditText etPassword = (EditText) findCachedView(ViewIds.et_password);
        String password = etPassword.getText().toString();
        
        if (password.isEmpty()) {
            showTip(findCachedView(ViewIds.agreeLayout), "请输入密码");
            return;
        }
        
        if (password.length() < 6) {
            showTip(findCachedView(ViewIds.agreeLayout), "密码的长度不能少于6个字符");
            return;
        }

        EditText etPassword1 = (EditText) findCachedView(ViewIds.et_password1);
        String confirmPassword = etPassword1.getText().toString();
        
        // Compared exactly, so a trailing space in one field makes them differ; an empty
        // confirmation always fails here because the password already has at least 6 characters.
        if (!password.equals(confirmPassword)) {
            showTip(findCachedView(ViewIds.agreeLayout), "密码不一致");
            return;
        }

        ImageView agree = (ImageView) findCachedView(ViewIds.agree);
        if (!agree.isSelected()) {
            showTip(findCachedView(ViewIds.agreeLayout), "请阅读并勾选用户协议");
            return;
        }

        // Only input that passed every check above reaches the network; the raw password is hashed
        // inside registerAccount.
        registerAccount(account, password);
    }

    /**
     * 使用微信登录
     */
    private void startWechatLogin() {
        // Same agreement gate as the account flow, checked before WeChat auth starts.
        ImageView agree = (ImageView) findCachedView(ViewIds.agree);
        if (!agree.isSelected()) {
            showTip(findCachedView(ViewIds.agreeLayout), "请阅读并勾选用户协议");
            return;
        }

        // 使用WeChatAuth进行微信登录
        WeChatAuth.init(this, "");
        // Success hands the auth code to requestWechatAccessToken through onWechatCodeReceived;
        // cancel and failure only show a tip, since no loading indicator is showing yet.
        WeChatAuth.getInstance().login(new WeChatAuth.WeChatAuthCallback() {
            @Override
            public void onSuccess(String code) {
                onWechatCodeReceived(RegisterActivity.this, code);
            }
            
            @Override
            public void onCancel() {
                showErrorOnView(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "用户取消");
            }
            
            @Override
            public void onFailure() {
                showErrorOnView(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "登录失败");
            }
        });
    }

    private void requestWechatAccessToken(String code) {
        // The loader shown here stays up through the token, user-info and register requests; every
        // error path and every final outcome of that chain hides it.
        showLoading("正在登录...");

        // 构建微信获取access_token的URL
        String url = String.format(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                "",
                "",
                code
        );

        // Via RxLife the callbacks run on the main thread and are bound to this activity's
        // lifecycle; success passes openid and access_token on to the user-info request without
        // hiding the loader.
        RxHttp.get(url).asClass(WechatLoginModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<WechatLoginModel>() {
            @Override
            public final void accept(WechatLoginModel wechatLoginModel) {
                onWechatTokenReceived(RegisterActivity.this, wechatLoginModel.openid, wechatLoginModel.access_token);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // A failed token request ends the chain, so the loader is hidden before the tip.
                hideLoading(RegisterActivity.this);
                showErrorOnView(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "登录失败，请重试");
            }
        });
    }

    /**
     * 请求微信用户信息
     */
    private void requestWechatUserInfo(String openid, String access_token) {
        // 构建微信获取用户信息的URL
        String url = String.format(
                "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
                access_token,
                openid
        );

        RxHttp.get(url).asClass(WechatUserInfo.class).to(RxLife.toMain(this)).subscribe(new Consumer<WechatUserInfo>() {
            @Override
            public final void accept(WechatUserInfo response) {
                // A non-null, non-empty errcode marks a failed response; a null or empty errcode
                // is treated as success and goes on to registration.
                if (response.errcode != null) {
                    CharSequence errcode = response.errcode;
                    if (errcode.length() != 0) {
                        hideLoading(RegisterActivity.this);
                        showErrorOnView(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "登录失败，请重试");
                        return;
                    }
                }
                onWechatUserInfo(RegisterActivity.this, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                hideLoading(RegisterActivity.this);
                showErrorOnView(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "登录失败，请重试");
            }
        });
    }

    /**
     * Signs in an existing account. It shows no loader itself but hides the one already showing in
     * both callbacks. The raw password is hashed here, so a caller passing the openid unhashed
     * gets the same pwd that registerWithWechat sent.
     */
    private void doLogin(String username, String rawPassword) {
        String hashedPassword = HashUtils.md5Upper(rawPassword);

        RxHttpFormParam request = RxHttp.postForm("api/dologin");
        request.add("appid", "YOUR_APP_ID");
        request.add("username", username);
        request.add("pwd", hashedPassword);

        Application app = App.getContext();
        String packageName = app.getPackageName();
        request.add("packageName", packageName);

        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                hideLoading(RegisterActivity.this);
                // Only code 200 counts as success; any other code shows the server message, or a
                // generic network tip when that message is empty.
                if (apiModel.getCode() == 200) {
                    Toast toast = Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_SHORT);
                    toast.show();
                    User user = apiModel.getObj();
                    // The hashed value, not the raw password, is what is stored on the user handed
                    // to UserManager.
                    user.setPassword(hashedPassword);
                    UserManager.getInstance().login(user);
                    // A non-VIP user who came here to buy is sent to VipActivity; this screen
                    // still sets RESULT_OK and finishes right after.
                    if (isBuy && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                    showErrorMessage(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "网络异常，请重试！");
                } else {
                    showErrorMessage(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), apiModel.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                hideLoading(RegisterActivity.this);
                showErrorMessage(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "登录失败");
            }
        });
    }

    /**
     * 注册
     */
    private void registerAccount(String username, String rawPassword) {
        // The loader is hidden as the first step of either callback, before the response code is
        // checked.
        showLoading("请稍后...");

        String hashedPassword = HashUtils.md5Upper(rawPassword);

        RxHttpFormParam request = RxHttp.postForm("api/doRegister");
        request.add("appid", "YOUR_APP_ID");
        request.add("username", username);
        request.add("pwd", hashedPassword);
        // loginType "1" is sent for this account flow and "2" for the WeChat flow in
        // registerWithWechat.
        request.add("loginType", "1");

        Application app = App.getContext();
        String packageName = app.getPackageName();
        request.add("packageName", packageName);

        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                hideLoading(RegisterActivity.this);
                if (apiModel.getCode() == 200) {
                    Toast toast = Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT);
                    toast.show();
                    User user = apiModel.getObj();
                    user.setPassword(hashedPassword);
                    UserManager.getInstance().login(user);
                    if (isBuy && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else if (apiModel.getCode() == 1) {
                    showErrorMessage(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "账号已存在");
                } else if (TextUtils.isEmpty(apiModel.getMsg())) {
                    showErrorMessage(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "网络异常，请重试！");
                } else {
                    showErrorMessage(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), apiModel.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                hideLoading(RegisterActivity.this);
                // Transport or parse errors show the same generic tip as a non-200 response with
                // an empty message.
                showErrorMessage(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "网络异常，请重试！");
            }
        });
    }

    /**
     * 微信注册
     */
    private void registerWithWechat(WechatUserInfo userInfo) {
        // The openid serves as both username and password; its uppercase MD5 is sent as pwd and
        // kept on the returned user.
        String hashedPassword = HashUtils.md5Upper(userInfo.openid);

        RxHttpFormParam request = RxHttp.postForm("api/doRegister");
        request.add("appid", "YOUR_APP_ID");
        request.add("username", userInfo.openid); // Use openid as the username
        request.add("pwd", hashedPassword); // Use the same hashed openid as a password
        request.add("loginType", "2"); // 2 for WeChat
        request.add("nickName", userInfo.nickname);

        Application app = App.getContext();
        String packageName = app.getPackageName();
        request.add("packageName", packageName);

        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<ApiModel>() {
            @Override
            public final void accept(ApiModel apiModel) {
                // hideLoading sits inside the branches rather than before them because code 1
                // continues into doLogin, which hides the loader when it completes.
                if (apiModel.getCode() == 200) {
                    hideLoading(RegisterActivity.this);
                    Toast toast = Toast.makeText(RegisterActivity.this, "登录成功", Toast.LENGTH_SHORT);
                    toast.show();
                    User user = apiModel.getObj();
                    user.setPassword(hashedPassword);
                    UserManager.getInstance().login(user);
                    if (isBuy && user.getIsVip() == 0) {
                        AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else if (apiModel.getCode() == 1) {
                    // Account already exists, log in with the openid as password
                    loginWithAccount(RegisterActivity.this, userInfo.openid, userInfo.openid);
                } else {
                    hideLoading(RegisterActivity.this);
                    if (TextUtils.isEmpty(apiModel.getMsg())) {
                        showErrorMessage(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "网络异常，请重试！");
                    } else {
                        showErrorMessage(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), apiModel.getMsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // A failed register request ends the WeChat chain here, hiding the loader shown in
                // requestWechatAccessToken.
                hideLoading(RegisterActivity.this);
                showErrorMessage(RegisterActivity.this, findCachedView(ViewIds.agreeLayout), "网络异常，请重试！");
            }
        });
    }

    /**
     * Static hops through which the anonymous callbacks advance the WeChat chain: code, then
     * token, then user info, then registration.
     */
    public static final void onWechatCodeReceived(RegisterActivity registerActivity, String code) {
        registerActivity.requestWechatAccessToken(code);
    }

    public static final void onWechatTokenReceived(RegisterActivity registerActivity, String openid, String access_token) {
        registerActivity.requestWechatUserInfo(openid, access_token);
    }

    public static final void hideLoading(RegisterActivity registerActivity) {
        registerActivity.hideLoading();
    }

    public static final void loginWithAccount(RegisterActivity registerActivity, String username, String password) {
        registerActivity.doLogin(username, password);
    }

    public static final void onWechatUserInfo(RegisterActivity registerActivity, WechatUserInfo userInfo) {
        registerActivity.registerWithWechat(userInfo);
    }

    /**
     * showErrorMessage goes through showErrorTip while showErrorOnView goes through showTip; both
     * take the view the tip is anchored to.
     */
    public static final void showErrorMessage(RegisterActivity registerActivity, final View view, String message) {
        registerActivity.showErrorTip(view, message);
    }

    public static final void showErrorOnView(RegisterActivity registerActivity, final View view, String message) {
        registerActivity.showTip(view, message);
    }

    public static final boolean getIsBuy(RegisterActivity registerActivity) {
        return registerActivity.isBuy;
    }

    /**
     * Static entry point that delegates to the companion instance.
     */
    public static final void start(Context context, boolean isBuy) {
        companion.start(context, isBuy);
    }

    public static final class Companion {

        private Companion() {
        }

        public final void start(Context context, boolean isBuy) {
            // A null context starts nothing; otherwise isBuy travels as the "isBuy" extra that
            // init reads.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, RegisterActivity.class, new Pair[]{
                        TuplesKt.to("isBuy", isBuy)
                });
            }
        }
    }

}
