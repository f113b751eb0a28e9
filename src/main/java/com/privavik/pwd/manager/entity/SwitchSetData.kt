/*
 * Server switch flags: the VIP requirement defaults to off and payReferer starts empty.
 */
package com.privavik.pwd.manager.entity

class SwitchSetData {
    var if_need_vip:Boolean = false;
    var payReferer:String ="";
}
