/*
 * LitePal entity pairing an icon and a title with an optional type; any field a constructor omits
 * stays empty.
 */
package com.privavik.pwd.manager.entity

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

class TypeModel : LitePalSupport {

    constructor() : super()
    constructor(icon: String, title: String) {
        this.icon = icon
        this.title = title
    }

    constructor(icon: String, title: String, type: String) {
        this.icon = icon
        this.title = title
        this.type = type
    }

    var id: Long = 0L
    var icon: String = ""
    var title: String = ""
    var type: String = ""

    /**
     * Excluded from the table, so count is never saved and reads back as 0.
     */
    @Column(ignore = true)
    var count: Int = 0

}
