// Stand-in for the StartApp ad SDK (an ad service, not served by Maven Central): no ad is ever displayed here.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
	
	public static void init(Context context, String appId, boolean returnAds) {
	}
}
