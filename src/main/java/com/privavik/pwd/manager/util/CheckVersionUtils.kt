/*
 * Asks the server whether a newer build exists, sending a fixed versionCode of 213, an appid and
 * the channel string, and shows an update dialog on a 200 reply. Every response code reaches the
 * caller's event callback before the dialog check, non-200 codes included, so callers can react to
 * failures or to "no update".
 */
package com.privavik.pwd.manager.util

import com.privavik.pwd.manager.App
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.entity.AppUpdateModel
import com.privavik.pwd.manager.entity.AppUpdateResp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import model.UpdateConfig
import rxhttp.wrapper.param.RxHttp
import update.UpdateAppUtils

object CheckVersionUtils {

    fun checkAppVersion(event: (code:Int) ->Unit = {}) {
        RxHttp.postForm("api/appIsRenew").run {
            add("appid", "YOUR_APP_ID")
            add("versionCode", 213)
            add("channel", App.getContext().getString(R.string.channel))
            asClass(AppUpdateResp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    event.invoke(it.code)
                    if (it.code == 200) {
                        showUpdateDialog(it.obj)
                    }
                }
        }}

    private fun showUpdateDialog(obj: AppUpdateModel) {
        // An isRenew of 1 makes the update forced, and checkWifi is set on every dialog.
        val config = UpdateConfig(
            force = obj.isRenew == 1,
            checkWifi = true)
        // The body is "更新版本：", then versionName, a line break and renewContent.
        UpdateAppUtils.getInstance()
            .apkUrl(obj.apkUrl)
            .updateTitle("版本更新")
            .updateConfig(config)
            .updateContent("更新版本：" + obj.versionName + "\n" + obj.renewContent)
            .update()
    }
}
