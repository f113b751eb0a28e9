package com.privavik.pwd.manager.loginAndVip.model;

/**
 * Posted when the logged-in user changes.
 */
public class UserEvent {
}
