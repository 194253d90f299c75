// Stand-in for the StartApp ad SDK (an ad service, not served by Maven Central): no ad is ever displayed here.
package com.startapp.sdk.adsbase;

public interface VideoListener {
	void onVideoCompleted();
}
