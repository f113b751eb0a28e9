/*
 * Holds the outcome of one request as plain fields: status code, URL, body text, any exception and
 * a listener. Each property uses one name for both a no-argument getter and a one-argument setter,
 * told apart only by arity. Nothing is computed or checked, and setters may be called in any
 * order.
 */
package com.privavik.pwd.manager.loginAndVip.alipay.net;

import java.io.Serializable;

public class Response implements Serializable {

    /**
     * Defaults to 0 until code(int) is called, so an unset code reads as 0.
     */
    private int code;
    private String url;
    private String body;

    /**
     * Stays null unless exception(Exception) was called, so null means none was recorded.
     */
    private Exception exception;
    private RequestParams requestParams;
    private HttpListener httpListener;

    public String body() {
        return body;
    }

    public int code() {
        return code;
    }


    public Exception exception() {
        return exception;
    }


    public HttpListener listener() {
        return httpListener;
    }


    public RequestParams requestParams() {
        return requestParams;
    }


    public String url() {
        return url;
    }


    public void body(String str) {
        this.body = str;
    }

    public void code(int code) {
        this.code = code;
    }


    public void exception(Exception exception) {
        this.exception = exception;
    }

    public void listener(HttpListener httpListener) {
        this.httpListener = httpListener;
    }


    public void requestParams(RequestParams requestParams) {
    }

    public void url(String url) {
        this.url = url;
    }


}
