package com.privavik.pwd.manager.loginAndVip.model;

/**
 * The account server's answer to the policy call: where the current privacy policy page is.
 */
public class PolicyInfoModel {
    private int code;
    private String msg;
    private PolicyInfo obj;

    public int getCode() {
        return code;
    }

    /**
     * obj stays null when the reply lacks it; pageUrl is the address to load.
     */
    public PolicyInfo getObj() {
        return obj;
    }

    public static class PolicyInfo {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
