// Stand-in for the Unity Ads SDK (an ad service, not served by Maven Central): no ad is ever ready here.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {
	
	public enum FinishState { ERROR, SKIPPED, COMPLETED }
	
	public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }
	
	public static void addListener(IUnityAdsListener listener) {
	}
	
	public static void removeListener(IUnityAdsListener listener) {
	}
	
	public static void initialize(Context context, String gameId, boolean testMode) {
	}
	
	/**
	 * Always false here; the real SDK reports loaded placements.
	 */
	public static boolean isReady(String placementId) {
		return false;
	}
	
	public static void show(Activity activity, String placementId) {
	}
}
