/*
 * Lets the user browse three workshop listing categories in webview2 and fetch a chosen item
 * through a download page in webview1. Picking a category with button1 to button3 spends a coin
 * once per category. Opening an item's detail page copies its URL to the clipboard and brings up
 * the download panel. Any download either WebView starts goes to _d_install, which asks for
 * confirmation after a delay, spends a coin through _valsCoinss, and then lets _sendFiles either
 * hand the URL to FileActivity or open it in a Custom Tab. Coin count, ad opt-out and download
 * mode are kept as strings in the "dataR" preferences, some under keys this class only reads, such
 * as "z", "noAdVal" and "isDownNormal". Every delayed step runs on the single _timer and posts its
 * UI work back with runOnUiThread.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Downloader3streamActivity extends AppCompatActivity {
	
	/**
	 * Single background thread for every delayed task here (backt, to, t). TimerTask.run executes
	 * off the main thread, so each task wraps its view work in runOnUiThread. onDestroy cancels
	 * it, and scheduling on a cancelled Timer throws IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	private FloatingActionButton _fab;
	private LinearLayout main;
	private LinearLayout linear2;
	private LinearLayout linear_up;
	private LinearLayout lin1;
	private LinearLayout block_launch;
	private LinearLayout separate;
	private LinearLayout linear_ad;
	private ImageView imageview1;
	private LinearLayout linear1;
	private LinearLayout linearWEB;
	private LinearLayout linear0;
	private WebView webview2;
	private WebView webview1;
	private Button button1;
	private Button button2;
	private Button button3;
	private TextView button_launch_game1;
	private ImageView button_launch_game2;
	
	/**
	 * All values in this file are stored and compared as strings. For example, "valsCoins" holds
	 * text from "0" to "20" and is matched with equals, never parsed as a number.
	 */
	private SharedPreferences dataR;
	private AlertDialog.Builder dialog0;
	/**
	 * Builder for the exit dialog; _exitPart replaces it with a new dark-themed builder on every
	 * call.
	 */
	private AlertDialog.Builder d;
	/**
	 * Reused slot: it holds the banner pulse task or the delayed hint toast in _sendFiles.
	 * Reassigning it does not cancel a task already scheduled.
	 */
	private TimerTask t;
	/**
	 * Holds the delayed dialog task from _d_install, then the delayed send task once the user
	 * confirms.
	 */
	private TimerTask to;
	private TimerTask backt;
	
	/**
	 * Listing URL of the category last selected in _webstate, written for actions 1 to 6.
	 */
	private String actualWeb = "";
	private String blank = "";
	/**
	 * True while the launch panel (lin1 and block_launch) is shown; onBackPressed closes the panel
	 * first when this is set.
	 */
	private boolean barGameEnable = false;
	/**
	 * Category kind for the next send: true for units and total conversion, false for maps.
	 * _sendFiles stores it as "mod" or "map".
	 */
	private boolean isMod = false;
	private boolean incrementAD = false;
	/**
	 * Passed to UnityAds.initialize as its test-mode flag.
	 */
	private boolean testMode = false;
	/**
	 * Placement that DisplayInterstitialAd checks for readiness and then shows.
	 */
	private String placementId = "";
	private String unityGameID = "";
	private UnityAdsListener unityAdsListener = new UnityAdsListener();
	private String valsCoins = "";
	/**
	 * Once-per-screen charge flags; initializeLogic sets them to 1 and _chargeFirstPick clears
	 * them. They are doubles compared with ==, which is exact for the values 0 and 1.
	 */
	private double unitsFirstPick = 0;
	private double conversionsFirstPick = 0;
	private double mapsFirstPick = 0;
	/**
	 * Reused intents: i opens FileActivity, ii opens the store page, and inAd opens
	 * StatusadActivity.
	 */
	private Intent i = new Intent();
	private Intent ii = new Intent();
	private Intent inAd = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initialize must run before initializeLogic because the latter uses the view fields that
		// initialize looks up.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.downloader3stream);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		main = findViewById(R.id.main);
		linear2 = findViewById(R.id.linear2);
		linear_up = findViewById(R.id.linear_up);
		lin1 = findViewById(R.id.lin1);
		block_launch = findViewById(R.id.block_launch);
		separate = findViewById(R.id.separate);
		linear_ad = findViewById(R.id.linear_ad);
		imageview1 = findViewById(R.id.imageview1);
		linear1 = findViewById(R.id.linear1);
		linearWEB = findViewById(R.id.linearWEB);
		linear0 = findViewById(R.id.linear0);
		webview2 = findViewById(R.id.webview2);
		// JavaScript and zoom are set again by _Complete_WebView in initializeLogic, which passes
		// false for zoom and so replaces the setting made here.
		webview2.getSettings().setJavaScriptEnabled(true);
		webview2.getSettings().setSupportZoom(true);
		webview1 = findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);
		button3 = findViewById(R.id.button3);
		button_launch_game1 = findViewById(R.id.button_launch_game1);
		button_launch_game2 = findViewById(R.id.button_launch_game2);
		// Private preferences file shared by every method below; commit() writes synchronously.
		dataR = getSharedPreferences("dataR", Activity.MODE_PRIVATE);
		dialog0 = new AlertDialog.Builder(this);
		d = new AlertDialog.Builder(this);
		
		webview2.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView _webView, int _progress) {
			}
		});
		
		// Enqueues the download with the system DownloadManager into the public Downloads folder.
		// _Complete_WebView later installs its own download listener on this view, so this one
		// applies only until initializeLogic runs.
		webview2.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				// Forwards the WebView's cookies and user agent so the download request carries
				// the same session as the page.
				String cookies = CookieManager.getInstance().getCookie(url);
				request.addRequestHeader("cookie", cookies);
				request.addRequestHeader("User-Agent", userAgent);
				request.setDescription("Downloading file...");
				// guessFileName builds the name from the URL, Content-Disposition and MIME type.
				// The same arguments are used again for the file name, so the title and the file
				// name match.
				request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
				DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				dm.enqueue(request);
				showMessage("Downloading File....");
				// Unregisters itself on the first ACTION_DOWNLOAD_COMPLETE it receives. It does
				// not compare download ids, so any completion ends it.
				BroadcastReceiver onComplete = new BroadcastReceiver() {
					public void onReceive(Context ctxt, Intent intent) {
						showMessage("Download Complete!");
						unregisterReceiver(this);
					} };
				registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			} });
		
		// Drives the UI from each URL webview2 starts to load. A page outside the item detail path
		// and the three category listings hides webview2, while a matching page updates the
		// category state.
		webview2.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _webView, String _url, Bitmap _favicon) {
				
				// Uses substring matching, so the full listing URLs loaded by _webstate, which
				// carry extra sort and page parameters, still match and stay visible.
				if (_url.contains("steamcommunity.com/sharedfiles/filedetails/?id=") || _url.contains("steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Units") || _url.contains("steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Total+Conversion") || _url.contains("steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Maps")) {
					
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Please select only addons, tc or maps !");
					webview2.setVisibility(View.GONE);
				}
				// Detail page: the item URL goes to the clipboard, and _webstate(0) and
				// _isTiltleVisible(false) both swap the title for linearWEB and reload webview1 on
				// the download page, where the user pastes it.
				if (_url.contains("steamcommunity.com/sharedfiles/filedetails/?id=")) {
					_CustomToastHexPoss(1, "00695c", "1DE9B6", "Now paste the url in this part & press in download ⇶");
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", _url));
					_webstate(0);
					_isTiltleVisible(false);
				}
				// Listing pages reached by navigation or back use codes 4 to 6, which sync the
				// highlight and isMod without reloading or charging coins again.
				if (_url.contains("steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Units")) {
					_webstate(4);
					_isTiltleVisible(true);
				}
				if (_url.contains("steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Total+Conversion")) {
					_webstate(5);
					_isTiltleVisible(true);
				}
				if (_url.contains("steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Maps")) {
					_webstate(6);
					_isTiltleVisible(true);
				}
				super.onPageStarted(_webView, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _webView, String _url) {
				
				super.onPageFinished(_webView, _url);
			}
		});
		
		webview1.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView _webView, int _progress) {
			}
		});
		
		webview1.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				String cookies = CookieManager.getInstance().getCookie(url);
				request.addRequestHeader("cookie", cookies);
				request.addRequestHeader("User-Agent", userAgent);
				request.setDescription("Downloading file...");
				request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
				DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				dm.enqueue(request);
				showMessage("Downloading File....");
				BroadcastReceiver onComplete = new BroadcastReceiver() {
					public void onReceive(Context ctxt, Intent intent) {
						showMessage("Download Complete!");
						unregisterReceiver(this);
					} };
				registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			} });
		
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _webView, String _url, Bitmap _favicon) {
				// Any page outside the download site brings the title block back and hides
				// linearWEB.
				if (!(_url.contains("steamworkshopdownloader.io"))) {
					_isTiltleVisible(true);
				}
				super.onPageStarted(_webView, _url, _favicon);
			}
			
			@Override
			public void onPageFinished(WebView _webView, String _url) {
				
				super.onPageFinished(_webView, _url);
			}
		});
		
		// Codes 1 to 3 load a category in webview2 and charge that category's first pick.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_webstate(1);
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_webstate(2);
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_webstate(3);
			}
		});
		
		// Both launch controls do the same thing: launch the game package, or send the user to its
		// store page if it is missing.
		button_launch_game1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_hideBarGame();
			}
		});
		
		button_launch_game2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_hideBarGame();
			}
		});
		
		// Leaving is always confirmed through the dialog in _exitPart.
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_exitPart();
			}
		});
	}
	
	private void initializeLogic() {
		_setFullscreen();
		webview1.loadUrl("https://steamworkshopdownloader.io");
		webview1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// "fabSmoll" holds the string "true" to shrink the button; any other value, including a
		// missing key, keeps the default size.
		if (dataR.getString("fabSmoll", "").equals("true")) {
			_fab.setSize(FloatingActionButton.SIZE_MINI);
		}
		// Resetting all three flags to 1 means each category charges once per activity instance.
		unitsFirstPick = 1;
		conversionsFirstPick = 1;
		mapsFirstPick = 1;
		imageview1.setBackground(new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int []{0xFFFFFFFF ,0xFF00695C}));
		// Anonymous subclass whose getIns sets corner radius and colour and returns itself, so it
		// can be built in one expression.
		linear0.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this; }
		}.getIns(15, 0xFF00695C));
		// The launch panel, download panel and browser start hidden; only the title block and the
		// category buttons show.
		block_launch.setVisibility(View.GONE);
		linearWEB.setVisibility(View.GONE);
		webview2.setVisibility(View.GONE);
		// Replaces both WebViews' download listeners with the _d_install path. It also resets
		// webview1's cache mode to LOAD_DEFAULT, overriding the mode set two statements after its
		// first load.
		_Complete_WebView(webview1, 0, "", " ", " ", " ", true, true, false, false, false, false);
		_Complete_WebView(webview2, 0, "", " ", " ", " ", true, true, false, false, false, false);
		// Margins here are raw pixels, not dp; 100 px at the bottom.
		_setMargin(linear1, 0, 0, 0, 100);
		_isTiltleVisible(true);
		// When ads are turned off, the banner container is hidden 800 ms later. By then the banner
		// added below is already in it, since this method finishes on the main thread first.
		if (dataR.getString("noAdVal", "").equals("true")) {
			backt = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							linear_ad.setVisibility(View.GONE);
						}
					});
				}
			};
			_timer.schedule(backt, 800);
		}
		incrementAD = false;
		testMode = false;
		placementId = "Interstitial_Android";
		unityGameID = "YOUR_UNITY_GAME_ID";
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		final Banner startAppBanner = new Banner(this);
		// The banner spans the container's width and takes the height it needs.
		startAppBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		linear_ad.addView(startAppBanner);
		StartAppAd.disableSplash();
		// The listener is registered before initialization and removed again in onDestroy.
		UnityAds.addListener(unityAdsListener);
		UnityAds.initialize(this, unityGameID, testMode);
	}
	
	/**
	 * Shows the interstitial only if the placement is ready at this moment; otherwise it does
	 * nothing and does not retry.
	 */
	public void DisplayInterstitialAd(){
        
        if (UnityAds.isReady(placementId)) {
            
            UnityAds.show(this, placementId);
        }
    }
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		
	}
	
	@Override
	public void onBackPressed() {
		// Back is handled in order: close the launch panel, then go back in webview2's history,
		// then hide webview2 and ask to exit.
		if (barGameEnable) {
			block_launch.setVisibility(View.GONE);
			lin1.setVisibility(View.GONE);
			barGameEnable = false;
		}
		else if (webview2.canGoBack()) {
			webview2.goBack();
		}
		else {
			webview2.setVisibility(View.GONE);
			_exitPart();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Fullscreen flags are set again each time the screen returns to the front.
		_setFullscreen();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The screen's timer tasks and its ad listener end with the screen.
		_timer.cancel();
		UnityAds.removeListener(unityAdsListener);
	}
	/**
	 * Action codes: 0 shows the download panel; 1 to 3 charge, load a category listing and
	 * highlight its button; 4 to 6 only sync actualWeb, isMod and the highlight. Checks are
	 * separate exact double comparisons, so any other value changes nothing.
	 */
	public void _webstate(final double _action) {
		if (_action == 0) {
			imageview1.setVisibility(View.GONE);
			linearWEB.setVisibility(View.VISIBLE);
			webview1.loadUrl("https://steamworkshopdownloader.io");
			webview1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		if (_action == 1) {
			// The charge happens before the page loads, and only on the category's first pick; see
			// _chargeFirstPick.
			_chargeFirstPick(1);
			webview2.setVisibility(View.VISIBLE);
			webview2.loadUrl("https://steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Units&actualsort=mostrecent&browsesort=mostrecent&p=1");
			webview2.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			actualWeb = "https://steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Units&actualsort=mostrecent&browsesort=mostrecent&p=1";
			isMod = true;
			// The selected button gets the lighter teal 0xFF009688 and the other two get
			// 0xFF00695C.
			button1.setBackgroundColor(0xFF009688);
			button2.setBackgroundColor(0xFF00695C);
			button3.setBackgroundColor(0xFF00695C);
		}
		if (_action == 2) {
			_chargeFirstPick(2);
			webview2.setVisibility(View.VISIBLE);
			webview2.loadUrl("https://steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Total+Conversion&actualsort=mostrecent&browsesort=mostrecent&p=1");
			webview2.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			actualWeb = "https://steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Total+Conversion&actualsort=mostrecent&browsesort=mostrecent&p=1";
			isMod = true;
			button1.setBackgroundColor(0xFF00695C);
			button2.setBackgroundColor(0xFF009688);
			button3.setBackgroundColor(0xFF00695C);
		}
		if (_action == 3) {
			_chargeFirstPick(3);
			webview2.setVisibility(View.VISIBLE);
			webview2.loadUrl("https://steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Maps&actualsort=mostrecent&browsesort=mostrecent&p=1");
			webview2.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			actualWeb = "https://steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Maps&actualsort=mostrecent&browsesort=mostrecent&p=1";
			isMod = false;
			button1.setBackgroundColor(0xFF00695C);
			button2.setBackgroundColor(0xFF00695C);
			button3.setBackgroundColor(0xFF009688);
		}
		if (_action == 4) {
			actualWeb = "https://steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Units&actualsort=mostrecent&browsesort=mostrecent&p=1";
			isMod = true;
			button1.setBackgroundColor(0xFF009688);
			button2.setBackgroundColor(0xFF00695C);
			button3.setBackgroundColor(0xFF00695C);
		}
		if (_action == 5) {
			actualWeb = "https://steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Total+Conversion&actualsort=mostrecent&browsesort=mostrecent&p=1";
			isMod = true;
			button1.setBackgroundColor(0xFF00695C);
			button2.setBackgroundColor(0xFF009688);
			button3.setBackgroundColor(0xFF00695C);
		}
		if (_action == 6) {
			actualWeb = "https://steamcommunity.com/workshop/browse/?appid=647960&requiredtags%5B0%5D=Maps&actualsort=mostrecent&browsesort=mostrecent&p=1";
			isMod = false;
			button1.setBackgroundColor(0xFF00695C);
			button2.setBackgroundColor(0xFF00695C);
			button3.setBackgroundColor(0xFF009688);
		}
	}
	
	
	/**
	 * Applies a fixed settings profile to a WebView and installs the _d_install download listener,
	 * replacing any listener set before. Wide viewport is set to true again further down, so it
	 * ends enabled whatever _UseWideVp is.
	 */
	public void _Complete_WebView(final WebView _webV, final double _progress, final String _setting, final String _userAgent, final String _position, final String _android_id, final boolean _JavaScript, final boolean _UseWideVp, final boolean _SupportZoom, final boolean _BuiltAce, final boolean _v, final boolean _h) {
		WebSettings webSettings = _webV.getSettings();
		webSettings.setJavaScriptEnabled(_JavaScript);
		webSettings.setUseWideViewPort(_UseWideVp);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(_SupportZoom);
		webSettings.setBuiltInZoomControls(_BuiltAce);
		webSettings.setDisplayZoomControls(false);
		_webV.setVerticalScrollBarEnabled(_v);
		_webV.setHorizontalScrollBarEnabled(_h);
		_webV.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		_webV.getSettings().setAllowFileAccess(true);
		_webV.getSettings().setAppCacheEnabled(true);
		// LOAD_DEFAULT stays in effect until a later loadUrl path sets LOAD_CACHE_ELSE_NETWORK.
		_webV.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		_webV.getSettings().setUseWideViewPort(true);
		_webV.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		_webV.getSettings().setDomStorageEnabled(true);
		_webV.getSettings().setSaveFormData(true);
		// Downloads from either WebView end here, and webview1 is reloaded with blank whichever
		// view started the download.
		_webV.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				_d_install(url);
				webview1.loadUrl(blank);
			} });
	}
	
	
	/**
	 * Two chained delays: the confirm dialog appears 4000 ms after the download event, and the
	 * send runs 3000 ms after "up" is pressed. That makes about 7 s from download to _sendFiles.
	 */
	public void _d_install(final String _url) {
		to = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertDialog dial = new AlertDialog.Builder(Downloader3streamActivity.this).create();
						android.view.LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.set_download, null);
						dial.setView(dialogLayout);
						// The layout's "button" confirms and "butclose" cancels. Because the
						// dialog is not cancelable, only these two dismiss it.
						final Button up = dialogLayout.findViewById(R.id.button);
						final Button down = dialogLayout.findViewById(R.id.butclose);
						up.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								to = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Three charging paths. "z" equal to "z" decrements
												// and reports without ads. A coin value of "0" shows
												// the Unity interstitial (11) and the StartApp ad
												// (10) before the decrement, which leaves "0"
												// unchanged. Otherwise the balance is decremented
												// and reported. For example, "5" becomes "4" with
												// the toast "Now you have 4 coins !". All of these
												// act only while "noAdVal" is "false".
												if (dataR.getString("z", "").equals("z")) {
													_valsCoinss(0, 0);
													SketchwareUtil.showMessage(getApplicationContext(), "✔");
													_valsCoinss(999, 0);
													_sendFiles(_url);
												}
												else {
													if (dataR.getString("valsCoins", "").equals("0")) {
														_valsCoinss(11, 0);
														_valsCoinss(10, 0);
														_valsCoinss(0, 0);
														_valsCoinss(999, 0);
														_sendFiles(_url);
													}
													else {
														_valsCoinss(0, 0);
														_valsCoinss(999, 0);
														_sendFiles(_url);
													}
												}
											}
										});
									}
								};
								// The task is scheduled before the dialog is dismissed; the
								// dismissal does not affect it.
								_timer.schedule(to, 3000);
								dial.dismiss();
							}
						});
						
						down.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								_CustomToastHexPoss(1, "424242", "1DE9B6", "Download canceled !");
								dial.dismiss();
							}
						});
						
						
						dial.show();
						dial.setCancelable(false);
					}
				});
			}
		};
		_timer.schedule(to, 4000);
	}
	
	
	public void _sendFiles(final String _urlDownNoFile) {
		// The "isDownNormal" value "29" selects the in-app hand-off to FileActivity; any other
		// value, including a missing key, opens the URL in a Custom Tab.
		if (dataR.getString("isDownNormal", "").equals("29")) {
			if (isMod) {
				// tipeFileEx, authfold and sendFile are committed before FileActivity is started,
				// which is how the URL and its kind reach that screen.
				dataR.edit().putString("tipeFileEx", "mod").commit();
			}
			else {
				dataR.edit().putString("tipeFileEx", "map").commit();
			}
			dataR.edit().putString("authfold", "no").commit();
			dataR.edit().putString("sendFile", _urlDownNoFile).commit();
			// Shows the launch panel and flags it so Back closes it first.
			lin1.setVisibility(View.VISIBLE);
			block_launch.setVisibility(View.VISIBLE);
			barGameEnable = true;
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Each 4000 ms cycle shrinks block_launch to 0.9 over 2 s, then a
							// nested task grows it to 1.1 over the next 2 s.
							_Animator(block_launch, "scaleX", 0.9d, 2000);
							_Animator(block_launch, "scaleY", 0.9d, 2000);
							t = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											_Animator(block_launch, "scaleX", 1.1d, 2000);
											_Animator(block_launch, "scaleY", 1.1d, 2000);
										}
									});
								}
							};
							_timer.schedule(t, 2000);
						}
					});
				}
			};
			// The repeating pulse is never cancelled here; hiding block_launch does not stop it,
			// only the end of the screen does.
			_timer.scheduleAtFixedRate(t, 0, 4000);
			i.setClass(getApplicationContext(), FileActivity.class);
			startActivity(i);
		}
		else {
			// The user downloads in the browser tab; the hint toast follows 1.5 s later.
			_open_chrome(_urlDownNoFile);
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SketchwareUtil.showMessage(getApplicationContext(), "When the download is finished import it manually in the game");
						}
					});
				}
			};
			_timer.schedule(t, 1500);
		}
	}
	
	
	/**
	 * Type 1 shows the custom toast at the top of the screen and type 2 at the default position;
	 * any other type shows nothing. Colours are hex without '#', which is prepended, so "00695c"
	 * becomes "#00695c". A malformed value makes Color.parseColor throw IllegalArgumentException.
	 */
	public void _CustomToastHexPoss(final double _Type, final String _Background_HEX_color, final String _Stroke_color_HEX, final String _Text) {
		if (_Type == 1) {
			final TextView textview1 = new TextView(this);
			textview1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textview1.setTextColor(Color.parseColor("#" + _Stroke_color_HEX));
			textview1.setGravity(Gravity.CENTER);
			textview1.setText(_Text);
			LinearLayout l = new LinearLayout(this);
			GradientDrawable d = new GradientDrawable();
			d.setColor(Color.parseColor("#" + _Background_HEX_color));
			// Stroke is 2 dp and padding is 8 dp, but the corner radius of 6 is raw pixels.
			d.setStroke((int)getDip(2), Color.parseColor("#" + _Stroke_color_HEX));
			d.setCornerRadius(6);
			l.setBackground(d);
			l.setPadding((int)(getDip(8)), (int)(getDip(8)), (int)(getDip(8)), (int)(getDip(8)));
			l.addView(textview1);
			Toast t = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			t.setView(l);
			t.setGravity(Gravity.TOP, 0, 0);
			t.show();
		}
		if (_Type == 2) {
			final TextView textview1 = new TextView(this);
			textview1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textview1.setTextColor(Color.parseColor("#" + _Stroke_color_HEX));
			textview1.setGravity(Gravity.CENTER);
			textview1.setText(_Text);
			LinearLayout l = new LinearLayout(this);
			GradientDrawable d = new GradientDrawable();
			d.setColor(Color.parseColor("#" + _Background_HEX_color));
			d.setStroke((int)getDip(2), Color.parseColor("#" + _Stroke_color_HEX));
			d.setCornerRadius(6);
			l.setBackground(d);
			l.setPadding((int)(getDip(8)), (int)(getDip(8)), (int)(getDip(8)), (int)(getDip(8)));
			l.addView(textview1);
			Toast t = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			t.setView(l);
			t.show();
		}
	}
	/**
	 * With a single float value, the animator runs from the property's current value to the
	 * target. The duration is truncated to whole milliseconds.
	 */
	public void _Animator(final View _view, final String _n_prop, final double _positv_n, final double _time_) {
		ObjectAnimator animator = new ObjectAnimator();
		animator.setTarget(_view);
		animator.setPropertyName(_n_prop);
		animator.setFloatValues((float)_positv_n);
		animator.setDuration((int)(_time_));
		animator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
		animator.start();
	}
	
	
	public void _hideBarGame() {
		// Rotation animates to an absolute 360, so after the first call the icons are already at
		// 360 and later calls show no turn.
		button_launch_game1.animate().setDuration(200).rotation(360);
		button_launch_game2.animate().setDuration(200).rotation(360);
		PackageManager pm = getPackageManager();
		// Returns null when the package has no launchable activity visible to this app, which
		// leads to the store branch.
		Intent gameLaunchIntent = pm.getLaunchIntentForPackage("com.corrodinggames.rts");
		if (!(gameLaunchIntent == null)) {
			_CustomToastHexPoss(2, "424242", "1DE9B6", "Opening Game");
			block_launch.setVisibility(View.GONE);
			lin1.setVisibility(View.GONE);
			barGameEnable = false;
			startActivity(gameLaunchIntent);
		}
		else {
			_CustomToastHexPoss(2, "424242", "1DE9B6", "Please install !!");
			// Opens the package's store listing with ACTION_VIEW.
			ii.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.corrodinggames.rts"));
			ii.setAction(Intent.ACTION_VIEW);
			startActivity(ii);
		}
	}
	
	
	/**
	 * Coin and ad dispatcher. 0 decrements the balance by one, 10 shows a StartApp ad, 11 shows
	 * the Unity interstitial, 12 shows a rewarded video (10 to 12 only when the balance is "0" and
	 * "z" is not "z"), and 999 toasts the balance. Nothing runs unless "noAdVal" is exactly
	 * "false".
	 */
	public void _valsCoinss(final double _calc, final double _iterator) {
		if (dataR.getString("noAdVal", "").equals("false")) {
			if (_calc == 0) {
				valsCoins = dataR.getString("valsCoins", "");
				// Lowers "20" to "19", and so on down to "1" to "0". "0", an empty or missing
				// value, and anything outside 0 to 20 are left unchanged. For example, "3" becomes
				// "2".
				if (valsCoins.equals("20")) {
					dataR.edit().putString("valsCoins", "19").commit();
				}
				else {
					if (valsCoins.equals("19")) {
						dataR.edit().putString("valsCoins", "18").commit();
					}
					else {
						if (valsCoins.equals("18")) {
							dataR.edit().putString("valsCoins", "17").commit();
						}
						else {
							if (valsCoins.equals("17")) {
								dataR.edit().putString("valsCoins", "16").commit();
							}
							else {
								if (valsCoins.equals("16")) {
									dataR.edit().putString("valsCoins", "15").commit();
								}
								else {
									if (valsCoins.equals("15")) {
										dataR.edit().putString("valsCoins", "14").commit();
									}
									else {
										if (valsCoins.equals("14")) {
											dataR.edit().putString("valsCoins", "13").commit();
										}
										else {
											if (valsCoins.equals("13")) {
												dataR.edit().putString("valsCoins", "12").commit();
											}
											else {
												if (valsCoins.equals("12")) {
													dataR.edit().putString("valsCoins", "11").commit();
												}
												else {
													if (valsCoins.equals("11")) {
														dataR.edit().putString("valsCoins", "10").commit();
													}
													else {
														if (valsCoins.equals("10")) {
															dataR.edit().putString("valsCoins", "9").commit();
														}
														else {
															if (valsCoins.equals("9")) {
																dataR.edit().putString("valsCoins", "8").commit();
															}
															else {
																if (valsCoins.equals("8")) {
																	dataR.edit().putString("valsCoins", "7").commit();
																}
																else {
																	if (valsCoins.equals("7")) {
																		dataR.edit().putString("valsCoins", "6").commit();
																	}
																	else {
																		if (valsCoins.equals("6")) {
																			dataR.edit().putString("valsCoins", "5").commit();
																		}
																		else {
																			if (valsCoins.equals("5")) {
																				dataR.edit().putString("valsCoins", "4").commit();
																			}
																			else {
																				if (valsCoins.equals("4")) {
																					dataR.edit().putString("valsCoins", "3").commit();
																				}
																				else {
																					if (valsCoins.equals("3")) {
																						dataR.edit().putString("valsCoins", "2").commit();
																					}
																					else {
																						if (valsCoins.equals("2")) {
																							dataR.edit().putString("valsCoins", "1").commit();
																						}
																						else {
																							if (valsCoins.equals("1")) {
																								dataR.edit().putString("valsCoins", "0").commit();
																							}
																							else {
																								if (valsCoins.equals("0")) {
																									
																								}
																								else {
																									
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			if (_calc == 10) {
				if (dataR.getString("z", "").equals("z")) {
					SketchwareUtil.showMessage(getApplicationContext(), "✔");
				}
				else {
					if (dataR.getString("valsCoins", "").equals("0")) {
						new StartAppAd(this).showAd(new AdDisplayListener(){
								@Override
								public void adHidden(Ad ad){
									
								}
								@Override
								public void adDisplayed(Ad ad){
									
								}
								@Override
								public void adClicked(Ad ad){
									
								}
								// If the StartApp ad cannot be shown, StatusadActivity is opened
								// instead.
								@Override
								public void adNotDisplayed(Ad ad){
									inAd.setClass(getApplicationContext(), StatusadActivity.class);
									startActivity(inAd);
								}
							});
					}
				}
			}
			if (_calc == 11) {
				if (dataR.getString("z", "").equals("z")) {
					SketchwareUtil.showMessage(getApplicationContext(), "✔");
				}
				else {
					if (dataR.getString("valsCoins", "").equals("0")) {
						DisplayInterstitialAd();
					}
				}
			}
			if (_calc == 12) {
				if (dataR.getString("z", "").equals("z")) {
					SketchwareUtil.showMessage(getApplicationContext(), "✔");
				}
				else {
					if (dataR.getString("valsCoins", "").equals("0")) {
						StartAppAd rewardedVideo = new StartAppAd(this);
						rewardedVideo.setVideoListener(new VideoListener(){
								@Override
								public void onVideoCompleted(){
									
								}
							});
						rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener(){
								@Override
								public void onReceiveAd(Ad ad){
									
								}
								@Override
								public void onFailedToReceiveAd(Ad ad){
									
								}
							});
						rewardedVideo.showAd();
					}
				}
			}
			if (_calc == 999) {
				// Three messages: the cap at "20", the empty balance at "0", or the current count
				// for any other value.
				if (dataR.getString("valsCoins", "").equals("20")) {
					_CustomToastHexPoss(1, "424242", "1DE9B6", "You can't get more coins, the max is 20 !");
				}
				else {
					if (dataR.getString("valsCoins", "").equals("0")) {
						_CustomToastHexPoss(1, "424242", "1DE9B6", "You no have coins, after the AD you can skip ads by pressing on the coin");
					}
					else {
						_CustomToastHexPoss(1, "424242", "1DE9B6", "Now you have ".concat(dataR.getString("valsCoins", "").concat(" coins !")));
					}
				}
			}
		}
	}
	
	
	/**
	 * Applies only when the view's layout params support margins; otherwise it silently does
	 * nothing. Values are raw pixels truncated to int.
	 */
	public void _setMargin(final View _view, final double _left, final double _top, final double _right, final double _bottom) {
		if ( _view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ) {
			((ViewGroup.MarginLayoutParams) _view.getLayoutParams()).setMargins((int)_left, (int)_top, (int)_right, (int)_bottom);
			 _view.requestLayout();
		
		        }
	}
	
	
	public void _setPadding(final View _view, final double _left, final double _top, final double _right, final double _bottom) {
		_view.setPadding((int)_left, (int)_top, (int)_right, (int)_bottom);
	}
	
	
	/**
	 * true shows the title image and buttons and hides the download panel. false does the reverse
	 * and reloads webview1 on the download page.
	 */
	public void _isTiltleVisible(final boolean _state) {
		if (_state) {
			imageview1.setVisibility(View.VISIBLE);
			linear1.setVisibility(View.VISIBLE);
			linearWEB.setVisibility(View.GONE);
		}
		else {
			imageview1.setVisibility(View.GONE);
			linear1.setVisibility(View.GONE);
			linearWEB.setVisibility(View.VISIBLE);
			webview1.loadUrl("https://steamworkshopdownloader.io");
			webview1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}
	
	
	public void _chargeFirstPick(final double _category) {
		// Each of the three categories charges coins only on its first selection per activity
		// instance. The matching flag (unitsFirstPick, conversionsFirstPick, mapsFirstPick) is set
		// to 0 after that, and initializeLogic sets all three to 1.
		if (_category == 1 && unitsFirstPick == 1) {
			// The flag is cleared before charging, so a repeat pick of the same category does
			// nothing. The charging paths match those in _d_install except that the Unity
			// interstitial (11) is not shown.
			unitsFirstPick = 0;
			if (dataR.getString("z", "").equals("z")) {
				_valsCoinss(0, 0);
				SketchwareUtil.showMessage(getApplicationContext(), "✔");
				_valsCoinss(999, 0);
			}
			else {
				if (dataR.getString("valsCoins", "").equals("0")) {
					_valsCoinss(10, 0);
					_valsCoinss(0, 0);
					_valsCoinss(999, 0);
				}
				else {
					_valsCoinss(0, 0);
					_valsCoinss(999, 0);
				}
			}
		}
		if (_category == 2 && conversionsFirstPick == 1) {
			conversionsFirstPick = 0;
			if (dataR.getString("z", "").equals("z")) {
				_valsCoinss(0, 0);
				SketchwareUtil.showMessage(getApplicationContext(), "✔");
				_valsCoinss(999, 0);
			}
			else {
				if (dataR.getString("valsCoins", "").equals("0")) {
					_valsCoinss(10, 0);
					_valsCoinss(0, 0);
					_valsCoinss(999, 0);
				}
				else {
					_valsCoinss(0, 0);
					_valsCoinss(999, 0);
				}
			}
		}
		if (_category == 3 && mapsFirstPick == 1) {
			mapsFirstPick = 0;
			if (dataR.getString("z", "").equals("z")) {
				_valsCoinss(0, 0);
				SketchwareUtil.showMessage(getApplicationContext(), "✔");
				_valsCoinss(999, 0);
			}
			else {
				if (dataR.getString("valsCoins", "").equals("0")) {
					_valsCoinss(10, 0);
					_valsCoinss(0, 0);
					_valsCoinss(999, 0);
				}
				else {
					_valsCoinss(0, 0);
					_valsCoinss(999, 0);
				}
			}
		}
	}
	
	
	/**
	 * YES finishes this activity; LATER closes the dialog and leaves everything as it was.
	 */
	public void _exitPart() {
		d = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		d.setMessage("Do you like exit the tool integrated in home?");
		d.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				finish();
			}
		});
		d.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		d.create().show();
	}
	/**
	 * Every callback is empty; the listener is registered in initializeLogic and removed in
	 * onDestroy.
	 */
	private class UnityAdsListener implements IUnityAdsListener{
        
        @Override
        public void onUnityAdsReady(String placementId){
            
        }
        @Override
        public void onUnityAdsStart(String placementId){
            
        }
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState){
            
        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message){
            
        }
    }
	
	/**
	 * Custom Tab with default styling; launchUrl throws ActivityNotFoundException when no app can
	 * view the URL.
	 */
	public void _open_chrome(final String _url) {
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		CustomTabsIntent customTabsIntent = builder.build();
		customTabsIntent.launchUrl(getCurrentContext(Downloader3streamActivity.this), Uri.parse(_url));
	}
	
	/**
	 * Overloads are chosen at compile time by the argument's static type; the Fragment and
	 * DialogFragment versions return null while the fragment is not attached.
	 */
	public Context getCurrentContext(Context context){
		return context;
	}	
	
	public Context getCurrentContext(Fragment fragment){
		return fragment.getActivity();
	}	
	
	public Context getCurrentContext(DialogFragment dialogFragment){
		return dialogFragment.getActivity();
	}	
	
	public void _setFullscreen() {
		try {
			// The second setSystemUiVisibility call replaces the flags of the first, so the
			// immersive-sticky set is what applies. Any Exception thrown here is ignored.
			Window window = getWindow();
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(Color.parseColor("#000000"));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		        catch (Exception e) {
			
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Position relative to the window, not the screen; index 0 is x and index 1 is y.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		// Both ends are inclusive: for 1 and 6, nextInt(6) yields 0 to 5, plus 1 gives 1 to 6.
		// _max below _min makes the bound zero or negative, and nextInt then throws
		// IllegalArgumentException.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// Only positions whose value is true are returned, as doubles. The array is null when the
		// list's choice mode is none.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the display density; 8 dp at density 2.0 gives 16 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Current display size in pixels, which changes with rotation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
