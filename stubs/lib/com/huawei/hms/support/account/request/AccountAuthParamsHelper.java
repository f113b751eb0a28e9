/*
 * Stand-in for the Huawei account kit (a service that is not rebuilt): HMS Core is not on this
 * machine, so every sign-in fails.
 */
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}
