/*
 * Stand-in for NetEase's one-click login SDK (a service that is not rebuilt): hears the prefetch
 * of the device's number.
 */
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {

    void onGetMobileNumberSuccess(String token, String mobileNumber);

    void onGetMobileNumberError(String token, String msg);
}
