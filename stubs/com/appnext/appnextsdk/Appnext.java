/*
 * Stand-in for the Appnext ad SDK, which is not rebuilt here: it takes the calls that
 * MainActivity makes and shows no ad.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {

	public Appnext(Context context) {
	}

	public void setAppID(String appID) {
	}

	public void showBubble() {
	}
}
