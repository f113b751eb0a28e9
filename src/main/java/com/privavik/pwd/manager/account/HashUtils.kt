package com.privavik.pwd.manager.account

import java.security.MessageDigest

/**
 * The hashes the account server expects: passwords as upper-case MD5, and the one-click login
 * request signature.
 */
object HashUtils {

    /**
     * Text is encoded as UTF-8, and each of the 16 digest bytes becomes two upper-case hex digits,
     * so the result is always 32 characters.
     */
    @JvmStatic
    fun md5Upper(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }

    /** MD5 of every key and value in key order, followed by the secret key. */
    fun signParams(secretKey: String, params: Map<String, String>): String {
        // Keys are sorted first, e.g. {b=2, a=1} with key k hashes "a1b2k". The result is then
        // lower-cased.
        val text = params.toSortedMap().entries.joinToString("") { it.key + it.value } + secretKey
        return md5Upper(text).lowercase()
    }
}
