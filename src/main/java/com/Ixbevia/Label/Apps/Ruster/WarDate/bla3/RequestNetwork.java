/*
 * Keeps the Activity given at construction and declares RequestListener, whose callbacks receive a
 * request tag with either a response body and its headers or an error message.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import android.app.Activity;

import java.util.HashMap;

public class RequestNetwork {
	
	private Activity activity;
	
	public RequestNetwork(Activity _activity) {
		activity = _activity;
	}
	
	public interface RequestListener {
		void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders);
		void onErrorResponse(String _tag, String _message);
	}
}
