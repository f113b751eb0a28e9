/*
 * Options for random password character sets, each with a label, a sample range and a switch that
 * starts on.
 */
package com.privavik.pwd.manager.entity

class RandomPwdSetModel(
    var title: String = "", var des: String = ""
) {
    var switch: Boolean = true

    companion object {
        /**
         * Returns a new list of four options on every call, all switched on.
         */
        fun load(): MutableList<RandomPwdSetModel> {
            val list = ArrayList<RandomPwdSetModel>()
            list.add(RandomPwdSetModel("大写", "A-Z"))
            list.add(RandomPwdSetModel("小写", "a-z"))
            list.add(RandomPwdSetModel("数字", "0-9"))
            list.add(RandomPwdSetModel("符号", "!@#$%"))
            return list
        }
    }
}
