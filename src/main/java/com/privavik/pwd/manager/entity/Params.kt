/*
 * Two constant string keys, each equal to its own capitalized name.
 */
package com.privavik.pwd.manager.entity

object Params {
    const val orderUrl = "OrderUrl"
    const val payType = "PayType"
}
