/*
 * Gates features for non-VIP users with a per-function use counter kept in the "FuncSwitchConfig"
 * preferences and a switch config fetched from the server. fetchSwitchConfig stores the server's
 * switch data in switchData. needVip reads its if_need_vip flag and is false until a 200 reply has
 * arrived. recordFuncUse adds one to a function's count for non-VIP users, but only while needVip
 * is false. canUseFunc lets a non-VIP user through only while needVip is false and that count is
 * still 0. fetchVipStatus asks the server for VIP status and can downgrade the user to free.
 */
package com.privavik.pwd.manager.util

import com.privavik.pwd.manager.App
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.account.UserManager
import com.privavik.pwd.manager.entity.SwitchSetData
import com.privavik.pwd.manager.entity.SwitchSetModel
import com.privavik.pwd.manager.loginAndVip.model.ApiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp

object AppBootstrap {
    private var switchData: SwitchSetData? = null

    @JvmStatic
    fun recordFuncUse(funName: String) {
        if (UserManager.getInstance().isVip) {
            return
        }
        getPrefs().apply {
            if (!needVip()) {
                // The key is "FuncUseCount" plus funName, so each name counts on its own, and a
                // missing key reads as 0.
                put("FuncUseCount$funName", get("FuncUseCount$funName", 0) + 1)
            }
        }
    }

    @JvmStatic
    fun canUseFunc(funName: String): Boolean {
        // This request runs asynchronously, and its result is not awaited before the isVip check
        // below.
        fetchVipStatus()
        if (UserManager.getInstance().isVip) {
            return true
        }

        val count = getPrefs().get("FuncUseCount$funName", 0)
        // For example, the first call sees count 0 and returns true; after one recordFuncUse the
        // count is 1, so it returns false.
        return !(needVip()||count>=1)
    }


    @JvmStatic
    fun fetchSwitchConfig() {
        RxHttp.postForm("api/switch/getSwitchValueByParam").run {
            add("appid", "YOUR_APP_ID")
            add("channel", App.getContext().getString(R.string.channel))
            asClass(SwitchSetModel::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.code == 200) {
                        // Any non-200 reply keeps the previous switchData.
                        switchData = it.data
                    }
                }
        }
    }


    private fun getPrefs(): SpUtils {
        return SpUtils(App.getContext(), "FuncSwitchConfig")
    }

    private fun needVip(): Boolean {
        return switchData?.if_need_vip ?: false
    }

    @JvmStatic
    fun fetchVipStatus() {
        RxHttp.postForm("api/userIsVip").run{
            add("appid", "YOUR_APP_ID")
            add("userId", UserManager.getInstance().userId)
            asClass(ApiModel::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.code == 200) {
                        val data = it.obj
                        if ((UserManager.getInstance().isVip && data.isVip==0)
                          ||(!UserManager.getInstance().isVip && data.isVip==1)) {
                            UserManager.getInstance().downgradeToFree()
                        }
                    }else if (it.code == -1){
                        // A code of -1 downgrades the user without reading obj.
                        UserManager.getInstance().downgradeToFree()
                    }
                }
        }
    }

    fun getPayReferer(): String {
        // Returns an empty string until a switch config has loaded.
        return switchData?.payReferer ?: ""
    }
}
