package com.privavik.pwd.manager.loginAndVip.wechatpay;

/**
 * WeChat's answer to the code-for-token call.
 */
public class WechatLoginModel {
    /**
     * The field names match WeChat's JSON keys, because Gson maps them directly.
     */
    public String access_token;
    public String openid;
}
