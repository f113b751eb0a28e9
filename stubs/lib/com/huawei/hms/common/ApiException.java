/*
 * Stand-in for the Huawei account kit (a service that is not rebuilt): HMS Core is not on this
 * machine, so every sign-in fails.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
