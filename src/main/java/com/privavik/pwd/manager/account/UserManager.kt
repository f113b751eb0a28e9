package com.privavik.pwd.manager.account

import com.google.gson.Gson
import com.privavik.pwd.manager.App
import com.privavik.pwd.manager.loginAndVip.model.User
import com.privavik.pwd.manager.loginAndVip.model.UserEvent
import com.privavik.pwd.manager.util.SpUtils
import org.greenrobot.eventbus.EventBus

/**
 * The logged-in user, kept in preferences so that it survives a restart. Every change posts a
 * UserEvent.
 */
class UserManager private constructor() {

    /**
     * Every getter reloads and parses the stored JSON, so no copy of the user is kept in memory.
     */
    private fun prefs() = SpUtils(App.getContext(), "User")

    /** Reads the user saved by the last login, or null when nobody is logged in. */
    fun loadUser(): User? = prefs().get<String?>(KEY_USER, null)?.let { Gson().fromJson(it, User::class.java) }

    fun login(user: User) {
        save(user)
    }

    fun isLoggedIn(): Boolean = loadUser() != null

    /**
     * Throws when nobody is logged in, so check isLoggedIn first.
     */
    fun getUser(): User = loadUser()!!

    val isVip: Boolean get() = loadUser()?.isVip == 1

    val userId: String get() = loadUser()?.id ?: ""

    /**
     * Does nothing when nobody is logged in; otherwise the save posts a UserEvent.
     */
    fun downgradeToFree() {
        val user = loadUser() ?: return
        user.isVip = 0
        save(user)
    }

    private fun save(user: User) {
        prefs().put(KEY_USER, Gson().toJson(user))
        EventBus.getDefault().post(UserEvent())
    }

    companion object {
        private const val KEY_USER = "user"
        private val instance = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = instance
    }
}
