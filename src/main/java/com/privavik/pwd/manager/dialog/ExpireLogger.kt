/*
 * Function object that prints each remaining value it receives to standard output.
 */
package com.privavik.pwd.manager.dialog

object ExpireLogger : (Int) -> Unit {
    override fun invoke(remain: Int) {
        println(remain)
    }
}
