package com.privavik.pwd.manager.loginAndVip.wechatpay;

/**
 * WeChat's answer to the user-info call; errcode is set when it failed.
 */
public class WechatUserInfo {
    /**
     * The names must match the JSON keys; errcode stays null when the reply lacks it.
     */
    public String errcode;
    public String openid;
    public String nickname;
}
