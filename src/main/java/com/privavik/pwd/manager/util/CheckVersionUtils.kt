package com.privavik.pwd.manager.util

import com.privavik.pwd.manager.App
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.entity.AppUpdateModel
import com.privavik.pwd.manager.entity.AppUpdateResp
import f.b_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.o
import update.UpdateAppUtils

object CheckVersionUtils {

    fun checkAppVersion(event: (code:Int) ->Unit = {}) {
        o.r("api/appIsRenew").run {
            v("appid", "YOUR_APP_ID")
            v("versionCode", 213)
            v("channel", App.getContext().getString(R.string.channel))
            c(AppUpdateResp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    event.invoke(it.code)
                    if (it.code == 200) {
                        showUpdateDialog(it.obj)
                    }
                }
        }}

    private fun showUpdateDialog(obj: AppUpdateModel) {
        var s = b_2()
            .p(obj.isRenew == 1)
            .o(true)
        UpdateAppUtils.c()
            .a( obj.apkUrl)
            .m("版本更新")
            .k(s)
            .l("更新版本：" + obj.versionName + "\n" + obj.renewContent)
            .j()
    }
}
