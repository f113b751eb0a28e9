package com.privavik.pwd.manager.loginAndVip.model;

/**
 * The account server's answer to the feedback call.
 */
public class VipConfigModel {
    private int code;
    private String msg;

    /**
     * Only the code and the message are read from this reply.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
