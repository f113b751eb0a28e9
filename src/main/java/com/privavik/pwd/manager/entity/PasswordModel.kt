/*
 * LitePal-backed record whose single flat class holds fields for several kinds of saved entries.
 * Every value is kept as a string except id and isCollection. All fields have defaults, so a new
 * instance holds no nulls.
 */
package com.privavik.pwd.manager.entity

import org.litepal.crud.LitePalSupport

class PasswordModel : LitePalSupport() {
    var id: Long = 0L
    var icon: String = ""
    var type1: String = ""
    var type2: String = ""
    /**
     * Stored as an Int rather than a Boolean; new records start at 0.
     */
    var isCollection: Int = 0

    var account: String = ""
    var password: String = ""
    var des: String = ""

    var name: String = ""
    var card: String = ""
    var pwdTransaction: String = ""
    var bank: String = ""
    var endTime: String = ""
    var swiftf: String = ""
    var pin: String = ""
    var balance: String = ""
    var classify: String = ""

    var creditLimit: String = ""
    var remainingLimit: String = ""
    var sex: String = ""
    var nation: String = ""
    var bornTime: String = ""
    var address: String = ""
    var office: String = ""
    var nativePlace: String = ""
    var department: String = ""
    var major: String = ""
    var entranceTime: String = ""
    var issueTime: String = ""
    var number: String = ""
    var nationality: String = ""
    var countryCode: String = ""
}
