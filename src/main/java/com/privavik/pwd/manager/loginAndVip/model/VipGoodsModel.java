/*
 * Holds one purchasable product's data as String fields behind getter and setter pairs, prices
 * included, so any arithmetic on a price must parse it first. Three String constants are shared by
 * all instances.
 */
package com.privavik.pwd.manager.loginAndVip.model;

public class VipGoodsModel {
    /**
     * Fixed texts shared by every instance; compare against them with equals, not ==, since
     * strings received at run time are separate objects.
     */
    public static final String MONTH_VIP = "月度会员";
    public static final String YEAR_VIP = "年度会员";
    public static final String FOREVER_VIP = "永久会员";

    private String appName;

    private String key;

    private String productName;

    private String productState;

    /**
     * Both prices are Strings; nothing here ties the original price to the current one or checks
     * either as a number.
     */
    private String productOriginalPrice;

    private String productPrice;

    private String productKey;

    /**
     * Public with no getter or setter, so it is read and written directly and starts as null.
     */
    public String id;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductState() {
        return productState;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
