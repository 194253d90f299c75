// Stand-in for the StartApp ad SDK (an ad service, not served by Maven Central): no ad is ever displayed here.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
	
	public enum AdMode { REWARDED_VIDEO }
	
	public StartAppAd(Context context) {
	}
	
	public static void disableSplash() {
	}
	
	public void setVideoListener(VideoListener listener) {
	}
	
	public void loadAd(AdMode mode, AdEventListener listener) {
		// Always fails synchronously, unlike the real SDK's network load.
		listener.onFailedToReceiveAd(this);
	}
	
	public boolean showAd() {
		return false;
	}
	
	public boolean showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(this);
		return false;
	}
}
