// Stand-in for the StartApp ad SDK (an ad service, not served by Maven Central): no ad is ever displayed here.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
	
	public Banner(Context context) {
		super(context);
	}
}
