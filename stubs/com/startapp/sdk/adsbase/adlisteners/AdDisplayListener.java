// Stand-in for the StartApp ad SDK (an ad service, not served by Maven Central): no ad is ever displayed here.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdDisplayListener {
	void adHidden(Ad ad);
	void adDisplayed(Ad ad);
	void adClicked(Ad ad);
	void adNotDisplayed(Ad ad);
}
