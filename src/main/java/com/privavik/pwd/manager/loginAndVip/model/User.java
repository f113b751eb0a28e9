/*
 * Holds one user's account data as plain fields behind getters and setters that read or assign
 * them directly. All fields are Strings except openVipFaild, a boolean, and isVip, an int. Dates,
 * verification flags and counts therefore arrive and leave as unparsed text. No value is checked
 * or derived here, and setters may be called in any order.
 */
package com.privavik.pwd.manager.loginAndVip.model;

/**
 * No constructor is declared, so a new instance has every String null, isVip 0 and openVipFaild
 * false.
 */
public class User {
    private String appid;
    private String id;
    /**
     * Dates are held as raw strings; any comparison or formatting must parse them elsewhere, since
     * nothing here does.
     */
    private String createDate;
    private String email;
    /**
     * Verification and state fields are Strings as well, so a check must compare text rather than
     * test a boolean.
     */
    private String emailVerified;
    private String fromType;
    private String isOldUser;
    private String loginType;
    private String mobilePhoneNumber;
    private String mobilePhoneNumberVerified;
    private String nickName;
    private String orderNo;
    private String password;
    private String remark;
    private String state;
    private String updateDate;
    private String username;
    private String vipDeadline;
    private String vipType;
    /**
     * Kept as a String, so any day arithmetic needs parsing first and must handle null or
     * non-numeric text.
     */
    private String vipDay;
    /**
     * Defaults to false; its getter is named isOpenVipFaild, following the is-prefix convention
     * for boolean properties.
     */
    private boolean openVipFaild;
    /**
     * Public and also exposed through getVipTimes and setVipTimes, so code can write it directly
     * without going through the setter.
     */
    public String vipTimes;
    /**
     * An int defaulting to 0 rather than a boolean, so callers decide which numbers mean a member.
     */
    private int isVip;

    public String getAppid() {
        return appid;
    }

    public String getId() {
        return id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public String getFromType() {
        return fromType;
    }

    public String getIsOldUser() {
        return isOldUser;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUsername() {
        return username;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public String getVipType() {
        return vipType;
    }

    public String getVipDay() {
        return vipDay;
    }

    public String getVipTimes() {
        return vipTimes;
    }

    /**
     * Named getIsVip rather than isVip because the field is an int, and the is-prefix applies only
     * to boolean properties.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setIsOldUser(String isOldUser) {
        this.isOldUser = isOldUser;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhoneNumberVerified(String mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    public void setVipTimes(String vipTimes) {
        this.vipTimes = vipTimes;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }
}
