/*
 * Update response wrapper: code, message and a default AppUpdateModel payload.
 */
package com.privavik.pwd.manager.entity

class AppUpdateResp {
    var code:Int=0;
    var obj:AppUpdateModel = AppUpdateModel();
    var msg:String ="";
}
