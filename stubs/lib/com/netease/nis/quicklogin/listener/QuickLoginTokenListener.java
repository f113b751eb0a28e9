/*
 * Stand-in for NetEase's one-click login SDK (a service that is not rebuilt): hears the token.
 */
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener {

    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);

    public void onCancelGetToken() {
    }
}
