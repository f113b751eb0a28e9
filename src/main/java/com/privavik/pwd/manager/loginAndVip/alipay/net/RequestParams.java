package com.privavik.pwd.manager.loginAndVip.alipay.net;

/**
 * 网络请求参数
 */
public class RequestParams {
}
