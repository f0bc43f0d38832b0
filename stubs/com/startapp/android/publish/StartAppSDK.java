/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it takes the call that
 * MainActivity makes and shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String devId, String appId, boolean returnAds) {
	}
}
