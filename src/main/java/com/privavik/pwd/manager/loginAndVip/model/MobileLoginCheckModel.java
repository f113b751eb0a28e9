package com.privavik.pwd.manager.loginAndVip.model;

/**
 * The one-click login check's answer: the phone number behind the token.
 */
public class MobileLoginCheckModel {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Gson fills this from the JSON reply; data stays null when the reply lacks it.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
