package com.privavik.pwd.manager.loginAndVip.model;

import com.privavik.pwd.manager.App;
import com.privavik.pwd.manager.R;

/**
 * The release channel that the server calls name.
 */
public class ChannelIdConfig {
    /**
     * Read from the channel string resource, so the App instance must already be set.
     */
    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
