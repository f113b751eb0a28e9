package com.privavik.pwd.manager.entity

/**
 * 刷新密码事件
 */
class RefreshPasswordCEvent {
}
