/*
 * Response wrapper with code, message and a default SwitchSetData payload.
 */
package com.privavik.pwd.manager.entity

class SwitchSetModel {
    var code:Int=0;
    var msg:String ="";
    var data = SwitchSetData();
}
