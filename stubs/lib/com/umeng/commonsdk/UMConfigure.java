/*
 * Stand-in for Umeng's analytics SDK (a service that is not rebuilt): the policy grant is taken
 * and nothing is reported.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }
}
