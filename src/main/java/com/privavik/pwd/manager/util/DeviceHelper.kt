package com.privavik.pwd.manager.util

import com.privavik.pwd.manager.entity.PasswordModel
import com.privavik.pwd.manager.entity.TypeModel
import org.litepal.LitePal
import java.security.SecureRandom

/**
 * The record types (seeded once, on the first start) and the random password generator.
 */
object DeviceHelper {
    private const val LOGIN = "登录信息"
    private const val EMAIL = "电子邮件账户"

    fun init() {
        // If any type is already saved, seeding has run before; the list is written only into an
        // empty table.
        if (LitePal.where("id>?", "0").find(TypeModel::class.java).isNotEmpty()) {
            return
        }
        listOf(
            TypeModel("type_password", "密码"),
            TypeModel("type_memo", "安全备忘"),
            TypeModel("type_login", LOGIN),
            TypeModel("type_email", EMAIL),
            TypeModel("type_credit", "信用卡"),
            TypeModel("type_bank", "银行卡"),
            TypeModel("type_id", "身份证"),
            TypeModel("type_driver", "驾驶证"),
            TypeModel("type_passport", "护照"),
            TypeModel("type_student", "学生证"),
            TypeModel("type_social", "社保卡"),
            TypeModel("type_wechat", "微信", LOGIN),
            TypeModel("type_qq", "QQ", LOGIN),
            TypeModel("type_weibo", "微博", LOGIN),
            TypeModel("type_taobao", "淘宝", LOGIN),
            TypeModel("type_qqmail", "QQ邮箱", EMAIL),
            TypeModel("type_mail163", "163邮箱", EMAIL),
            TypeModel("type_gmail", "Gmail", EMAIL)
        ).forEach { it.save() }
    }

    /** The top-level types, as the picker lists them. */
    fun getTypes(): MutableList<TypeModel> = LitePal.where("type=?", "").find(TypeModel::class.java)

    /** The top-level types with the number of records each holds, for the home list. */
    fun getTypeList(): MutableList<TypeModel> = getTypes().onEach {
        // Counts records whose type1 equals the type's title, with one query per type.
        it.count = LitePal.where("type1=?", it.title).find(PasswordModel::class.java).size
    }

    fun getLoginTypes(): MutableList<TypeModel> = LitePal.where("type=?", LOGIN).find(TypeModel::class.java)

    fun getEmailTypes(): MutableList<TypeModel> = LitePal.where("type=?", EMAIL).find(TypeModel::class.java)

    /** A password of the given length drawn from the switched-on character classes. */
    fun getPassword(upper: Boolean, lower: Boolean, digit: Boolean, symbol: Boolean, length: Int): String {
        // At least one class must be on: with none, chars is empty and nextInt(0) throws. A
        // switched-on class only widens the pool and may not appear at all; e.g. digits only with
        // length 6 draws six times from 10 digits.
        val chars = (if (upper) "ABCDEFGHIJKLMNOPQRSTUVWXYZ" else "") +
            (if (lower) "abcdefghijklmnopqrstuvwxyz" else "") +
            (if (digit) "0123456789" else "") +
            (if (symbol) "!@#$%" else "")
        val random = SecureRandom()
        return (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }
}
