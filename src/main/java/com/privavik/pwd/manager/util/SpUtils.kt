/*
 * Reads and writes one named private preferences file. get picks the getter from the runtime type
 * of the default: Int, Boolean, otherwise String, so a null default reads a String.
 */
package com.privavik.pwd.manager.util

import android.content.Context

/**
 * One preferences file: get and put for the value types the app keeps.
 */
class SpUtils(context: Context, name: String) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Int -> prefs.getInt(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        else -> prefs.getString(key, default as String?)
    } as T

    /**
     * Anything other than Int or Boolean is stored as its toString, so it reads back only through
     * get with a String default.
     */
    fun put(key: String, value: Any) {
        prefs.edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }
}
