/*
 * Stand-in for NetEase's one-click login SDK (a service that is not rebuilt): there is no carrier
 * here, so the number cannot be prefetched and no token is given.
 */
package com.netease.nis.quicklogin;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final String UNAVAILABLE = "本机号码一键登录不可用";
    private static final QuickLogin instance = new QuickLogin();

    public static QuickLogin getInstance() {
        return instance;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError("", UNAVAILABLE);
    }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError("", UNAVAILABLE);
    }

    public void quitActivity() {
    }
}
