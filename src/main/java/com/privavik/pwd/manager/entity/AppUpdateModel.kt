/*
 * Update details; isRenew defaults to 1 and the text fields start empty.
 */
package com.privavik.pwd.manager.entity

class AppUpdateModel {
    var renewContent:String = "";
    var versionName:String = "";
    var apkUrl:String = "";
    var isRenew:Int=1;
    var appName:String = "";

}
