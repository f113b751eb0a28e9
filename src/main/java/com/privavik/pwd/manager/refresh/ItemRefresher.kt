package com.privavik.pwd.manager.refresh

import com.privavik.pwd.manager.account.UserManager
import com.privavik.pwd.manager.loginAndVip.model.ApiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp

/**
 * Refreshes the logged-in user's VIP state from the server for the 我的 row that shows it.
 * start() sends the request; queryState, polled by the page, reports the row once the answer
 * is in.
 */
class ItemRefresher private constructor() {

    /** The state shown on the row: empty until a refresh has answered. */
    var state = ""
        private set
    /**
     * Set when an answer arrives and cleared by the first queryState that sees it, so the row is
     * redrawn once per answer.
     */
    private var answered = false

    fun start() {
        RxHttp.postForm("api/userIsVip").run {
            add("appid", "YOUR_APP_ID")
            add("userId", UserManager.getInstance().userId)
            asClass(ApiModel::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    state = when {
                        // Any code other than 200 shows as a failure; obj is read only when the
                        // code is 200.
                        it.code != 200 -> "刷新失败"
                        it.obj.isVip == 1 -> "会员"
                        else -> "非会员"
                    }
                    answered = true
                }, {
                    state = "刷新失败"
                    answered = true
                })
        }
    }

    /**
     * The answer is stored on the main thread, so poll from the main thread too.
     */
    fun queryState(callback: (position: Int) -> Unit) {
        if (answered) {
            answered = false
            callback(ROW)
        }
    }

    companion object {
        /** The refresher's row in 我的: personal page, about us, then this one. */
        private const val ROW = 2
        private val instance = ItemRefresher()

        @JvmStatic
        fun getInstance(): ItemRefresher = instance
    }
}
