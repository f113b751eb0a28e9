/*
 * Carries advertising configuration as plain data: every field has exactly one getter and one
 * setter that read or assign it directly, with no checks, conversion or derived values. Int fields
 * start at 0 and String fields at null, except AppId, so a caller cannot tell an unset int from
 * one explicitly set to 0. The only collection, obj, is held by reference. The class keeps no
 * state beyond its own fields and needs no call order.
 */
package com.privavik.pwd.manager.loginAndVip.model;

import java.util.Map;

/**
 * No constructor is declared, so the implicit no-argument one builds an instance with every
 * default in place.
 */
public class AdConfigModel {
    /**
     * Stored as a plain int; nothing here limits it to 0 or 1, so any value set is returned
     * unchanged.
     */
    private int isShowSplashAd;

    /**
     * code, status and adDisable all default to 0, which reads the same as a received 0.
     */
    private int code;
    private int status;
    private int adDisable;

    private String adAppId; // 广告 appid
    /**
     * The only String field given an initial value, so getAppId returns a non-null value until
     * setAppId is handed null.
     */
    private String AppId = "";  // appid
    private String tencent;    // 腾讯
    private String baidu;      // 百度
    private String xiaomi;     // 小米
    private String vivo;       // vivo
    private String oppo;       // oppo
    private String huawei;     // 华为
    private String honor;      // 荣耀
    private String three;      // 360
    private String splashCodeId; // 开屏
    private String feedCodeId;   // 信息流
    private String bannerCodeId; // banner
    private String bannerCodeId_600x150; // banner 600 150
    private String videoCodeId;  // 激励视频
    private String dialogCodeId; // 弹窗
    private String splashCodeId_other;  // 其他开屏广告位
    /**
     * An int, not a boolean, so callers decide for themselves which numbers count as closed.
     */
    private int closeAd;    //是否关闭广告
    private String msg;
    private int vacationNormal;
    /**
     * setObj keeps the caller's map object itself, so later changes to that map show through
     * getObj; getObj returns null until setObj is called.
     */
    private Map<String, String> obj;
    private int adGeneralMode;


    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public void setIsShowSplashAd(int isShowSplashAd) {
        this.isShowSplashAd = isShowSplashAd;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdDisable() {
        return adDisable;
    }

    public void setAdDisable(int adDisable) {
        this.adDisable = adDisable;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getTencent() {
        return tencent;
    }

    public void setTencent(String tencent) {
        this.tencent = tencent;
    }

    public String getBaidu() {
        return baidu;
    }

    public void setBaidu(String baidu) {
        this.baidu = baidu;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }

    public String getVivo() {
        return vivo;
    }

    public void setVivo(String vivo) {
        this.vivo = vivo;
    }

    public String getOppo() {
        return oppo;
    }

    public void setOppo(String oppo) {
        this.oppo = oppo;
    }

    public String getHuawei() {
        return huawei;
    }

    public void setHuawei(String huawei) {
        this.huawei = huawei;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public void setSplashCodeId(String splashCodeId) {
        this.splashCodeId = splashCodeId;
    }

    public String getFeedCodeId() {
        return feedCodeId;
    }

    public void setFeedCodeId(String feedCodeId) {
        this.feedCodeId = feedCodeId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public void setBannerCodeId(String bannerCodeId) {
        this.bannerCodeId = bannerCodeId;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public void setVideoCodeId(String videoCodeId) {
        this.videoCodeId = videoCodeId;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public void setDialogCodeId(String dialogCodeId) {
        this.dialogCodeId = dialogCodeId;
    }

    /**
     * The accessor names keep the field's underscore and size suffix, so anything deriving
     * property names from accessors sees bannerCodeId_600x150 as well.
     */
    public String getBannerCodeId_600x150() {
        return bannerCodeId_600x150;
    }

    public void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        this.bannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSplashCodeId_other() {
        return splashCodeId_other;
    }

    public void setSplashCodeId_other(String splashCodeId_other) {
        this.splashCodeId_other = splashCodeId_other;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public int getVacationNormal() {
        return vacationNormal;
    }

    public void setVacationNormal(int vacationNormal) {
        this.vacationNormal = vacationNormal;
    }

    public String getAppId() {
        return AppId;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field;
     * giving both the same name would require this. to avoid assigning the parameter to itself.
     */
    public void setAppId(String appId) {
        AppId = appId;
    }

    public int getAdGeneralMode() {
        return adGeneralMode;
    }

    public void setAdGeneralMode(int adGeneralMode) {
        this.adGeneralMode = adGeneralMode;
    }
}
