/*
 * Shows a screen with three buttons that open web pages in a Custom Tab, a side drawer for moving
 * to other screens, a floating coin button and a banner ad strip. onCreate binds every view in
 * initialize, then initializeLogic reads the private "dataR" preferences to pick the three page
 * addresses, choose which content block is visible, load the header icon and decide whether the ad
 * strip is hidden. One Timer drives the pulsing icon, a delayed snackbar, the ad-strip hide and
 * the two-press back check. Each task returns to the UI thread through runOnUiThread because Timer
 * runs on its own thread, and onDestroy cancels the timer. The coin button and _valsCoinss read
 * and write the "valsCoins" string preference.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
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
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All screen state lives in fields; the drawer handlers and timer tasks are anonymous inner
 * classes that read and write those fields directly.
 */
public class UploadsActivity extends AppCompatActivity {
	
	/**
	 * Shared by every delayed and repeating task on this screen. After onDestroy cancels it, any
	 * further schedule call throws IllegalStateException.
	 */
	private Timer _timer = new Timer();
	/**
	 * Count of back presses not yet handled by the pending check in onBackPressed; it is a double
	 * but only ever holds whole numbers.
	 */
	private double backn = 0;
	/**
	 * Addresses opened by button_addons, button_maps and button_tc, in that order; they are filled
	 * once in initializeLogic from one of two preference triples.
	 */
	private String sendModea = "";
	private String sendModeb = "";
	private String sendModec = "";
	private boolean openSetAd = false;
	private boolean testMode = false;
	private String placementId = "";
	private String unityGameID = "";
	/**
	 * The same instance is added in initializeLogic and removed in onDestroy, so it must be kept
	 * for the removal to match.
	 */
	private UnityAdsListener unityAdsListener = new UnityAdsListener();
	private String valsCoins = "";
	private boolean incrementAD = false;
	
	private TimerTask t;
	private TimerTask backt;
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private FloatingActionButton _fab;
	private DrawerLayout _drawer;
	
	private LinearLayout bg;
	private LinearLayout linear2;
	private LinearLayout main;
	private LinearLayout linear_ad;
	private TextView message;
	private LinearLayout block_full;
	private LinearLayout block_upload;
	private LinearLayout no_connection;
	private LinearLayout linear1;
	private TextView textview281;
	private TextView textview280;
	private ImageView imageview1;
	private LinearLayout image_linear_icon;
	private TextView button_addons;
	private TextView button_maps;
	private TextView button_tc;
	private TextView button_more;
	private ImageView image_icon;
	private ImageView imagenoconnection;
	private TextView textnoconnection;
	
	private LinearLayout _drawer_linear1;
	private LinearLayout _drawer_menu_main;
	private LinearLayout _drawer_extra;
	private LinearLayout _drawer_menu_head;
	private LinearLayout _drawer_linear4;
	private LinearLayout _drawer_menu;
	private ImageView _drawer_imageview11;
	private TextView _drawer_textview11;
	private ScrollView _drawer_vscroll1;
	private LinearLayout _drawer_linear_scrool;
	private ImageView _drawer_img_noads;
	private LinearLayout _drawer_lin0;
	private LinearLayout _drawer_lin1;
	private LinearLayout _drawer_lin2;
	private LinearLayout _drawer_linea1;
	private LinearLayout _drawer_lin3;
	private LinearLayout _drawer_lin4;
	private LinearLayout _drawer_lin5;
	private LinearLayout _drawer_linea2;
	private LinearLayout _drawer_lin6;
	private LinearLayout _drawer_lin7;
	private LinearLayout _drawer_linea3;
	private LinearLayout _drawer_lin8;
	private LinearLayout _drawer_lin9;
	private LinearLayout _drawer_lin11;
	private LinearLayout _drawer_lin12;
	private LinearLayout _drawer_lin13;
	private LinearLayout _drawer_lin10;
	private ImageView _drawer_im0;
	private TextView _drawer_text0;
	private ImageView _drawer_im1;
	private TextView _drawer_text1;
	private ImageView _drawer_im2;
	private TextView _drawer_text2;
	private ImageView _drawer_im3;
	private TextView _drawer_text3;
	private ImageView _drawer_im4;
	private TextView _drawer_text4;
	private ImageView _drawer_im5;
	private TextView _drawer_text5;
	private ImageView _drawer_im6;
	private TextView _drawer_text6;
	private ImageView _drawer_im7;
	private TextView _drawer_text7;
	private ImageView _drawer_im8;
	private TextView _drawer_text8;
	private ImageView _drawer_im9;
	private TextView _drawer_text9;
	private ImageView _drawer_im11;
	private TextView _drawer_text11;
	private ImageView _drawer_im12;
	private TextView _drawer_text12;
	private ImageView _drawer_im13;
	private TextView _drawer_text13;
	private ImageView _drawer_im10;
	private TextView _drawer_text10;
	
	private SharedPreferences dataR;
	private AlertDialog.Builder dd;
	private Intent i = new Intent();
	private Intent ii = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.uploads);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Only binds views and registers click handlers; nothing is shown, loaded or scheduled here.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The ActionBarDrawerToggle created below installs its own navigation click handling on
		// this toolbar, which replaces this back-press listener.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() { @Override public void onClick(View _view) { onBackPressed(); } });
		_fab =  findViewById(R.id._fab);
		_drawer = findViewById(R.id._drawer);
		ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(UploadsActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
		_drawer.addDrawerListener(_toggle);
		// syncState makes the toggle icon match whether the drawer is open right now.
		_toggle.syncState();
		
		// Drawer views are searched inside this container so that ids shared with the main layout,
		// such as linear1, resolve to the drawer's own copies.
		LinearLayout _nav_view =  findViewById(R.id._nav_view);
		
		linear2 =  findViewById(R.id.linear2);
		main =  findViewById(R.id.main);
		linear_ad =  findViewById(R.id.linear_ad);
		message =  findViewById(R.id.message);
		block_full =  findViewById(R.id.block_full);
		block_upload =  findViewById(R.id.block_upload);
		no_connection =  findViewById(R.id.no_connection);
		linear1 =  findViewById(R.id.linear1);
		textview281 =  findViewById(R.id.textview281);
		textview280 =  findViewById(R.id.textview280);
		imageview1 =  findViewById(R.id.imageview1);
		image_linear_icon =  findViewById(R.id.image_linear_icon);
		button_addons =  findViewById(R.id.button_addons);
		button_maps =  findViewById(R.id.button_maps);
		button_tc =  findViewById(R.id.button_tc);
		button_more =  findViewById(R.id.button_more);
		image_icon =  findViewById(R.id.image_icon);
		imagenoconnection =  findViewById(R.id.imagenoconnection);
		textnoconnection =  findViewById(R.id.textnoconnection);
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
		// Every read from these preferences passes an empty-string default, which is returned when
		// the key is missing.
		dataR = getSharedPreferences("dataR", Activity.MODE_PRIVATE);
		dd = new AlertDialog.Builder(this);
		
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
		
		// The drawer handlers share one Intent, i. Class, data and action set by earlier clicks
		// stay on it for the next use; Income, which leaves this screen open, uses ii so that a
		// link tapped after it still opens the link.
		_drawer_img_noads.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ii.setClass(getApplicationContext(), IncomeActivity.class);
				startActivity(ii);
			}
		});
		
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
				// Each screen change starts the target and then calls finishAffinity, which
				// finishes this activity and every activity below it in the task, so the new
				// screen is left on its own.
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
				// This entry keeps the current screen and only closes the drawer.
				_drawer.closeDrawer(GravityCompat.START);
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
				Intent intent;
				// getLaunchIntentForPackage returns null when the package is not installed or has
				// no launcher entry, and that selects the store-page branch below.
				intent = getPackageManager().getLaunchIntentForPackage("com.Ixbevia.Label.Apps.RustyMaker");
				if (intent != null) {
					_CustomToastHexPoss(1, "424242", "1DE9B6", "Opening RustyMaker");
					startActivity(intent);
				}
				else {
					_CustomToastHexPoss(1, "424242", "1DE9B6", "Please install");
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.Ixbevia.Label.Apps.RustyMaker.bla2"));
					i.setAction(Intent.ACTION_VIEW);
					startActivity(i);
				}
			}
		});
		
		_drawer_lin9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setClass(getApplicationContext(), ClashofwarfareActivity.class);
				startActivity(i);
				finishAffinity();
			}
		});
		
		_drawer_lin11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The address comes from preference "06"; like the entry under "10" below, this
				// one leaves the current screen open.
				i.setData(Uri.parse(dataR.getString("06", "")));
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
			}
		});
		
		_drawer_lin12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The toast is shown before the switch, so it is still visible while the news
				// screen opens.
				_CustomToastHexPoss(1, "424242", "1DE9B6", "Opening news ...");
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
				i.setData(Uri.parse(dataR.getString("10", "")));
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
			}
		});
	}
	
	/**
	 * Runs once after initialize. It applies window and floating-button styling first, then reads
	 * preferences, wires the three page buttons, starts the timer tasks and finally starts both ad
	 * SDKs.
	 */
	private void initializeLogic() {
		try {
			// Any failure to hide the action bar, including getSupportActionBar returning null, is
			// caught and ignored.
			getSupportActionBar().hide();
		}
		catch (Exception e) {
		}
		// _custom_fab must run before _fab1 and _Show, because it assigns bg, which both of them
		// dereference.
		_setFullscreen();
		_custom_fab();
		_fab1();
		_Show(true);
		// Only the exact string "true" shrinks the floating button to mini size.
		if (dataR.getString("fabSmoll", "").equals("true")) {
			_fab.setSize(FloatingActionButton.SIZE_MINI);
		}
		no_connection.setVisibility(View.GONE);
		_Customizar(image_linear_icon, "#EEEEEE", 200, 30);
		// The drawer starts open each time this screen is created.
		_drawer.openDrawer(GravityCompat.START);
		// Glide loads the icon asynchronously from the address in preference "02" and sets it on
		// image_icon when the load completes.
		Glide.with(getApplicationContext()).load(Uri.parse(dataR.getString("02", ""))).into(image_icon);
		// Pulse linear1: shrink, then restore one second later, every two seconds
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_Animator(linear1, "scaleX", 0.7d, 1000);
						_Animator(linear1, "scaleY", 0.7d, 1000);
						// The inner task is a one-shot that runs 1000 ms after the shrink starts.
						// Each 2000 ms cycle is therefore 1 s shrinking to 0.7 and 1 s growing
						// back to 1.
						t = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_Animator(linear1, "scaleX", 1, 1000);
										_Animator(linear1, "scaleY", 1, 1000);
									}
								});
							}
						};
						_timer.schedule(t, 1000);
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(t, 0, 2000);
		// Only the exact string "1" under key "32" selects keys "33" to "35"; any other value,
		// including a missing key, selects "36" to "38". For example, with "32" set to "1",
		// button_maps opens the value stored under "34".
		if (dataR.getString("32", "").equals("1")) {
			sendModea = dataR.getString("33", "");
			sendModeb = dataR.getString("34", "");
			sendModec = dataR.getString("35", "");
		}
		else {
			sendModea = dataR.getString("36", "");
			sendModeb = dataR.getString("37", "");
			sendModec = dataR.getString("38", "");
		}
		// Preference "14" set to "true" shows block_upload and hides block_full; any other value
		// does the opposite.
		if (dataR.getString("14", "").equals("true")) {
			block_full.setVisibility(View.GONE);
			block_upload.setVisibility(View.VISIBLE);
		}
		else {
			block_full.setVisibility(View.VISIBLE);
			block_upload.setVisibility(View.GONE);
		}
		button_addons.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_CustomToastHexPoss(2, "00796B", "64FFDA", "Loading ...");
				// Each button shows a toast at the default toast position (mode 2) and opens its
				// address in a Custom Tab.
				_open_chrome(sendModea);
			}
		});
		
		button_maps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_CustomToastHexPoss(2, "00796B", "64FFDA", "Loading ...");
				_open_chrome(sendModeb);
			}
		});
		
		button_tc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_CustomToastHexPoss(2, "00796B", "64FFDA", "Loading ...");
				_open_chrome(sendModec);
			}
		});
		// Reassigning t does not stop the repeating pulse, because the timer holds its own
		// reference to that task. This one-shot shows the snackbar one second after start.
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_Snackbar(main, "Uploads");
					}
				});
			}
		};
		_timer.schedule(t, 1000);
		// When "noAdVal" is exactly "true", the ad container is hidden after 800 ms, and the
		// banner added to it below is hidden with it.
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
		openSetAd = true;
		testMode = false;
		placementId = "Interstitial_Android";
		unityGameID = "YOUR_UNITY_GAME_ID";
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		com.startapp.sdk.ads.banner.Banner startAppBanner = new com.startapp.sdk.ads.banner.Banner(this);
		startAppBanner.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
		linear_ad.addView(startAppBanner);
		StartAppAd.disableSplash();
		
		// The listener is registered before the SDK is initialized, so it is already in place for
		// any event that initialization raises.
		UnityAds.addListener(unityAdsListener);
		UnityAds.initialize(this, unityGameID, testMode);
	}
	
	/**
	 * All four callbacks have empty bodies, so readiness, start, finish and error events change
	 * nothing on this screen.
	 */
	private class UnityAdsListener implements IUnityAdsListener {
		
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
		
	}public void DisplayInterstitialAd()
	{
		// Shows the interstitial for placementId only when the SDK reports it ready; otherwise the
		// call does nothing.
		if (com.unity3d.ads.UnityAds.isReady(placementId)) {
			com.unity3d.ads.UnityAds.show(this, placementId);
		}
	}
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// A press while the drawer is open only closes the drawer and does not count toward
		// exiting.
		if (_drawer.isDrawerOpen(GravityCompat.START)) {
			_drawer.closeDrawer(GravityCompat.START);
		}
		else {
			// Every press that is not closing the drawer adds to backn and schedules a check 500
			// ms later. One press in that window shows the hint and resets the counter to 0. A
			// second press before the check runs makes backn 2, and the exit dialog opens once,
			// resetting the counter too.
			backn++;
			// backt is shared with the ad-strip hide task in initializeLogic; reassigning it
			// cancels no task that is already scheduled.
			backt = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (backn == 1) {
								backn = 0;
								_CustomToastHexPoss(1, "424242", "1DE9B6", "Press again to exit");
							}
							else {
								if (backn > 1) {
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
		super.onResume();
		// Reapplies the window flags each time the screen comes back to the front.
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
	 * A _mode of 1 shows the toast at the top of the screen and 2 at the default toast position;
	 * any other value shows nothing. Both colors are six-digit hex strings without the '#', which
	 * is added here, so "424242" becomes "#424242". A string that Color.parseColor cannot read
	 * throws IllegalArgumentException.
	 */
	public void _CustomToastHexPoss(final double _mode, final String _colorBackground, final String _colorText, final String _text) {
		if (_mode == 1) {
			TextView textView = new TextView(this);
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setTextColor(Color.parseColor("#".concat(_colorText)));
			textView.setGravity(Gravity.CENTER);
			textView.setText(_text);
			LinearLayout linear = new LinearLayout(this);
			GradientDrawable rd = new GradientDrawable();
			rd.setColor(Color.parseColor("#".concat(_colorBackground)));
			// The border uses the text color and is 2 dp wide, truncated to whole pixels by the
			// int cast of getDip.
			rd.setStroke((int)getDip(2), Color.parseColor("#".concat(_colorText)));
			rd.setCornerRadius(6f);
			linear.setBackground(rd);
			linear.setPadding((int)getDip(8), (int)getDip(8), (int)getDip(8), (int)getDip(8));
			linear.addView(textView);
			
			// The empty text is never seen, because setView replaces the toast's content with the
			// custom view.
			Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			toast.setView(linear);
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.show();
		}
		if (_mode == 2) {
			TextView textView = new TextView(this);
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setTextColor(Color.parseColor("#".concat(_colorText)));
			textView.setGravity(Gravity.CENTER);
			textView.setText(_text);
			LinearLayout linear = new LinearLayout(this);
			GradientDrawable rd = new GradientDrawable();
			rd.setColor(Color.parseColor("#".concat(_colorBackground)));
			rd.setStroke((int)getDip(2), Color.parseColor("#".concat(_colorText)));
			rd.setCornerRadius(6f);
			linear.setBackground(rd);
			linear.setPadding((int)getDip(8), (int)getDip(8), (int)getDip(8), (int)getDip(8));
			linear.addView(textView);
			
			Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			toast.setView(linear);
			toast.show();
		}
	}
	
	
	public void _exitDialog() {
		// A new dialog is built on each call from the exit_app layout; each of its three buttons
		// dismisses it.
		final AlertDialog e = new AlertDialog.Builder(this).create();
		View inflate = getLayoutInflater().inflate(R.layout.exit_app,null);
		e.setView(inflate);
		
		Button b1 = inflate.findViewById(R.id.button1);
		Button b2 = inflate.findViewById(R.id.button2);
		Button bc = inflate.findViewById(R.id.butclose);
		
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// finishAffinity closes this screen and those below it in the task, and then the
				// dialog is dismissed.
				finishAffinity();
				e.dismiss();
			}
		});
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.Ixbevia.Label.Apps.Ruster.WarDate"));
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
				e.dismiss();
			}
		});
		bc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				e.dismiss();
			}
		});
		e.show();
	}
	
	
	/**
	 * Unlike _CustomToastHexPoss, _color must include the '#'. Radius and shadow are cast to int
	 * pixels, not dp, so the call in initializeLogic gives a 200 px corner radius and 30 px
	 * elevation.
	 */
	public void _Customizar(final View _view, final String _color, final double _radius, final double _shadow) {
		GradientDrawable gd = new GradientDrawable(); gd.setColor(Color.parseColor(_color)); gd.setCornerRadius((int)_radius);
		_view.setBackground(gd);
		_view.setElevation((int)_shadow);
	}
	
	
	public void _Remove(final View _view) {
		// The view must have a parent. With none, getParent returns null and removeView throws
		// NullPointerException.
		ViewGroup parent = (ViewGroup)_view.getParent();
		parent.removeView(_view);
	}
	
	
	/**
	 * Requires bg to have been set by _custom_fab. When shown, bg starts 50 dp lower and
	 * transparent, then moves into place at full opacity over 1 ms, so the change is effectively
	 * immediate.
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
	
	
	public void _SetRadiusToView(final View _view, final double _radius, final String _color) {
		// Same as _Customizar without the elevation; the color must include the '#'.
		GradientDrawable gd = new GradientDrawable(); gd.setColor(Color.parseColor(_color)); gd.setCornerRadius((int)_radius);
		_view.setBackground(gd);
	}
	
	
	public void _fab1() {
		// The lookup runs inside bg, the inflated floating-button layout, not the activity layout,
		// so it finds that layout's own linear1.
		LinearLayout _view = bg.findViewById(R.id.linear1);
		// A stroke width of 0 draws no border, and the corner radius of 80 is in pixels.
		_rippleRoundStroke(_view, "#64FFDA", "#ffffff", 80, 0, "#000000");
		_view.setElevation(8);
		_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// When a purchase is active, the coin dialog is never offered.
				if(dataR.getString("noAdVal", "").equals("true")){
				SketchwareUtil.showMessage(getApplicationContext(), "Sorry, you currently have an active purchase ...");
				}else{
				// Mode 1 opens the confirmation dialog; _valsCoinss never reads the second
				// argument.
				_valsCoinss(1, 0);
				}
			}
		});
	}
	
	
	public void _custom_fab() {
		// Inflating with a null root leaves fabsMain attached to the inflated tree. _Remove
		// detaches it first, because adding a view that already has a parent throws
		// IllegalStateException. It then joins the floating button's parent.
		View c = getLayoutInflater().inflate(R.layout.twofabs,null);
		bg = c.findViewById(R.id.fabsMain);
		_Remove(bg);
		ViewGroup parent = (ViewGroup)_fab.getParent();
		parent.addView(bg);
	}
	
	
	public void _Snackbar(final View _view, final String _text) {
		Snackbar snack1 = Snackbar.make(_view, _text, Snackbar.LENGTH_LONG);
		snack1.show();
	}
	
	
	public void _valsCoinss(final double _mode, final double _incrementXAddValue) {
		// Every mode runs only when "noAdVal" is exactly "false"; if the key is missing or holds
		// anything else, the call does nothing.
		if(dataR.getString("noAdVal", "").equals("false")){
		if(_mode == 0){
		// Mode 0 lowers the stored count by one for values "1" to "20", so "7" becomes "6". At "0"
		// it shows the no-coins toast instead, and any other string is left unchanged. Each commit
		// writes synchronously before returning.
		valsCoins = dataR.getString("valsCoins", "");
		if(valsCoins.equals("20")){
		dataR.edit().putString("valsCoins", "19").commit();
		}else
		if(valsCoins.equals("19")){
		dataR.edit().putString("valsCoins", "18").commit();
		}else
		if(valsCoins.equals("18")){
		dataR.edit().putString("valsCoins", "17").commit();
		}else
		if(valsCoins.equals("17")){
		dataR.edit().putString("valsCoins", "16").commit();
		}else
		if(valsCoins.equals("16")){
		dataR.edit().putString("valsCoins", "15").commit();
		}else
		if(valsCoins.equals("15")){
		dataR.edit().putString("valsCoins", "14").commit();
		}else
		if(valsCoins.equals("14")){
		dataR.edit().putString("valsCoins", "13").commit();
		}else
		if(valsCoins.equals("13")){
		dataR.edit().putString("valsCoins", "12").commit();
		}else
		if(valsCoins.equals("12")){
		dataR.edit().putString("valsCoins", "11").commit();
		}else
		if(valsCoins.equals("11")){
		dataR.edit().putString("valsCoins", "10").commit();
		}else
		if(valsCoins.equals("10")){
		dataR.edit().putString("valsCoins", "9").commit();
		}else
		if(valsCoins.equals("9")){
		dataR.edit().putString("valsCoins", "8").commit();
		}else
		if(valsCoins.equals("8")){
		dataR.edit().putString("valsCoins", "7").commit();
		}else
		if(valsCoins.equals("7")){
		dataR.edit().putString("valsCoins", "6").commit();
		}else
		if(valsCoins.equals("6")){
		dataR.edit().putString("valsCoins", "5").commit();
		}else
		if(valsCoins.equals("5")){
		dataR.edit().putString("valsCoins", "4").commit();
		}else
		if(valsCoins.equals("4")){
		dataR.edit().putString("valsCoins", "3").commit();
		}else
		if(valsCoins.equals("3")){
		dataR.edit().putString("valsCoins", "2").commit();
		}else
		if(valsCoins.equals("2")){
		dataR.edit().putString("valsCoins", "1").commit();
		}else
		if(valsCoins.equals("1")){
		dataR.edit().putString("valsCoins", "0").commit();
		}else
		if(valsCoins.equals("0")){
		_CustomToastHexPoss(1, "424242", "1DE9B6", "You no have coins, after the AD you can skip ads by pressing on the coin");
		}
		}
		if(_mode == 1){
		// Mode 1 asks for confirmation. The positive button ("NO FOR NOW") only closes the dialog;
		// the negative one ("I'M SURE") uses ii to start RewarecoinsActivity and then finishes
		// this screen.
		dd = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		dd.setTitle("Are you sure you want to get more coins?");
		dd.setIcon(R.drawable.ic_gift);
		dd.setMessage("If you accept, what you are currently viewing will be finalized");
		dd.setPositiveButton("✖ NO FOR NOW", new DialogInterface.OnClickListener() { public void onClick(DialogInterface _dialog, int _which) {
		
		} });
		dd.setNegativeButton("✔ I'M SURE", new DialogInterface.OnClickListener() { public void onClick(DialogInterface _dialog, int _which) {
		ii.setClass(getApplicationContext(), RewarecoinsActivity.class);
		startActivity(ii);
		finish();
		} });dd.create().show();
		}
		if(_mode == 999){
		// Mode 999 reports the count. At "20" it shows the maximum message, at "0" it shows
		// nothing, and otherwise, for example, "5" gives "Now you have 5 coins !".
		if(dataR.getString("valsCoins", "").equals("20")){
		_CustomToastHexPoss(1, "424242", "1DE9B6", "You can't get more coins, the max is 20 !");
		}else{
		if(!dataR.getString("valsCoins", "").equals("0")){
		_CustomToastHexPoss(1, "424242", "1DE9B6", "Now you have ".concat(dataR.getString("valsCoins", "").concat(" coins !")));
		}}
		}
		}
	}
	
	
	public void _Animator(final View _view, final String _property, final double _number, final double _duration) {
		// With a single float value, the animator starts from the property's current value, so
		// each call moves smoothly from wherever the view is toward _number. _property must name a
		// float property of the view, such as scaleX.
		ObjectAnimator animator = new ObjectAnimator(); animator.setTarget(_view); animator.setPropertyName(_property); animator.setFloatValues((float)_number); animator.setDuration((long)_duration);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.start();
	}
	
	
	public void _open_chrome(final String _url) {
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		CustomTabsIntent tabIntent = builder.build();
		// The getCurrentContext overloads let the same call work from an activity, a fragment or a
		// dialog fragment; here the activity itself is passed.
		tabIntent.launchUrl(getCurrentContext(UploadsActivity.this), Uri.parse(_url));
	}
	
	
	public Context getCurrentContext(final Context _ct){
		return _ct;
	}
	public Context getCurrentContext(final Fragment _t){
		// getActivity returns null while the fragment is not attached, and in that case this
		// returns null too.
		return _t.getActivity();
	}
	public Context getCurrentContext(final DialogFragment _t){
		return _t.getActivity();
	}
	/**
	 * The pressed color is the ripple color for every state, since there is a single empty state
	 * set. With no mask, the ripple is masked against the rounded background. The '#' on
	 * _strokeColor is optional because it is stripped and then added back.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{(Color.parseColor(_pressed))}), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Any error while changing window flags is ignored. The second setSystemUiVisibility call
	 * replaces the flags from the first, leaving a stable fullscreen layout drawn behind the bars,
	 * a hidden navigation bar and sticky immersive mode. The status bar is transparent and the
	 * navigation bar black.
	 */
	public void _setFullscreen() {
		try {
			Window window = getWindow();
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(Color.parseColor("#000000"));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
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
		// The coordinates are relative to the window, not the screen.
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
		// Both ends are inclusive: getRandom(1, 3) is nextInt(3) + 1, giving 1, 2 or 3. _max must
		// be at least _min, because nextInt throws IllegalArgumentException for a bound of 0 or
		// less.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions whose value is false, so only entries with the value
		// true are copied.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the screen density, so 8 dp at a density of 2.0 gives 16.0.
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
