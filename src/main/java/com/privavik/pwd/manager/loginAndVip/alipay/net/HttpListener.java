/*
 * Empty interface; Response stores one through listener(HttpListener) and listener().
 */
package com.privavik.pwd.manager.loginAndVip.alipay.net;

public interface HttpListener {
}
