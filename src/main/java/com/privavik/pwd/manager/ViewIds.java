/*
 * Exposes layout view ids as public constants under the names RegisterActivity and
 * VipFeedbackActivity use, each field holding the R.id value of the same name. The class holds no
 * state and no logic, so adding a view to those screens means adding its id here under the same
 * name. Renaming a view in a layout breaks the matching field here at build time, not at run time.
 */
package com.privavik.pwd.manager;

/**
 * The view ids that RegisterActivity and VipFeedbackActivity look up, under the names they use.
 */
public final class ViewIds {
    public static final int topBar = R.id.topBar;
    public static final int et_account = R.id.et_account;
    public static final int et_password = R.id.et_password;
    public static final int et_password1 = R.id.et_password1;
    public static final int passwordOp = R.id.passwordOp;
    public static final int password1Op = R.id.password1Op;
    public static final int registerButton = R.id.registerButton;
    public static final int wechatLogin = R.id.wechatLogin;
    public static final int agreeLayout = R.id.agreeLayout;
    public static final int agree = R.id.agree;
    public static final int userAgreement = R.id.userAgreement;
    public static final int privacyPolicy = R.id.privacyPolicy;
    public static final int content = R.id.content;
    public static final int contact = R.id.contact;
    public static final int addImg = R.id.addImg;
    public static final int img1Layout = R.id.img1Layout;
    public static final int img2Layout = R.id.img2Layout;
    public static final int img3Layout = R.id.img3Layout;
    public static final int img1 = R.id.img1;
    public static final int img2 = R.id.img2;
    public static final int img3 = R.id.img3;
    public static final int img1Delete = R.id.img1Delete;
    public static final int img2Delete = R.id.img2Delete;
    public static final int img3Delete = R.id.img3Delete;

    /**
     * Private so the class can't be instantiated; it only holds the static ids above.
     */
    private ViewIds() {
    }
}
