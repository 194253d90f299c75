/*
 * Shows one item stored in the "dataR" preferences by code elsewhere: the picture at the path in
 * "imgset", or, when that key is empty, a thumbnail for "vidCode" that opens the video when
 * tapped. onCreate binds the views and then runs initializeLogic, either right away when
 * read-storage permission is already held or once the permission request returns. initializeLogic
 * goes fullscreen, moves an add-on layout beside the FAB, styles the zoom buttons, chooses image
 * or video mode, and starts the banner and interstitial ad SDKs. Delayed steps share one Timer
 * whose tasks post back to the UI thread. The zoom buttons change zoomLevel, and _valsCoinss reads
 * and lowers a coin counter kept as a string in the same preferences.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ImgviewActivity extends AppCompatActivity {
	
	/**
	 * One Timer serves every delayed task here (t0, t, backt). Its tasks run on a background
	 * thread, so each one posts its view work through runOnUiThread.
	 */
	private Timer _timer = new Timer();
	private boolean testMode = false;
	private String placementId = "";
	private String unityGameID = "";
	/**
	 * This listener is added in initializeLogic and removed in onDestroy, so one instance must be
	 * kept for both calls.
	 */
	private UnityAdsListener unityAdsListener = new UnityAdsListener();
	
	private LinearLayout bg;
	private LinearLayout linear1;
	private LinearLayout linearMarginTop;
	private LinearLayout linear2;
	private LinearLayout linear_ad;
	private ImageView imageview2;
	private LinearLayout btnMore;
	private LinearLayout btnless;
	private ImageView imageview3;
	private ImageView imageview4;
	private FloatingActionButton _fab;
	private ImageView imageview1;
	
	/**
	 * Flags here are strings compared with equals, such as "true" or "false". A missing key reads
	 * as "", which matches neither.
	 */
	private SharedPreferences dataR;
	private TimerTask t0;
	private TimerTask t;
	private String valsCoins = "";
	private TimerTask backt;
	/**
	 * A double, but the buttons only ever move it in whole steps, so it takes the values 0, 1, 2
	 * or 3, each mapped to a scale in _more_less_btns.
	 */
	private double zoomLevel = 0;
	private Intent viewIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.imgview);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// Request code 1000 must match the case in onRequestPermissionsResult, which is the only
		// other place that starts initializeLogic.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		
		// The switch looks only at the request code, not at _grantResults, so initializeLogic runs
		// whether the user allows or denies.
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		linear1 = findViewById(R.id.linear1);
		linearMarginTop = findViewById(R.id.linearMarginTop);
		linear2 = findViewById(R.id.linear2);
		linear_ad = findViewById(R.id.linear_ad);
		btnMore = findViewById(R.id.btnMore);
		btnless = findViewById(R.id.btnless);
		imageview3 = findViewById(R.id.imageview3);
		imageview4 = findViewById(R.id.imageview4);
		imageview1 = findViewById(R.id.imageview1);
		imageview2 = findViewById(R.id.imageview2);
		// initializeLogic reads these preferences, so they must be loaded here first.
		dataR = getSharedPreferences("dataR", Activity.MODE_PRIVATE);
		
		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// zoomLevel stays within 0..3. More stops at 3, less stops at 0, and each step
				// picks one zoom level in _more_less_btns.
				if (zoomLevel != 3) {
					zoomLevel++;
					_more_less_btns();
				}
			}
		});
		
		btnless.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (zoomLevel != 0) {
					zoomLevel--;
					_more_less_btns();
				}
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				viewIntent.setAction(Intent.ACTION_VIEW);
				// The address is a short-link base followed by the stored vidCode. ACTION_VIEW
				// lets the system pick the app that opens it.
				viewIntent.setData(Uri.parse("https://youtu.be/".concat(dataR.getString("vidCode", ""))));
				startActivity(viewIntent);
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Closing the screen leads to onDestroy, which cancels any timer tasks still
				// pending.
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// The fullscreen setup runs 200 ms after start, on the UI thread. onResume applies it
		// again whenever the screen returns.
		t0 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_setFullscreen();
					}
				});
			}
		};
		_timer.schedule(t0, 200);
		// A zero duration sets the 270-degree rotation at once instead of animating it.
		_fab.animate().setDuration(0).rotation(270);
		// This must come before _Show(true), because _custom_fab assigns bg and _Show uses it.
		_custom_fab();
		_Show(true);
		// Only the exact string "true" switches the FAB to mini size. An empty or other value
		// keeps the default size.
		if (dataR.getString("fabSmoll", "").equals("true")) {
			_fab.setSize(FloatingActionButton.SIZE_MINI);
		}
		// The arguments are the fill color, the ripple color, a 50 px corner radius and a stroke
		// width of 0, so the stroke color does not show.
		_rippleRoundStroke(btnMore, "#009688", "#ffffff", 50, 0, "#696a6a");
		_rippleRoundStroke(btnless, "#009688", "#ffffff", 50, 0, "#696a6a");
		_showImageOrVideo();
		// When "noAdVal" is "true", the ad container is hidden after 800 ms. The banner below is
		// still created and added into that container.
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
		// DisplayInterstitialAd uses placementId, and UnityAds.initialize just below uses testMode
		// and unityGameID.
		testMode = false;
		placementId = "Interstitial_Android";
		unityGameID = "YOUR_UNITY_GAME_ID";
		// The SDK is initialised before the Banner is built. The banner fills the width of
		// linear_ad and wraps its height.
		StartAppSDK.init(ImgviewActivity.this, "YOUR_STARTAPP_APP_ID", false);
		Banner startAppBanner = new Banner(ImgviewActivity.this);
		startAppBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		linear_ad.addView(startAppBanner);
		StartAppAd.disableSplash();
		UnityAds.addListener(unityAdsListener);
		UnityAds.initialize(this, unityGameID, testMode);
	}
	
	/**
	 * All four callbacks are empty. The instance exists so it can be registered and later removed.
	 */
	private class UnityAdsListener implements IUnityAdsListener{
		@Override
		public void onUnityAdsReady(String placementId) {
		}
		
		@Override
		public void onUnityAdsStart(String placementId) {
		}
		
		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
		}
		
		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
		}
	}
	/**
	 * An ad is shown only when the SDK reports the placement as ready. Otherwise the call does
	 * nothing.
	 */
	public void DisplayInterstitialAd() {
		if (UnityAds.isReady(placementId)) {
			UnityAds.show(this, placementId);
		}
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onResume() {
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
	/**
	 * With true, bg starts 50 dp lower and fully transparent, then animates into place and to full
	 * opacity over 1 ms. With false, it is removed from the layout. For example, getDip(50) is 100
	 * px at density 2.0.
	 */
	public void _Show(final boolean _s) {
		if (_s) {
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
	 * _color is parsed as given, so it must carry its own '#' prefix.
	 */
	public void _SetRadiusToView(final View _view, final double _radiusValue, final String _color) {
		android.graphics.drawable.GradientDrawable radius = new android.graphics.drawable.GradientDrawable();
		radius.setColor(Color.parseColor(_color));
		radius.setCornerRadius((int)_radiusValue);
		_view.setBackground(radius);
	}
	
	
	/**
	 * Inflates the add-on layout and moves its "fabsMain" view into the FAB's parent. _Remove
	 * detaches it from its inflated parent first, because a view that still has a parent makes
	 * addView throw IllegalStateException.
	 */
	public void _custom_fab() {
		LayoutInflater inflater = this.getLayoutInflater();
		View view = inflater.inflate(R.layout.addons, null);
		bg = view.findViewById(R.id.fabsMain);
		_Remove(bg);
		((ViewGroup) this._fab.getParent()).addView(bg);
	}
	
	
	/**
	 * Expects the view to have a parent. A null parent would throw a NullPointerException here.
	 */
	public void _Remove(final View _view) {
		((ViewGroup)_view.getParent()).removeView(_view);
	}
	
	
	/**
	 * An empty "imgset" selects video mode. Any stored path selects picture mode.
	 */
	public void _showImageOrVideo() {
		if (dataR.getString("imgset", "").equals("")) {
			linearMarginTop.setVisibility(View.GONE);
			imageview1.setVisibility(View.VISIBLE);
			imageview2.setVisibility(View.GONE);
			// In video mode, linear2 is shifted 25 px down to make room for the thumbnail layout.
			linear2.setTranslationY(25);
			if (dataR.getString("vidalad", "").equals("true")) {
				_valsCoinss(11, 0);
			}
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The thumbnail address is built from vidCode plus "/sddefault.jpg".
							// Glide loads it 500 ms after this method, using the application
							// context.
							Glide.with(getApplicationContext()).load(Uri.parse("https://img.youtube.com/vi/".concat(dataR.getString("vidCode", "").concat("/sddefault.jpg")))).into(imageview1);
						}
					});
				}
			};
			_timer.schedule(t, 500);
		}
		else {
			_fab.setImageResource(R.drawable.app_icon2);
			imageview1.setVisibility(View.GONE);
			imageview2.setVisibility(View.VISIBLE);
			linear1.setBackgroundResource(R.drawable.background1);
			// The bitmap is decoded within 1024x1024 bounds. "imgset" is then cleared with a
			// synchronous commit, so the next opening falls back to video mode unless a new path
			// is stored.
			imageview2.setImageBitmap(FileUtil.decodeSampleBitmapFromPath(dataR.getString("imgset", ""), 1024, 1024));
			dataR.edit().putString("imgset", "").commit();
		}
	}
	
	
	/**
	 * Acts only when "noAdVal" is exactly "false". _a picks the action: 0 lowers the counter, 10
	 * may show an ad, and 999 reports the count. Each branch tests a different value, so one call
	 * takes at most one of them.
	 */
	public void _valsCoinss(final double _a, final double _n) {
		if (dataR.getString("noAdVal", "").equals("false")) {
			if (_a == 0) {
				valsCoins = dataR.getString("valsCoins", "");
				// Each rung maps a count to one less, for example "7" becomes "6". "0", an empty
				// value or any other string is left unchanged, so the counter never drops below
				// "0".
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
			// If "z" holds "z", only a short message is shown. Otherwise an interstitial is
			// requested only when the counter has reached "0".
			if (_a == 10) {
				if (dataR.getString("z", "").equals("z")) {
					SketchwareUtil.showMessage(getApplicationContext(), "\u2714");
				}
				else {
					if (dataR.getString("valsCoins", "").equals("0")) {
						final StartAppAd startAppAd= new StartAppAd(this);
						startAppAd.showAd(new AdDisplayListener(){
								@Override
								public void adHidden(Ad ad) {
									
								}
								
								@Override
								public void adDisplayed(Ad ad) {
									
								}
								
								@Override
								public void adClicked(Ad ad) {
									
								}
								
								@Override
								public void adNotDisplayed(Ad ad) {
									// Mode 2 shows the toast at its default position, not pinned
									// to the top.
									_CustomToastHexPoss(2, "000000", "969696", "Ads not available");
								}
							});
					}
				}
			}
			// Picks one of three messages: one for "20", one for "0", and otherwise the count
			// itself, for example "5" gives "Now you have 5 coins !".
			if (_a == 999) {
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
	 * Colors are hex digits without '#', which is added here before parsing. Mode 1 pins the toast
	 * to the top, mode 2 leaves the default position, and any other mode shows nothing.
	 */
	public void _CustomToastHexPoss(final double _mode, final String _bgcolor, final String _strokecolor, final String _text) {
		if (_mode == 1) {
			TextView textview = new TextView(this);
			textview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textview.setTextColor(Color.parseColor("#"+_strokecolor));
			textview.setGravity(Gravity.CENTER);
			textview.setText(_text);
			
			LinearLayout linear = new LinearLayout(this);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor("#"+_bgcolor));
			// The 2 dp border uses the same color as the text.
			gd.setStroke((int)getDip(2), Color.parseColor("#"+_strokecolor));
			gd.setCornerRadius(6);
			linear.setBackground(gd);
			linear.setPadding((int)getDip(8), (int)getDip(8), (int)getDip(8), (int)getDip(8));
			linear.addView(textview);
			
			Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			toast.setView(linear);
			
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.show();
		}
		if (_mode == 2) {
			TextView textview = new TextView(this);
			textview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textview.setTextColor(Color.parseColor("#"+_strokecolor));
			textview.setGravity(Gravity.CENTER);
			textview.setText(_text);
			
			LinearLayout linear = new LinearLayout(this);
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor("#"+_bgcolor));
			gd.setStroke((int)getDip(2), Color.parseColor("#"+_strokecolor));
			gd.setCornerRadius(6);
			linear.setBackground(gd);
			linear.setPadding((int)getDip(8), (int)getDip(8), (int)getDip(8), (int)getDip(8));
			linear.addView(textview);
			
			Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			toast.setView(linear);
			
			toast.show();
		}
	}
	
	
	/**
	 * Only an end value is given, so the animation starts from the property's current value. A
	 * click during a running zoom therefore continues from the current scale. The duration is in
	 * milliseconds, with ease-in-out timing.
	 */
	public void _Animator(final View _view, final String _property, final double _value, final double _duration) {
		android.animation.ObjectAnimator objectAni = new android.animation.ObjectAnimator();
		objectAni.setTarget(_view);
		objectAni.setPropertyName(_property);
		objectAni.setFloatValues((float)_value);
		objectAni.setDuration((long)_duration);
		objectAni.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
		objectAni.start();
	}
	
	
	/**
	 * The scale is 1 + 0.2 × zoomLevel on both axes, for example level 2 gives 1.4. Only
	 * imageview2, the picture view, is scaled.
	 */
	public void _more_less_btns() {
		if (zoomLevel == 0) {
			_Animator(imageview2, "scaleX", 1, 500);
			_Animator(imageview2, "scaleY", 1, 500);
		}
		if (zoomLevel == 1) {
			_Animator(imageview2, "scaleX", 1.2d, 500);
			_Animator(imageview2, "scaleY", 1.2d, 500);
		}
		if (zoomLevel == 2) {
			_Animator(imageview2, "scaleX", 1.4d, 500);
			_Animator(imageview2, "scaleY", 1.4d, 500);
		}
		if (zoomLevel == 3) {
			_Animator(imageview2, "scaleX", 1.6d, 500);
			_Animator(imageview2, "scaleY", 1.6d, 500);
		}
	}
	
	
	/**
	 * _strokeColor works with or without '#', since any '#' is removed and one is added back.
	 * _focus and _pressed are parsed as given, so they need their '#'.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float) _round);
		GG.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	public void _setFullscreen() {
		{
			// Any exception is swallowed, so on failure the window keeps whatever state it had.
			try { Window window = this.getWindow();
				
				// Lay the content out behind the status bar
				window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				
				// The translucent-status flag is cleared and the bar-backgrounds flag is set so
				// that the window applies the status and navigation bar colors below.
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				
				// Let the window draw the system bar backgrounds itself
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				
				// The color used for the status bar background
				window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
				
				// The color used for the navigation bar background
				window.setNavigationBarColor(android.graphics.Color.parseColor("#000000"));
				
				// Immersive mode: hide the navigation bar until the user swipes
				getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						);
				// Passing the same flag as both value and mask keeps
				// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			} catch (Exception e) {
				
			}
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// The array receives the view's x and y in window coordinates. The x value is returned.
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
		// Both bounds are included. For example, min 3 and max 5 give nextInt(3), which is 0 to 2,
		// plus 3, so the result is 3 to 5.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array holds positions that were ever toggled. Only entries still true are kept, and
		// their positions are returned as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the display density, for example 8 dp is 24 px at density
		// 3.0.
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
