package com.privavik.pwd.manager.loginAndVip.model;

/**
 * The account server's answer to login, register and VIP calls: a code, a message and the user.
 */
public class ApiModel {
    private int code;
    private String msg;
    private User obj;

    /**
     * Gson fills these fields from the JSON reply; obj stays null when the reply carries no user.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }
}
