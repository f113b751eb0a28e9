/*
 * Stand-in for the carrier SDK (a service that is not rebuilt): there is no connection to release.
 */
package com.sdk.Unicorn.base.module.manager;

import android.content.Context;

public class SDKManager {

    public static void releaseConnect(Context context) {
    }
}
