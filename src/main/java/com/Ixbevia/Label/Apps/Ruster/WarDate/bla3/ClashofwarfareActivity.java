/*
 * Runs a full-screen game page in a WebView inside a drawer screen, with ad banners, a coin
 * counter and navigation to the app's other screens. onCreate binds the views and listeners in
 * initialize, then initializeLogic builds the floating coin button, loads the game asset, opens or
 * closes the drawer, and starts the ad libraries. Most state lives in the "dataR" preferences:
 * connection status, coin count, ad-free flag, version strings and stored links. One Timer runs
 * the connectivity poll, the delayed snackbar, the banner hide and the back-press checks, and
 * onDestroy cancels it.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ClashofwarfareActivity extends AppCompatActivity {
	
	/**
	 * Shared by every delayed and repeating task on this screen; once cancelled in onDestroy it
	 * accepts no further schedules.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout bg;
	private boolean testMode = false;
	
	private String placementId = "";
	private String unityGameID = "";
	private UnityAdsListener unityAdsListener = new UnityAdsListener();
	/**
	 * Counts back presses not yet handled by the delayed check in onBackPressed; kept as a double
	 * but compared after casting to int.
	 */
	private double backn = 0;
	/**
	 * Last network state seen by the connectivity poll; written on the UI thread each tick.
	 */
	private boolean internet = false;
	private String fileName = "";
	/**
	 * Scratch copy of the stored coin count, read by mode 0 of _valsCoinss before it writes the
	 * next lower value.
	 */
	private String valsCoins = "";
	private boolean incrementAD = false;
	private boolean openSetAd = false;
	
	/**
	 * Reused by most navigation and link clicks, so a data URI or action set by one click can
	 * still be on it at the next.
	 */
	private Intent i = new Intent();
	/**
	 * Kept apart from i for screens opened without clearing the task, so it never carries a link's
	 * data or action.
	 */
	private Intent ii = new Intent();
	/**
	 * Private preferences that the screens share; values are stored as strings, so flags are
	 * compared with "true" and "false".
	 */
	private SharedPreferences dataR;
	private RequestNetwork ra;
	private RequestNetwork.RequestListener _ra_request_listener;
	private AlertDialog.Builder d;
	private AlertDialog.Builder dd;
	private TimerTask connectivityPoll;
	/**
	 * Reassigned for each delayed job; replacing it does not cancel a task already scheduled on
	 * _timer.
	 */
	private TimerTask backt;
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private FloatingActionButton _fab;
	private DrawerLayout _drawer;
	private ImageView _drawer_imageview11;
	private TextView _drawer_textview11;
	private ScrollView _drawer_vscroll1;
	private LinearLayout _drawer_linear_scrool;
	private ImageView _drawer_img_noads;
	private LinearLayout _drawer_lin0;
	private ImageView _drawer_im0;
	private TextView _drawer_text0;
	private LinearLayout _drawer_lin1;
	private ImageView _drawer_im1;
	private TextView _drawer_text1;
	private LinearLayout _drawer_lin2;
	private ImageView _drawer_im2;
	private TextView _drawer_text2;
	private LinearLayout _drawer_linea1;
	private LinearLayout _drawer_lin3;
	private ImageView _drawer_im3;
	private TextView _drawer_text3;
	private LinearLayout _drawer_lin4;
	private ImageView _drawer_im4;
	private TextView _drawer_text4;
	private LinearLayout _drawer_lin5;
	private ImageView _drawer_im5;
	private TextView _drawer_text5;
	private LinearLayout _drawer_linea2;
	private LinearLayout _drawer_lin6;
	private ImageView _drawer_im6;
	private TextView _drawer_text6;
	private LinearLayout _drawer_lin7;
	private ImageView _drawer_im7;
	private TextView _drawer_text7;
	private LinearLayout _drawer_linea3;
	private LinearLayout _drawer_lin8;
	private ImageView _drawer_im8;
	private TextView _drawer_text8;
	private LinearLayout _drawer_lin9;
	private ImageView _drawer_im9;
	private TextView _drawer_text9;
	private LinearLayout _drawer_lin11;
	private ImageView _drawer_im11;
	private TextView _drawer_text11;
	private LinearLayout _drawer_lin12;
	private ImageView _drawer_im12;
	private TextView _drawer_text12;
	private LinearLayout _drawer_lin13;
	private ImageView _drawer_im13;
	private TextView _drawer_text13;
	private LinearLayout _drawer_lin10;
	private ImageView _drawer_im10;
	private TextView _drawer_text10;
	private LinearLayout _drawer_linear4;
	private LinearLayout _drawer_menu;
	private LinearLayout _drawer_linear1;
	private LinearLayout _drawer_menu_main;
	private LinearLayout _drawer_extra;
	private LinearLayout _drawer_menu_head;
	private LinearLayout main;
	private LinearLayout linear_top;
	private WebView wv;
	private LinearLayout linear_ad;
	private ImageView img_top;
	private LinearLayout linear_ad1;
	private TextView textview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.clashofwarfare);
		// Views and listeners must exist before initializeLogic, which reads _drawer, _fab, wv and
		// main.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		// The bar is set up here so the drawer toggle can attach to it, even though
		// initializeLogic hides it later.
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		_fab = findViewById(R.id._fab);
		
		_drawer = findViewById(R.id._drawer);
		// The toggle links the toolbar icon to the drawer; syncState sets the icon to match the
		// drawer's current open or closed state.
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(ClashofwarfareActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		_toggle.syncState();
		
		LinearLayout _nav_view = findViewById(R.id._nav_view);
		
		main = findViewById(R.id.main);
		linear_top = findViewById(R.id.linear_top);
		wv = findViewById(R.id.wv);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);
		linear_ad = findViewById(R.id.linear_ad);
		img_top = findViewById(R.id.img_top);
		linear_ad1 = findViewById(R.id.linear_ad1);
		textview1 = findViewById(R.id.textview1);
		
		_drawer_linear1 = _nav_view.findViewById(R.id.linear1);
		_drawer_menu_main = _nav_view.findViewById(R.id.menu_main);
		_drawer_extra = _nav_view.findViewById(R.id.extra);
		_drawer_menu_head = _nav_view.findViewById(R.id.menu_head);
		_drawer_linear4 = _nav_view.findViewById(R.id.linear4);
		_drawer_menu = _nav_view.findViewById(R.id.menu);
		_drawer_imageview11 = _nav_view.findViewById(R.id.imageview11);
		_drawer_textview11 = _nav_view.findViewById(R.id.textview11);
		_drawer_vscroll1 = _nav_view.findViewById(R.id.vscroll1);
		_drawer_linear_scrool = _nav_view.findViewById(R.id.linear_scrool);
		_drawer_img_noads = _nav_view.findViewById(R.id.img_noads);
		_drawer_lin0 = _nav_view.findViewById(R.id.lin0);
		_drawer_lin1 = _nav_view.findViewById(R.id.lin1);
		_drawer_lin2 = _nav_view.findViewById(R.id.lin2);
		_drawer_linea1 = _nav_view.findViewById(R.id.linea1);
		_drawer_lin3 = _nav_view.findViewById(R.id.lin3);
		_drawer_lin4 = _nav_view.findViewById(R.id.lin4);
		_drawer_lin5 = _nav_view.findViewById(R.id.lin5);
		_drawer_linea2 = _nav_view.findViewById(R.id.linea2);
		_drawer_lin6 = _nav_view.findViewById(R.id.lin6);
		_drawer_lin7 = _nav_view.findViewById(R.id.lin7);
		_drawer_linea3 = _nav_view.findViewById(R.id.linea3);
		_drawer_lin8 = _nav_view.findViewById(R.id.lin8);
		_drawer_lin9 = _nav_view.findViewById(R.id.lin9);
		_drawer_lin11 = _nav_view.findViewById(R.id.lin11);
		_drawer_lin12 = _nav_view.findViewById(R.id.lin12);
		_drawer_lin13 = _nav_view.findViewById(R.id.lin13);
		_drawer_lin10 = _nav_view.findViewById(R.id.lin10);
		_drawer_im0 = _nav_view.findViewById(R.id.im0);
		_drawer_text0 = _nav_view.findViewById(R.id.text0);
		_drawer_im1 = _nav_view.findViewById(R.id.im1);
		_drawer_text1 = _nav_view.findViewById(R.id.text1);
		_drawer_im2 = _nav_view.findViewById(R.id.im2);
		_drawer_text2 = _nav_view.findViewById(R.id.text2);
		_drawer_im3 = _nav_view.findViewById(R.id.im3);
		_drawer_text3 = _nav_view.findViewById(R.id.text3);
		_drawer_im4 = _nav_view.findViewById(R.id.im4);
		_drawer_text4 = _nav_view.findViewById(R.id.text4);
		_drawer_im5 = _nav_view.findViewById(R.id.im5);
		_drawer_text5 = _nav_view.findViewById(R.id.text5);
		_drawer_im6 = _nav_view.findViewById(R.id.im6);
		_drawer_text6 = _nav_view.findViewById(R.id.text6);
		_drawer_im7 = _nav_view.findViewById(R.id.im7);
		_drawer_text7 = _nav_view.findViewById(R.id.text7);
		_drawer_im8 = _nav_view.findViewById(R.id.im8);
		_drawer_text8 = _nav_view.findViewById(R.id.text8);
		_drawer_im9 = _nav_view.findViewById(R.id.im9);
		_drawer_text9 = _nav_view.findViewById(R.id.text9);
		_drawer_im11 = _nav_view.findViewById(R.id.im11);
		_drawer_text11 = _nav_view.findViewById(R.id.text11);
		_drawer_im12 = _nav_view.findViewById(R.id.im12);
		_drawer_text12 = _nav_view.findViewById(R.id.text12);
		_drawer_im13 = _nav_view.findViewById(R.id.im13);
		_drawer_text13 = _nav_view.findViewById(R.id.text13);
		_drawer_im10 = _nav_view.findViewById(R.id.im10);
		_drawer_text10 = _nav_view.findViewById(R.id.text10);
		// Opened before any listener is set, because the drawer link items and initializeLogic
		// read stored values from it.
		dataR = getSharedPreferences("dataR", Activity.MODE_PRIVATE);
		ra = new RequestNetwork(this);
		d = new AlertDialog.Builder(this);
		dd = new AlertDialog.Builder(this);
		// This client and the WebViewClient below are replaced on the same WebView when
		// _webviewerCoder runs later in initializeLogic.
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView _param1, int _param2) {
			}
		});
		// Hands each file link tapped in the page to the system DownloadManager instead of letting
		// the WebView load it.
		wv.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String _param1, String _param2, String _param3, String _param4, long _param5) {
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(_param1));
				// Passes on the page's cookies and user agent so that a server needing a session
				// still serves the file to the download request.
				String cookies = CookieManager.getInstance().getCookie(_param1);
				request.addRequestHeader("cookie", cookies);
				request.addRequestHeader("User-Agent", _param2);
				request.setDescription("Downloading file...");
				// The title and the saved name in Downloads are both guessed from the URL, the
				// content disposition and the MIME type.
				request.setTitle(URLUtil.guessFileName(_param1, _param3, _param4));
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(_param1, _param3, _param4));
				DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				dm.enqueue(request);
				showMessage("Downloading File....");
				// Listens for any download-complete broadcast, toasts once and unregisters itself
				// on the first one it receives.
				BroadcastReceiver onComplete = new BroadcastReceiver() {
					public void onReceive(Context ctxt, Intent intent) {
						showMessage("Download Complete!");
						unregisterReceiver(this);}
				};
				registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			}
		});
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
				
			}
		});
		
		// Toggles the left drawer: closes it if open, otherwise opens it.
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (_drawer.isDrawerOpen(GravityCompat.START)) {
					_drawer.closeDrawer(GravityCompat.START);
				}
				else {
					_drawer.openDrawer(GravityCompat.START);
				}
			}
		});
		
		_ra_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Opens the purchase screen on top of this one, leaving this screen and its game page in
		// the back stack.
		_drawer_img_noads.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ii.setClass(getApplicationContext(), IncomeActivity.class);
				startActivity(ii);
			}
		});
		
		// Opens an external chat page in whatever app handles web links.
		_drawer_lin0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setData(Uri.parse("https://tlk.io/rusty-chat"));
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
			}
		});
		
		_drawer_lin1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// All these navigation items reuse the shared Intent i, which may still hold a
				// data URI and an action set by an earlier click. finishAffinity then clears this
				// task so only the new screen remains. Income, which leaves this screen open, uses
				// ii so that a link tapped after it still opens the link.
				i.setClass(getApplicationContext(), HomeActivity.class);
				startActivity(i);
				finishAffinity();
			}
		});
		
		_drawer_lin2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), VideosActivity.class);
				startActivity(i);
				finishAffinity();
			}
		});
		
		_drawer_lin3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), AddonActivity.class);
				startActivity(i);
				finishAffinity();
			}
		});
		
		_drawer_lin4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), TotalcActivity.class);
				startActivity(i);
				finishAffinity();
			}
		});
		
		_drawer_lin5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), MapsActivity.class);
				startActivity(i);
				finishAffinity();
			}
		});
		
		_drawer_lin6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), UploadsActivity.class);
				startActivity(i);
				finishAffinity();
			}
		});
		
		_drawer_lin7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), FileActivity.class);
				startActivity(i);
				finishAffinity();
			}
		});
		
		_drawer_lin8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Looks up another installed app's launch intent; it is null when that package is
				// not installed.
				Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.Ixbevia.Label.Apps.RustyMaker");
				if (launchIntent != null) {
					_CustomToastHexPoss(1, "424242", "1DE9B6", "Opening RustyMaker");
					// Starts the other app without finishing this screen.
					startActivity(launchIntent);//null pointer check in case package name was not found
				}
				else {
					_CustomToastHexPoss(1, "424242", "1DE9B6", "Please install");
					// When the app is missing, sends the user to its store listing instead.
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.Ixbevia.Label.Apps.RustyMaker.bla2"));
					i.setAction(Intent.ACTION_VIEW);
					startActivity(i);
				}
			}
		});
		
		_drawer_lin9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This item only closes the drawer, leaving the game page as it is.
				_drawer.closeDrawer(GravityCompat.START);
			}
		});
		
		_drawer_lin11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens a link stored under key "06"; whatever is stored there decides where it
				// goes.
				i.setData(Uri.parse(dataR.getString("06", "")));
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
			}
		});
		
		_drawer_lin12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_CustomToastHexPoss(1, "424242", "1DE9B6", "Opening news ...");
				// The toast is shown before finishAffinity, so it still appears after this screen
				// closes.
				i.setClass(getApplicationContext(), NewsActivity.class);
				startActivity(i);
				finishAffinity();
			}
		});
		
		_drawer_lin13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), SettingsActivity.class);
				startActivity(i);
				finishAffinity();
			}
		});
		
		_drawer_lin10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Like the item above, but reads the link from key "10".
				i.setData(Uri.parse(dataR.getString("10", "")));
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
			}
		});
	}
	
	private void initializeLogic() {
		// Catches any failure to hide the action bar so the rest of the setup still runs.
		try {
			getSupportActionBar().hide();
		} catch (Exception ex) {}
		_setFullscreen();
		// The poll starts before the drawer is opened below, so within about 100 ms it may close
		// the drawer again when offline.
		_connectivity();
		// Must run before _fab1 and _Show, which both use bg, and bg stays null until _custom_fab
		// sets it.
		_custom_fab();
		_fab1();
		_Show(true);
		incrementAD = false;
		// Loads the game page; the URL argument is not used by the loading step.
		_webviewerCoder(wv, "");
		// A stored "false" means the last poll saw no network, so the drawer stays shut; any other
		// value opens it and runs the coin steps.
		if (dataR.getString("isConnected", "").equals("false")) {
			_drawer.closeDrawer(GravityCompat.START);
		}
		else {
			_drawer.openDrawer(GravityCompat.START);
			// With 0 coins: mode 10 may show a full-screen ad, mode 0 toasts the no-coins notice,
			// and mode 999 stays silent. With 5 coins, mode 0 stores 4 and mode 999 toasts "Now
			// you have 4 coins !".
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
		// The dialog appears only when the stored version and the stored displayed version differ;
		// its text and link come from keys 16 to 21.
		if (!dataR.getString("version", "").equals(dataR.getString("versionDisp", ""))) {
			_dialogD(dataR.getString("16", ""), (dataR.getString("17", "") + ("\n\n" + dataR.getString("18", ""))), dataR.getString("19", ""), dataR.getString("21", ""), dataR.getString("20", ""));
		}
		if (dataR.getString("fabSmoll", "").equals("true")) {
			_fab.setSize(FloatingActionButton.SIZE_MINI);
		}
		if (dataR.getString("fabSmoll", "").equals("true")) {
			_fab.setSize(FloatingActionButton.SIZE_MINI);
		}
		backt = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_Snackbar(main, "Clash of Warfare");
					}
				});
			}
		};
		// Shows the title snackbar one second after startup, on the UI thread.
		_timer.schedule(backt, 1000);
		// For ad-free users the banner row is hidden 800 ms later, after the banner below has
		// already been added to it.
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
			// Scheduling is asynchronous, so the banner is added before this task runs.
			_timer.schedule(backt, 800);
		}
		openSetAd = true;
		testMode = false;
		placementId="Interstitial_Android";
		unityGameID="YOUR_UNITY_GAME_ID";
		// The ad SDK must be initialised before the banner view is created and added to linear_ad.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		com.startapp.sdk.ads.banner.Banner banner = new com.startapp.sdk.ads.banner.Banner(this);
		banner.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		linear_ad.addView(banner);
		StartAppAd.disableSplash();
		// The listener is added before initialize so that callbacks from the start are received;
		// onDestroy removes it.
		UnityAds.addListener(unityAdsListener);
		UnityAds.initialize(this, unityGameID, testMode);
	}
	
	/**
	 * Shows the interstitial only when the placement has loaded; otherwise the call does nothing.
	 */
	public void DisplayInterstitialAd(){
		if (UnityAds.isReady(placementId)) {
			UnityAds.show(ClashofwarfareActivity.this, placementId);
		}
	}
	
	/**
	 * Receives ad lifecycle callbacks from the ad library; every handler is empty, so ad events
	 * change no state here.
	 */
	private class UnityAdsListener implements IUnityAdsListener{
		
		
		
		
		@Override
		
		public void onUnityAdsReady(String placementId) {
			
		}
		
		
		@Override
		public void onUnityAdsStart(String placementId) {
			
		}
		
		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
			
		}
		
		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			
		}
	}
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		if (_drawer.isDrawerOpen(GravityCompat.START)) {
			_drawer.closeDrawer(GravityCompat.START);
		}
		else {
			backn++;
			backt = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Trace: press at 0 ms sets backn 1; a second press at 300 ms sets 2;
							// the 500 ms task sees 2, resets and opens the dialog; the 800 ms task
							// sees 0 and does nothing.
							if ((int) backn == 1) {
								backn = 0;
								_CustomToastHexPoss(1, "424242", "1DE9B6", "Press again to exit");
							}
							else {
								// backn is reset when the exit dialog opens, so the later checks of
								// the same presses open no second dialog.
								if ((int) backn > 1) {
									backn = 0;
									_exitDialog();
								}
							}
						}
					});
				}
			};
			_timer.schedule(backt, 500);
		}
	}
	
	@Override
	public void onResume() {
		// Full-screen flags are set again on every resume, as they do not survive leaving and
		// returning to the screen.
		super.onResume();
		_setFullscreen();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The screen's timer tasks and its ad listener end with the screen.
		_timer.cancel();
		UnityAds.removeListener(unityAdsListener);
	}
	
	public void _webviewerCoder(final WebView _wv, String _urlt) {
		// Replaces the clients set in initialize with a plain WebViewClient, so links open inside
		// this WebView rather than in a browser.
		_wv.setBackgroundColor(Color.parseColor("#757575"));
		_wv.setWebViewClient(new WebViewClient());
		_wv.getSettings().setJavaScriptEnabled(true);
		_wv.getSettings().setUseWideViewPort(false);
		_wv.getSettings().setLoadWithOverviewMode(true);
		_wv.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		_wv.getSettings().setAllowFileAccess(true);
		_wv.getSettings().setAppCacheEnabled(true);
		// Cached copies are used whenever present, and the network is used only on a miss.
		_wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		_wv.getSettings().setDomStorageEnabled(true);
		_wv.getSettings().setSaveFormData(true);
		// Only an exact "false" picks the first asset; a missing or other value picks the second.
		if (dataR.getString("snowInGame", "").equals("false")) {
			fileName = "d.zap";
		}
		else {
			fileName = "b.zap";
		}
		// Builds a file URL into the app's bundled assets from the chosen file name.
		_wv.loadUrl("file:" + "android_asset/".concat(fileName));
		// Records that the game page was loaded; commit writes synchronously before returning.
		dataR.edit().putString("gameLoad", "true").commit();
	}
	
	public void _exitDialog() {
		// A custom-layout exit dialog with three buttons: leave the app, open the app's store
		// page, or close the dialog.
		final AlertDialog dialog2 = new AlertDialog.Builder(ClashofwarfareActivity.this).create();
		View inflate = getLayoutInflater().inflate(R.layout.exit_app, null);
		dialog2.setView(inflate);
		
		Button b1 = inflate.findViewById(R.id.button1);
		Button b2 = inflate.findViewById(R.id.button2);
		Button b3 = inflate.findViewById(R.id.butclose);
		
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes every activity in this task rather than just this screen.
				finishAffinity();
				dialog2.dismiss();
			}
		});
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the shared Intent i, so the store link also becomes the data on i for later
				// clicks.
				i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.Ixbevia.Label.Apps.Ruster.WarDate"));
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
				dialog2.dismiss();
			}
		});
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		dialog2.show();
	}
	
	/**
	 * Shows a toast with a custom bordered box. _type 1 places it at the top of the screen, 2 uses
	 * the default position, and any other value shows nothing. Colours are hex digits without '#',
	 * since the method adds it.
	 */
	public void _CustomToastHexPoss(final double _type, final String _color, final String _text_color, final String _text) {
		if (_type == 1) {
			final TextView textview = new TextView(ClashofwarfareActivity.this);
			ViewGroup.LayoutParams tvparam = new  ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			
			textview.setLayoutParams(tvparam); textview.setTextColor(Color.parseColor("#"+_text_color)); textview.setGravity(Gravity.CENTER);
			
			
			textview.setText(_text);
			
			final LinearLayout liner = new LinearLayout(ClashofwarfareActivity.this);
			
			android.graphics.drawable.GradientDrawable imgd = new android.graphics.drawable.GradientDrawable();
			imgd.setColor(Color.parseColor("#"+_color));
			
			// The border uses the text colour and is 2 dp wide, converted to pixels by getDip.
			imgd.setStroke((int)getDip(2), Color.parseColor("#"+_text_color)); 
			
			imgd.setCornerRadius(6);liner.setBackground(imgd);
			
			liner.setPadding((int)getDip(8), (int)getDip(8), (int)getDip(8),(int)getDip(8));
			
			liner.addView(textview);
			
			// The empty text is replaced by the custom view set on the next line.
			Toast myToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			
			myToast.setView(liner); // Set the content
			myToast.setGravity(Gravity.TOP, 0, 0);
			myToast.show();
		}
		if (_type == 2) {
			final TextView textview = new TextView(ClashofwarfareActivity.this);
			ViewGroup.LayoutParams tvparam = new  ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			
			textview.setLayoutParams(tvparam); textview.setTextColor(Color.parseColor("#"+_text_color)); textview.setGravity(Gravity.CENTER);
			
			
			textview.setText(_text);
			
			final LinearLayout liner = new LinearLayout(ClashofwarfareActivity.this);
			
			android.graphics.drawable.GradientDrawable imgd = new android.graphics.drawable.GradientDrawable();
			imgd.setColor(Color.parseColor("#"+_color));
			
			imgd.setStroke((int)getDip(2), Color.parseColor("#"+_text_color)); 
			
			imgd.setCornerRadius(6);liner.setBackground(imgd);
			
			liner.setPadding((int)getDip(8), (int)getDip(8), (int)getDip(8),(int)getDip(8));
			
			liner.addView(textview);
			
			Toast myToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			
			myToast.setView(liner); // Set the content
			myToast.show();
		}
	}
	
	
	/**
	 * Starts a repeating check of the active network; it acts only while "isConnected" is stored
	 * as "true".
	 */
	public void _connectivity() {
		connectivityPoll = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ConnectivityManager cm =
						(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
						// Counts a network that is still connecting as online; no active network
						// means offline.
						internet = activeNetwork != null &&
						activeNetwork.isConnectedOrConnecting();
						// Once offline is stored as "false", later ticks skip this block, so this
						// method never sets it back to true.
						if (dataR.getString("isConnected", "").equals("true")) {
							if (internet) {
								_fab.show();
								dataR.edit().putString("isConnected", "true").commit();
							}
							else {
								_fab.hide();
								// Going offline hides the fab, stores the flag and closes the
								// drawer in the same tick.
								dataR.edit().putString("isConnected", "false").commit();
								_drawer.closeDrawer(GravityCompat.START);
							}
						}
					}
				});
			}
		};
		// Polls the network state every 500 ms after a 100 ms delay until the screen is destroyed;
		// each tick hops to the UI thread because it touches the fab and drawer.
		_timer.scheduleAtFixedRate(connectivityPoll, 100, 500);
	}
	
	
	/**
	 * Detaches a view from its current parent so it can be added elsewhere; the view must already
	 * have a parent.
	 */
	public void _Remove(final View _view) {
		((ViewGroup) _view.getParent()).removeView(_view);
	}
	
	
	/**
	 * true slides bg in from 50 dp below while fading from transparent; with a 1 ms duration this
	 * is all but instant. false removes it from layout.
	 */
	public void _Show(final boolean _show) {
		if (_show) {
			bg.setVisibility(View.VISIBLE);
			bg.setTranslationY((int)getDip(50));
			bg.setAlpha(0);
			bg.animate().setDuration(1).alpha(1).translationY(0);
		}
		else {
			bg.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Gives a view a flat rounded background; the colour code must include '#', unlike the toast
	 * helper.
	 */
	public void _SetRadiusToView(final View _view, final double _radius, final String _colorcode) {
		android.graphics.drawable.GradientDrawable imgd = new  android.graphics.drawable.GradientDrawable();
		imgd.setColor(Color.parseColor(_colorcode));
		imgd.setCornerRadius((int)_radius);
		_view.setBackground(imgd);
	}
	
	
	/**
	 * Styles the coin button inside bg as a rounded ripple and wires its click to the coin dialog.
	 */
	public void _fab1() {
		final LinearLayout l = bg.findViewById(R.id.linear1);
		_rippleRoundStroke(l, "#64FFDA", "#ffffff", 80, 0, "#000000");
		l.setElevation(8);
		l.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Ad-free users get a message instead; the coin dialog in _valsCoinss also runs
				// only when noAdVal is exactly "false".
				if (dataR.getString("noAdVal", "").equals("true")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Sorry, you currently have an active purchase ...");
				}
				else {
					_valsCoinss(1, 0);
				}
			}
		});
	}
	
	
	/**
	 * Inflates the two-fab layout, takes its fabsMain container and moves it next to the floating
	 * action button.
	 */
	public void _custom_fab() {
		LinearLayout lin = (LinearLayout) getLayoutInflater().inflate(R.layout.twofabs,null);
		bg = lin.findViewById(R.id.fabsMain);
		// The view must leave its inflated parent first, because a view with a parent cannot be
		// added to another.
		_Remove(bg);
		((ViewGroup) _fab.getParent()).addView(bg);
	}
	
	
	public void _Snackbar(final View _view, final String _text) {
		Snackbar.make(_view, _text, Snackbar.LENGTH_LONG).show();
	}
	
	
	/**
	 * Shows a dark non-cancelable dialog whose only button opens the link passed in _butoon3
	 * through the shared Intent i.
	 */
	public void _dialogD(final String _title, final String _text, final String _cancel, final String _button1, final String _butoon3) {
		d = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		d.setTitle(_title);
		d.setIcon(R.drawable.app_icon2);
		d.setMessage(_text);
		d.setPositiveButton(_button1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				i.setData(Uri.parse(_butoon3));
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
			}
		});
		// Not cancelable, so back and outside taps do not dismiss it; only the button closes it.
		d.setCancelable(false);
		d.create().show();
	}
	
	
	/**
	 * Runs one coin action chosen by _mode, and only when noAdVal is exactly "false": 0 spends a
	 * coin, 1 asks to open the reward screen, 10 may show an ad, and 999 reports the count. Other
	 * modes do nothing.
	 */
	public void _valsCoinss(final double _mode, final double _toadmob) {
		if (dataR.getString("noAdVal", "").equals("false")) {
			// Coins are kept as the strings "0" to "20"; each call lowers the stored value by
			// exactly one step, for example "12" becomes "11".
			if (_mode == 0) {
				valsCoins = dataR.getString("valsCoins", "");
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
																								// At "0" nothing is written and a notice is toasted;
																								// values outside "0" to "20" are left untouched,
																								// with no message.
																								if (valsCoins.equals("0")) {
																									_CustomToastHexPoss(1, "424242", "1DE9B6", "You no have coins, after the AD you can skip ads by pressing on the coin");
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
			// The dialog's positive button is the refusal and does nothing; the negative one
			// confirms.
			if (_mode == 1) {
				dd = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
				dd.setTitle("Are you sure you want to get more coins?");
				dd.setIcon(R.drawable.ic_gift);
				dd.setMessage("If you accept, what you are currently viewing will be finalized");
				dd.setPositiveButton("✖ NO FOR NOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				dd.setNegativeButton("✔ I'M SURE", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						ii.setClass(getApplicationContext(), RewarecoinsActivity.class);
						startActivity(ii);
						// Confirming opens the reward screen and finishes this one, which ends the
						// game page being viewed.
						finish();
					}
				});
				dd.create().show();
			}
			if (_mode == 10) {
				// A stored "z" value equal to "z" skips the ad and shows only a tick message.
				if (dataR.getString("z", "").equals("z")) {
					SketchwareUtil.showMessage(getApplicationContext(), "✔");
				}
				else {
					if (dataR.getString("valsCoins", "").equals("0")) {
						_CustomToastHexPoss(1, "424242", "1DE9B6", "You no have coins, after the AD you can get more coins to skip ADS");
						// The ad is shown only at zero coins; if it cannot be displayed, a status
						// screen is opened instead.
						final StartAppAd startapp_s = new StartAppAd(this);
						startapp_s.showAd(new AdDisplayListener(){
							
							
							@Override
							public void adHidden(Ad ad){
							}
							
							
							@Override
							public void adDisplayed(Ad ad){
								
							}
							
							@Override
							public void adClicked(Ad ad){
								
							}
							
							@Override
							public void adNotDisplayed(Ad ad){
								Intent statusad = new Intent();
								statusad.setClass(getApplicationContext(), StatusadActivity.class);
								startActivity(statusad);
								
							}
							
						});
					}
				}
			}
			// At 20 the maximum notice is shown, at 0 nothing, and any other count is announced.
			if (_mode == 999) {
				if (dataR.getString("valsCoins", "").equals("20")) {
					_CustomToastHexPoss(1, "424242", "1DE9B6", "You can't get more coins, the max is 20 !");
				}
				else {
					if (!dataR.getString("valsCoins", "").equals("0")) {
						_CustomToastHexPoss(1, "424242", "1DE9B6", "Now you have ".concat(dataR.getString("valsCoins", "").concat(" coins !")));
					}
				}
			}
		}
	}
	
	
	/**
	 * Builds a rounded background with a ripple in the _pressed colour. _focus and _pressed must
	 * include '#', while '#' in the stroke colour is optional since it is stripped and added back.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeclr) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int) _stroke ,
		Color.parseColor("#" + _strokeclr.replace("#","")));
		// A state list with a single empty state set matches every state, so the ripple colour
		// always applies; a null mask bounds the ripple by the content drawable.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}},
		new int[]{ Color.parseColor(_pressed) }), GG, null);
		_view.setBackground(RE);
	}
	
	
	public void _setFullscreen() {
		// Any failure while changing window flags is ignored, leaving the window as it was.
		try{
			
			{
				
				View decorView = getWindow().getDecorView();
				
				int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
				
				decorView.setSystemUiVisibility(uiOptions);
				
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				
				getWindow().setStatusBarColor(Color.TRANSPARENT);
				
				getWindow().setNavigationBarColor(Color.parseColor("#000000"));
				
				// This call replaces the flags set just above, adding stable, hidden-navigation
				// and sticky immersive options so the bars come back only briefly on a swipe.
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
				WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			};
		}catch(Exception e){}
	}
	
	@Deprecated
	public void showMessage(String _s) { 
		// Plain short toast; the download listener uses it for its start and finish messages.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) { 
		// getLocationInWindow fills this array with x at index 0 and y at index 1, relative to the
		// window.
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
		Random random = new Random(); 
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) { 
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions(); 
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) { 
			if (_arr.valueAt(_iIdx)) { _result.add((double)_arr.keyAt(_iIdx)); 
			} } return _result; 
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels for the current density; at density 2.0, getDip(8) returns 16.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
