/*
 * Stand-in for the Huawei account kit (a service that is not rebuilt): HMS Core is not on this
 * machine, so every sign-in fails.
 */
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
