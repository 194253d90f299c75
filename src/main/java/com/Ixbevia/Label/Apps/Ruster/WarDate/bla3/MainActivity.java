/*
 * Runs the splash screen and startup flow: it asks for storage permissions, then waits for a
 * remote config record, either from the Firebase child list under "fdbpush" or from a mirror page
 * that BackTask fetches into the hidden edittext0. Both sources fill the shared `data` map with
 * numbered keys and call _allCheck, which runs _fdb to copy them into the "dataR" preferences and
 * then _main, which shows a tip and starts _onCreateMain. Three seconds later _onCreateMain checks
 * the installed game package against the config's version and either opens HomeActivity through
 * _startHome or fills the in-layout message card. Timer tasks and callbacks share two flags:
 * startupEnded at 1 stops every pending startup step, and openHome must be true for HomeActivity
 * to open. A chain of watchdog timers tries the mirror and finally shows a connection error dialog
 * if startup stalls.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * One Timer thread runs every delayed step. Each task posts its work back with runOnUiThread
	 * because Timer callbacks run off the main thread and touch views.
	 */
	private Timer _timer = new Timer();
	
	private FloatingActionButton _fab;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private ImageView imageicon;
	private LinearLayout linear6;
	private EditText edittext0;
	private EditText edittext1;
	private ProgressBar progressbar2;
	private ImageView imageview2;
	private TextView textview1;
	private ScrollView vscroll1;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private TextView D_title;
	private LinearLayout d_linearUpTitle;
	private TextView D_message;
	private WebView webview1;
	private Button d_button_playVideo;
	private MaterialButton materialbutton1;
	private LinearLayout linear10;
	private TextView d_text_button_right;
	private MaterialButton materialbutton3;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private String placementId = "";
	private boolean testMode = false;
	private AlertDialog.Builder d;
	private String msg = "";
	private String unityGameID = "";
	private RequestNetwork rn;
	private RequestNetwork.RequestListener _rn_request_listener;
	private Intent i = new Intent();
	private AlertDialog.Builder dd;
	private String addon = "";
	private String tc = "";
	private String map = "";
	private String version = "";
	/**
	 * Used as a 0/1 flag. It is 0 while startup is in progress. It becomes 1 when the game check
	 * runs, when the game is missing, or in onDestroy, and every timer step and _main check it
	 * before acting.
	 */
	private double startupEnded = 0;
	/**
	 * Holds all persisted state. Config values go in under "01".."45", and flags such as
	 * "notifica", "z" and "oldFolderSite" live here too.
	 */
	private SharedPreferences dataR;
	private ObjectAnimator oa = new ObjectAnimator();
	private LinearLayout bg;
	/**
	 * Config record keyed "01".."44", plus "URLJOINBET" and "imgGameChangelog". It is rebuilt on
	 * each delivery. _fdb calls toString on each of these keys.
	 */
	private HashMap<String, Object> data = new HashMap<>();
	/**
	 * Set true once a config record has been parsed from either source. The 3 s watchdog reads it
	 * to decide whether to try the mirror, and Firebase cancellation clears it.
	 */
	private boolean dataTrue = false;
	private DatabaseReference fdbpush = _firebase.getReference("fdbpush");
	private ChildEventListener _fdbpush_child_listener;
	private double val = 0;
	/**
	 * Set to 1 by _checkStorageEnabled when read permission is held; any other value makes
	 * _startHome close the app.
	 */
	private double access = 0;
	private TimerTask timer;
	private TimerTask noconnecttime;
	private boolean desconnect = false;
	private TimerTask timeChecker;
	private boolean q = false;
	private String moVal0 = "";
	private String maVal0 = "";
	private String moVal1 = "";
	private String maVal1 = "";
	private String oldFolderSite = "";
	private String output = "";
	private String idApp = "";
	private String installedGameVersion = "";
	private String latestGameVersion = "";
	private String urlGameValue = "";
	private String text_a1 = "";
	private String text_a2 = "";
	private double isT = 0;
	private String text_a3 = "";
	private String videoCode = "";
	/**
	 * Becomes true when _dialogD or _dialogD2 fills the message card; the 10 s watchdog then skips
	 * its hint snackbar.
	 */
	private boolean messageFN = false;
	private double mainsnackbar = 0;
	private HashMap<String, Object> data0 = new HashMap<>();
	/**
	 * Gate for the HomeActivity launch in _startHome. The hidden-field shortcut clears it so only
	 * one next screen opens.
	 */
	private boolean openHome = false;
	private Calendar cal = Calendar.getInstance();
	private boolean RealTime = false;
	private Intent iotime = new Intent();
	
	/**
	 * Order matters here: views are bound and listeners registered before the permission check, so
	 * the Firebase listener is already attached while the permission request is pending.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		
		// Both storage permissions must be not denied for startup to go on directly. Otherwise
		// code 1000 is requested and onRequestPermissionsResult continues.
		if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
			initializeLogic();
		}
		else {
			ActivityCompat.requestPermissions(MainActivity.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
	}
	
	/**
	 * Request 1000 runs initializeLogic whatever the grant results are. If the user refused on API
	 * 23+, _checkStorageEnabled inside it then closes the app.
	 */
	@Override
	public void onRequestPermissionsResult(int _requestCode, final String[] _permissions, final int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Binds every view and builds the dialogs, preferences and network helper. It wires the mirror
	 * and hidden-field watchers and the WebView handlers, and attaches the Firebase config
	 * listener.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		linear5 = findViewById(R.id.linear5);
		imageicon = findViewById(R.id.imageicon);
		linear6 = findViewById(R.id.linear6);
		edittext0 = findViewById(R.id.edittext0);
		edittext1 = findViewById(R.id.edittext1);
		progressbar2 = findViewById(R.id.progressbar2);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear8 = findViewById(R.id.linear8);
		linear9 = findViewById(R.id.linear9);
		D_title = findViewById(R.id.D_title);
		d_linearUpTitle = findViewById(R.id.d_linearUpTitle);
		D_message = findViewById(R.id.D_message);
		webview1 = findViewById(R.id.webview1);
		// The video button and _dialogD load an HTML page with an iframe into this WebView, which
		// is why scripts and zoom are enabled.
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		d_button_playVideo = findViewById(R.id.d_button_playVideo);
		materialbutton1 = findViewById(R.id.materialbutton1);
		linear10 = findViewById(R.id.linear10);
		d_text_button_right = findViewById(R.id.d_text_button_right);
		materialbutton3 = findViewById(R.id.materialbutton3);
		dataR = getSharedPreferences("dataR", Activity.MODE_PRIVATE);
		d = new AlertDialog.Builder(this);
		dd = new AlertDialog.Builder(this);
		rn = new RequestNetwork(this);
		
		// This is the mirror path. BackTask writes the fetched page text into this hidden field,
		// and this watcher parses it only when both the "URLJOINBET" and "URL2dialog" markers are
		// present. A failed fetch writes an exception message, which lacks the markers and is
		// ignored.
		edittext0.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSequence, int _start, int _before, int _count) {
				String aq = _charSequence.toString();
				if (aq.contains("\"URLJOINBET\":") && aq.contains("\"URL2dialog\":")) {
					data0 = new HashMap<>();
					// Gson maps the JSON object to String keys with Object values. A JSON number
					// arrives as a Double, so a numeric 3 would turn into "3.0" once toString is
					// applied below.
					data0 = new Gson().fromJson(aq, new TypeToken<HashMap<String, Object>>(){}.getType());
					// These two are kept outside `data`. _moredata persists version, and
					// _isGameInstalled compares latestGameVersion with the installed versionName.
					version = data0.get("version").toString();
					latestGameVersion = data0.get("versionG").toString();
					// This name-to-number mapping must stay identical to the one in onChildAdded.
					// _fdb saves keys "01".."44" under the same numbers, and later reads such as
					// the notification in _onCreateMain depend on them.
					data = new HashMap<>();
					data.put("URLJOINBET", data0.get("URLJOINBET").toString());
					data.put("imgGameChangelog", data0.get("imgGameChangelog").toString());
					data.put("01", data0.get("URL2dialog").toString());
					data.put("02", data0.get("URLLogoImage").toString());
					data.put("03", data0.get("URLVidAlert").toString());
					data.put("04", data0.get("A_code1").toString());
					data.put("05", data0.get("URLcof").toString());
					data.put("06", data0.get("URLfaceb").toString());
					data.put("07", data0.get("URLhelpus").toString());
					data.put("08", data0.get("A_code3").toString());
					data.put("09", data0.get("A_code2").toString());
					data.put("10", data0.get("URLtournaments").toString());
					data.put("11", data0.get("URLvidAlert").toString());
					data.put("12", data0.get("URLwebHome").toString());
					data.put("13", data0.get("URLyoutube").toString());
					data.put("14", data0.get("UploadIsAvariable").toString());
					data.put("15", data0.get("adsActive").toString());
					data.put("16", data0.get("homeDialog").toString());
					data.put("17", data0.get("homeDialogMessage").toString());
					data.put("18", data0.get("homeDialogMessage2").toString());
					data.put("19", data0.get("homeDialogOk").toString());
					data.put("20", data0.get("homeDialogURL").toString());
					data.put("21", data0.get("homeDialogURLtext").toString());
					data.put("22", data0.get("notificationDataVariable").toString());
					data.put("23", data0.get("notificationTitle").toString());
					data.put("24", data0.get("notiftyAddon").toString());
					data.put("25", data0.get("notifyMap").toString());
					data.put("26", data0.get("notifyTc").toString());
					data.put("27", data0.get("notifyme1").toString());
					data.put("28", data0.get("notifyme2").toString());
					data.put("29", data0.get("pageReText").toString());
					data.put("30", data0.get("pageRebuild").toString());
					data.put("31", data0.get("pageRebuildURL").toString());
					data.put("32", data0.get("sendMode").toString());
					data.put("33", data0.get("sendMode1a").toString());
					data.put("34", data0.get("sendMode1b").toString());
					data.put("35", data0.get("sendMode1c").toString());
					data.put("36", data0.get("sendMode2a").toString());
					data.put("37", data0.get("sendMode2b").toString());
					data.put("38", data0.get("sendMode2c").toString());
					data.put("39", data0.get("url3method").toString());
					data.put("40", data0.get("vidand10").toString());
					data.put("41", data0.get("vidand9").toString());
					data.put("42", data0.get("z0gameCode").toString());
					data.put("43", data0.get("z1helplink1").toString());
					data.put("44", data0.get("z1helplink2").toString());
					// The flag is set before _allCheck so the 3 s watchdog, if it runs after this,
					// does not start a second mirror fetch.
					dataTrue = true;
					_allCheck();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSequence, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSequence, int _start, int _before, int _count) {
				// Typing this exact text into the hidden field skips startup and opens
				// VideosActivity. openHome is cleared first so a pending _startHome cannot also
				// launch HomeActivity.
				if (_charSequence.toString().equals("com.Ixbevia.Label.Apps")) {
					openHome = false;
					i.setClass(getApplicationContext(), VideosActivity.class);
					startActivity(i);
					finish();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSequence, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// A long press reveals the hidden shortcut field. initializeLogic hides it on every launch
		// after the first.
		textview1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				edittext1.setVisibility(View.VISIBLE);
				return true;
			}
		});
		
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		webview1.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progressValue) {
				
			}
		});
		
		// Queues each WebView download with the system DownloadManager into the public Downloads
		// folder, named from the URL, content disposition and MIME type. The page's cookies and
		// user agent are passed along so requests that depend on a session still succeed.
		webview1.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				request.addRequestHeader("cookie",CookieManager.getInstance().getCookie(url));
				request.addRequestHeader("User-Agent",userAgent);
				request.setDescription("Downloading file...");
				request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,URLUtil.guessFileName(url, contentDisposition, mimetype));
				DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				dm.enqueue(request);
				showMessage("Downloading File....");
				// A new receiver is registered for each download. It reacts to the first
				// completion broadcast it receives and then unregisters itself.
				BroadcastReceiver onComplete = new BroadcastReceiver() {
					public void onReceive(Context ctxt, Intent intent) {
						showMessage("Download Complete!");
						unregisterReceiver(this);
					}
				};
				registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			}
		});
		
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		
		// Loads a fixed HTML page, built as a data URL, that holds one embedded video frame.
		d_button_playVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				webview1.loadUrl("data:text/html,".concat("<!DOCTYPE html>\n<html>\n<body>\n\u200b\n<iframe width=\"300\" height=\"600\" src=\"https://www.youtube.com/embed/ThvETLiNZWg\">\n</iframe>\n\u200b\n</body>\n</html>\n\u200b"));
			}
		});
		
		// Goes straight to the home launch. It is still bound by the access and openHome checks
		// inside _startHome.
		materialbutton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_startHome();
			}
		});
		
		// Firebase calls onChildAdded once for each existing child when the listener attaches and
		// again for each new child. With several children, each one overwrites `data` and reruns
		// _allCheck, so the last one delivered wins.
		_fdbpush_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				// GenericTypeIndicator lets the snapshot be read as a typed HashMap despite Java
				// generic erasure.
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				data = new HashMap<>();
				version = _childValue.get("version").toString();
				latestGameVersion = _childValue.get("versionG").toString();
				data.put("URLJOINBET", _childValue.get("URLJOINBET").toString());
				data.put("imgGameChangelog", _childValue.get("imgGameChangelog").toString());
				data.put("01", _childValue.get("URL2dialog").toString());
				data.put("02", _childValue.get("URLLogoImage").toString());
				data.put("03", _childValue.get("URLVidAlert").toString());
				data.put("04", _childValue.get("A_code1").toString());
				data.put("05", _childValue.get("URLcof").toString());
				data.put("06", _childValue.get("URLfaceb").toString());
				data.put("07", _childValue.get("URLhelpus").toString());
				data.put("08", _childValue.get("A_code3").toString());
				data.put("09", _childValue.get("A_code2").toString());
				data.put("10", _childValue.get("URLtournaments").toString());
				data.put("11", _childValue.get("URLvidAlert").toString());
				data.put("12", _childValue.get("URLwebHome").toString());
				data.put("13", _childValue.get("URLyoutube").toString());
				data.put("14", _childValue.get("UploadIsAvariable").toString());
				data.put("15", _childValue.get("adsActive").toString());
				data.put("16", _childValue.get("homeDialog").toString());
				data.put("17", _childValue.get("homeDialogMessage").toString());
				data.put("18", _childValue.get("homeDialogMessage2").toString());
				data.put("19", _childValue.get("homeDialogOk").toString());
				data.put("20", _childValue.get("homeDialogURL").toString());
				data.put("21", _childValue.get("homeDialogURLtext").toString());
				data.put("22", _childValue.get("notificationDataVariable").toString());
				data.put("23", _childValue.get("notificationTitle").toString());
				data.put("24", _childValue.get("notiftyAddon").toString());
				data.put("25", _childValue.get("notifyMap").toString());
				data.put("26", _childValue.get("notifyTc").toString());
				data.put("27", _childValue.get("notifyme1").toString());
				data.put("28", _childValue.get("notifyme2").toString());
				data.put("29", _childValue.get("pageReText").toString());
				data.put("30", _childValue.get("pageRebuild").toString());
				data.put("31", _childValue.get("pageRebuildURL").toString());
				data.put("32", _childValue.get("sendMode").toString());
				data.put("33", _childValue.get("sendMode1a").toString());
				data.put("34", _childValue.get("sendMode1b").toString());
				data.put("35", _childValue.get("sendMode1c").toString());
				data.put("36", _childValue.get("sendMode2a").toString());
				data.put("37", _childValue.get("sendMode2b").toString());
				data.put("38", _childValue.get("sendMode2c").toString());
				data.put("39", _childValue.get("url3method").toString());
				data.put("40", _childValue.get("vidand10").toString());
				data.put("41", _childValue.get("vidand9").toString());
				data.put("42", _childValue.get("z0gameCode").toString());
				data.put("43", _childValue.get("z1helplink1").toString());
				data.put("44", _childValue.get("z1helplink2").toString());
				dataTrue = true;
				_allCheck();
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			// A refused or failed listen marks the server down in preferences, clears dataTrue and
			// falls back to the mirror page.
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				dataR.edit().putString("serverStats", "false").commit();
				dataTrue = false;
				_startServer2();
			}
		};
		fdbpush.addChildEventListener(_fdbpush_child_listener);
		
		_rn_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	/**
	 * Runs only once permissions are settled. It prepares the screen, resets the startup flags,
	 * checks storage access and starts the watchdog timer chain.
	 */
	private void initializeLogic() {
		_setFullscreen();
		// "fy" marks that a first launch has happened. The first run only records it, and every
		// later run hides the shortcut field.
		if (dataR.getString("fy", "").equals("")) {
			dataR.edit().putString("fy", "fy").commit();
		}
		else {
			edittext1.setVisibility(View.GONE);
		}
		imageicon.animate().setDuration(2000).rotation(360);
		dataR.edit().putString("serverStats", "true").commit();
		// _custom_fab must come before _Show because it is what assigns bg; reversing them leaves
		// bg null.
		_custom_fab();
		_Show(true);
		// Refreshes the ad-free period counters stored in preferences.
		_noValAd(false);
		_fab.hide();
		// These reset the startup state. startupEnded 0 means the startup flow is still active, and
		// openHome true lets _startHome open HomeActivity.
		version = "";
		startupEnded = 0;
		openHome = true;
		// Sets access before any timer can reach _startHome.
		_checkStorageEnabled();
		// This is a chain of three timers at 3 s, then 7 s, then 10 s, about 20 s in all. At 3 s
		// the mirror is tried if no data has arrived. At 10 s a hint is shown unless a message
		// screen is up. At 20 s, if startupEnded is still 0, the connection error dialog opens.
		noconnecttime = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!dataTrue) {
							_startServer2();
						}
						// The same field is reassigned for each stage, so the cancel in the third
						// stage refers to the task that is running.
						noconnecttime = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (!messageFN) {
											_Snackbar(linear6, "The app does not run, try using a vpn app to unblock this in your country.");
										}
										noconnecttime = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// startupEnded becomes 1 once the game
														// check has run or the app is leaving, so
														// this error only fires while startup is
														// still stalled.
														if (startupEnded == 0) {
															noconnecttime.cancel();
															// Stored so other code reading "dataR" can tell that
															// startup ended in a connection error.
															dataR.edit().putString("errorConnect", "true").commit();
															_dialogNoCommection("Connection Error", "Please check your connectivity ...", "Exit app");
														}
													}
												});
											}
										};
										_timer.schedule(noconnecttime, 10000);
									}
								});
							}
						};
						_timer.schedule(noconnecttime, 7000);
					}
				});
			}
		};
		_timer.schedule(noconnecttime, 3000);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The app is leaving: startupEnded 1 ends the startup steps that are still pending, and the
		// config listener is let go.
		startupEnded = 1;
		fdbpush.removeEventListener(_fdbpush_child_listener);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			
			default:
			break;
		}
	}
	
	/**
	 * Posts one notification with id 1, so each call replaces the previous one. On API 26+ the "id
	 * 1" channel is created first, which the platform ignores when it already exists. The inbox
	 * style shows an empty line, _info and _creator, with _pick as summary and _title as expanded
	 * title.
	 */
	public void _Notify(final String _title, final String _pick, final String _info, final String _creator, final String _link1, final String _link2, final String _link3) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel("id 1", "Channel name 1", NotificationManager.IMPORTANCE_MAX);
			channel.setDescription("Notification channel");
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		};
		
		androidx.core.app.NotificationCompat.InboxStyle style = new 
		// Create a (multiple line) big text style:
		androidx.core.app.NotificationCompat.InboxStyle();
		// Add text for each line:
		
		style.addLine("");
		style.addLine(_info);
		style.addLine(_creator);
		
		// Use a summary:
		style.setSummaryText(_pick);
		style.setBigContentTitle(_title);
		
		Intent notify1 = new Intent(this, AddonActivity.class);
		Intent notify2 = new Intent(this, TotalcActivity.class);
		Intent notify3 = new Intent(this, MapsActivity.class);
		
		// Only the first action starts a fresh task that clears the old one; the other two use
		// default flags.
		notify1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		
		// All three use request code 0, but their intents target different activities, so the
		// system keeps them as three distinct PendingIntents.
		PendingIntent pendingIntent1 = PendingIntent.getActivity(this, 0, notify1, 0);
		PendingIntent pendingIntent2 = PendingIntent.getActivity(this, 0, notify2, 0);
		PendingIntent pendingIntent3 = PendingIntent.getActivity(this, 0, notify3, 0);
		
		androidx.core.app.NotificationCompat.Builder builder = 
		new NotificationCompat.Builder(this, "id 1")
		
		.setSmallIcon(R.drawable.appicon_01)
		.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
		
		.setContentTitle(_pick)
		.setContentText(_info)
		.setPriority(NotificationCompat.PRIORITY_MAX)
		.setStyle(style)
		.addAction(R.drawable.appicon_09, _link1, pendingIntent1)
		.addAction(R.drawable.appicon_10, _link2, pendingIntent2)
		.addAction(R.drawable.appicon_08, _link3, pendingIntent3)
		
		.setAutoCancel(true); 
		NotificationManagerCompat notificationManager1 = NotificationManagerCompat.from(this);
		notificationManager1.notify(1, builder.build());
	}
	
	/**
	 * Shows the loading views, drops the icon from -1500 px to 240 px translationY over 3 s, and
	 * creates the mod and map folders. Folder paths must already be set by _allCheck, which is
	 * true on its call path through _fdb and _main.
	 */
	public void _onCreateMain() {
		// startupEnded == 1 means the game check has already run or the app is leaving, so startup
		// is not restarted.
		if (!(startupEnded == 1)) {
			progressbar2.setVisibility(View.VISIBLE);
			imageview2.setVisibility(View.VISIBLE);
			textview1.setVisibility(View.VISIBLE);
			oa.setTarget(imageicon);
			oa.setPropertyName("translationY");
			oa.setFloatValues(-1500,240);
			oa.setDuration(3000);
			oa.setInterpolator(new DecelerateInterpolator());
			oa.start();
			dataR.edit().putString("fileDrawer", "true").commit();
			_makefolders();
			// Each call schedules its own 3 s task, matching the animation length. When several
			// config deliveries arrive, only the first task to find startupEnded at 0 goes on to
			// the game check.
			timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (startupEnded == 0) {
								timer.cancel();
								isT = 0;
								dataR.edit().putString("0z", ".blogspot.com/").commit();
								// Keys map to the config as follows: "23" notificationTitle, "22"
								// notificationDataVariable, "27" notifyme1, "28" notifyme2, "24"
								// notiftyAddon, "26" notifyTc, "25" notifyMap. The notification
								// fires only when "notifica" is "true", which _moredata sets by
								// default, and "chekH" is non-empty.
								if (dataR.getString("notifica", "").equals("true")) {
									if (!dataR.getString("chekH", "").equals("")) {
										_Notify(dataR.getString("23", ""), dataR.getString("22", ""), dataR.getString("27", ""), dataR.getString("28", ""), dataR.getString("24", ""), dataR.getString("26", ""), dataR.getString("25", ""));
									}
								}
								if (q) {
									i.setClass(getApplicationContext(), VideosActivity.class);
									startActivity(i);
									finish();
								}
								else {
									_isGameInstalled();
								}
							}
						}
					});
				}
			};
			_timer.schedule(timer, 3000);
		}
	}
	
	
	/**
	 * Always writes authfold and sets desconnect, but builds a dialog only for the "Exit app"
	 * label. The "Retry" call from _Uninstall_app therefore shows nothing. The dialog cannot be
	 * cancelled, so the user must choose a button.
	 */
	public void _dialogNoCommection(final String _title, final String _message, final String _button) {
		dataR.edit().putString("authfold", "yes").commit();
		desconnect = true;
		if (_button.equals("Exit app")) {
			dataR.edit().putString("isConnected", "false").commit();
			progressbar2.setVisibility(View.GONE);
			imageview2.setVisibility(View.GONE);
			textview1.setVisibility(View.GONE);
			d = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
			d.setTitle(_title);
			d.setIcon(R.drawable.no_connection);
			d.setMessage(_message);
			d.setPositiveButton("File Explorer", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// Stores "false" before opening the file screen, in contrast to _onCreateMain,
					// which stores "true".
					dataR.edit().putString("fileDrawer", "false").commit();
					i.setClass(getApplicationContext(), FileActivity.class);
					startActivity(i);
				}
			});
			d.setNeutralButton(_button, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					finishAffinity();
				}
			});
			// The game shortcut is offered only when "gameLoad" is "true" in preferences.
			if (dataR.getString("gameLoad", "").equals("true")) {
				d.setNegativeButton("Open Game", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						i.setClass(getApplicationContext(), ClashofwarfareActivity.class);
						startActivity(i);
					}
				});
			}
			d.create();
			d.setCancelable(false);
			d.show();
		}
	}
	
	
	public void _Snackbar(final View _view, final String _msg) {
		Snackbar.make(_view, _msg ,Snackbar.LENGTH_LONG).show();
	}
	
	
	/**
	 * If the given package has a launcher entry, the system uninstall screen opens and startup
	 * stops here. Otherwise startup continues with _onCreateMain.
	 */
	public void _Uninstall_app(final String _app_package) {
		if (getPackageManager().getLaunchIntentForPackage(_app_package) != null) {
			_dialogNoCommection("Old App detect", "Please uninstall old version", "Retry");
			Uri packageURI = Uri.parse("package:"+_app_package);
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
			startActivity(uninstallIntent);
		}
		else {
			_onCreateMain();
		}
	}
	
	
	/**
	 * Picks a tip index with SketchwareUtil.getRandom(1, 5). Each value from 1 to 5 maps to one
	 * snackbar on linear6, and tip 1 depends on "gameLoad". It then always proceeds to
	 * _onCreateMain while startup is active.
	 */
	public void _main() {
		if (!(startupEnded == 1)) {
			mainsnackbar = SketchwareUtil.getRandom(1, 5);
			if (mainsnackbar == 1) {
				if (dataR.getString("gameLoad", "").equals("true")) {
					_Snackbar(linear6, "Can you get the 3 rounds on the impossible level in Clash of Warfare?");
				}
				else {
					_Snackbar(linear6, "Tip: Open Clash of Warfare whit connection 1 time to able the game offline.");
				}
			}
			if (mainsnackbar == 2) {
				_Snackbar(linear6, "Remember that ads are essential for the app to continue working");
			}
			if (mainsnackbar == 3) {
				_Snackbar(linear6, "All downloadable files are analyzed in our antivirus.");
			}
			if (mainsnackbar == 4) {
				_Snackbar(linear6, "From android 5 to android 10 files are imported automatically, other versions must be imported manually.");
			}
			if (mainsnackbar == 5) {
				_Snackbar(linear6, "Zorvan-Xq is my developer!");
			}
			_onCreateMain();
		}
	}
	
	
	/**
	 * Called from initializeLogic, so access is settled before the timers can reach _startHome.
	 */
	public void _checkStorageEnabled() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			// Without either storage permission the app closes. access becomes 1 only when read
			// permission is granted; below API 23 the permissions are granted at install.
			if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
				finishAffinity();
			}
			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				access = 1;
			}
		}
		else {
			access = 1;
		}
	}
	
	
	/**
	 * Copies the config map to preferences under the same numbered keys, and "imgGameChangelog"
	 * under "45". "URLJOINBET" stays only in `data`, where _isGameInstalled reads it. Each commit
	 * writes to disk before returning.
	 */
	public void _fdb() {
		dataR.edit().putString("01", data.get("01").toString()).commit();
		dataR.edit().putString("02", data.get("02").toString()).commit();
		dataR.edit().putString("03", data.get("03").toString()).commit();
		dataR.edit().putString("04", data.get("04").toString()).commit();
		dataR.edit().putString("05", data.get("05").toString()).commit();
		dataR.edit().putString("06", data.get("06").toString()).commit();
		dataR.edit().putString("07", data.get("07").toString()).commit();
		dataR.edit().putString("08", data.get("08").toString()).commit();
		dataR.edit().putString("09", data.get("09").toString()).commit();
		dataR.edit().putString("10", data.get("10").toString()).commit();
		dataR.edit().putString("11", data.get("11").toString()).commit();
		dataR.edit().putString("12", data.get("12").toString()).commit();
		dataR.edit().putString("13", data.get("13").toString()).commit();
		dataR.edit().putString("14", data.get("14").toString()).commit();
		dataR.edit().putString("15", data.get("15").toString()).commit();
		dataR.edit().putString("16", data.get("16").toString()).commit();
		dataR.edit().putString("17", data.get("17").toString()).commit();
		dataR.edit().putString("18", data.get("18").toString()).commit();
		dataR.edit().putString("19", data.get("19").toString()).commit();
		dataR.edit().putString("20", data.get("20").toString()).commit();
		dataR.edit().putString("21", data.get("21").toString()).commit();
		dataR.edit().putString("22", data.get("22").toString()).commit();
		dataR.edit().putString("23", data.get("23").toString()).commit();
		dataR.edit().putString("24", data.get("24").toString()).commit();
		dataR.edit().putString("25", data.get("25").toString()).commit();
		dataR.edit().putString("26", data.get("26").toString()).commit();
		dataR.edit().putString("27", data.get("27").toString()).commit();
		dataR.edit().putString("28", data.get("28").toString()).commit();
		dataR.edit().putString("29", data.get("29").toString()).commit();
		dataR.edit().putString("30", data.get("30").toString()).commit();
		dataR.edit().putString("31", data.get("31").toString()).commit();
		dataR.edit().putString("32", data.get("32").toString()).commit();
		dataR.edit().putString("33", data.get("33").toString()).commit();
		dataR.edit().putString("34", data.get("34").toString()).commit();
		dataR.edit().putString("35", data.get("35").toString()).commit();
		dataR.edit().putString("36", data.get("36").toString()).commit();
		dataR.edit().putString("37", data.get("37").toString()).commit();
		dataR.edit().putString("38", data.get("38").toString()).commit();
		dataR.edit().putString("39", data.get("39").toString()).commit();
		dataR.edit().putString("40", data.get("40").toString()).commit();
		dataR.edit().putString("41", data.get("41").toString()).commit();
		dataR.edit().putString("42", data.get("42").toString()).commit();
		dataR.edit().putString("43", data.get("43").toString()).commit();
		dataR.edit().putString("44", data.get("44").toString()).commit();
		dataR.edit().putString("45", data.get("imgGameChangelog").toString()).commit();
		_moredata();
		// This runs on every config delivery, so a later Firebase child or the mirror can re-enter
		// _main until startupEnded reaches 1.
		if (!(startupEnded == 1)) {
			_main();
		}
	}
	
	
	/**
	 * Resets per-session flags on every config delivery and leaves user settings alone when they
	 * already hold a valid value. For example, "adVal" of "2" is kept, while "" or "3" becomes
	 * "1". "notifica" and "oldFolderSite" default to "true", and the others shown default to
	 * "false".
	 */
	public void _moredata() {
		dataR.edit().putString("version", version).commit();
		dataR.edit().putString("0a", "https://").commit();
		dataR.edit().putString("authfold", "yes").commit();
		dataR.edit().putString("sendFile", "").commit();
		dataR.edit().putString("getShare", "").commit();
		dataR.edit().putString("barGame", "false").commit();
		dataR.edit().putString("modfile", "false").commit();
		dataR.edit().putString("mapfile", "false").commit();
		dataR.edit().putString("isConnected", "true").commit();
		dataR.edit().putString("n3wes", "false").commit();
		dataR.edit().putString("backSha", "0").commit();
		dataR.edit().putString("vidCode", "").commit();
		dataR.edit().putString("s3arck", "").commit();
		dataR.edit().putString("imgset", "").commit();
		dataR.edit().putString("adcliked", "false").commit();
		dataR.edit().putString("ilegalExceptions", " ").commit();
		// Only an empty "fileDrawer" is defaulted. Once _onCreateMain or the error dialog has
		// written it, the value stays.
		if (dataR.getString("fileDrawer", "").equals("")) {
			dataR.edit().putString("fileDrawer", "false").commit();
		}
		if (dataR.getString("valsCoins", "").equals("")) {
			dataR.edit().putString("valsCoins", "0").commit();
		}
		if (!dataR.getString("snowInGame", "").equals("true")) {
			if (!dataR.getString("snowInGame", "").equals("false")) {
				dataR.edit().putString("snowInGame", "false").commit();
			}
		}
		if (!dataR.getString("tumb", "").equals("true")) {
			if (!dataR.getString("tumb", "").equals("false")) {
				dataR.edit().putString("tumb", "false").commit();
			}
		}
		if (!dataR.getString("notifica", "").equals("true")) {
			if (!dataR.getString("notifica", "").equals("false")) {
				dataR.edit().putString("notifica", "true").commit();
			}
		}
		if (!dataR.getString("adVal", "").equals("1")) {
			if (!dataR.getString("adVal", "").equals("2")) {
				dataR.edit().putString("adVal", "1").commit();
			}
		}
		if (!dataR.getString("fabSmoll", "").equals("true")) {
			if (!dataR.getString("fabSmoll", "").equals("false")) {
				dataR.edit().putString("fabSmoll", "false").commit();
			}
		}
		if (!dataR.getString("oldFolderSite", "").equals("true")) {
			if (!dataR.getString("oldFolderSite", "").equals("false")) {
				dataR.edit().putString("oldFolderSite", "true").commit();
			}
		}
	}
	
	
	/**
	 * Builds two folder pairs: one in the app's own folder under external storage, and one in the
	 * game package's files directory. _makefolders uses the first pair when "oldFolderSite" is
	 * "true" and the second otherwise, so these must be set before it runs.
	 */
	public void _allCheck() {
		moVal0 = FileUtil.getExternalStorageDir().concat("/rustedWarfare/units");
		maVal0 = FileUtil.getExternalStorageDir().concat("/rustedWarfare/maps");
		moVal1 = FileUtil.getExternalStorageDir().concat("/Android/data/com.corrodinggames.rts/files/units");
		maVal1 = FileUtil.getExternalStorageDir().concat("/Android/data/com.corrodinggames.rts/files/maps");
		_fdb();
	}
	
	
	/**
	 * Shows bg by sliding it up 50 dp while fading from transparent to opaque over 200 ms. bg must
	 * have been created by _custom_fab.
	 */
	public void _Show(final boolean _show) {
		if (_show) {
			bg.setVisibility(View.VISIBLE);
			bg.setTranslationY((int)getDip(50));
			bg.setAlpha(0);
			bg.animate().setDuration(200).alpha(1).translationY(0);
		}
		else {
			bg.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Here the color string must include the leading '#', unlike _CustomToastHexPoss, which adds
	 * it.
	 */
	public void _SetRadiusToView(final View _view, final double _radius, final String _colorHex) {
		android.graphics.drawable.GradientDrawable radiussotroke = new android.graphics.drawable.GradientDrawable();
		radiussotroke.setColor(Color.parseColor(_colorHex));
		radiussotroke.setCornerRadius((int) _radius);
		_view.setBackground(radiussotroke);
	}
	
	
	/**
	 * Inflates the "bgs" layout, detaches its fabsMain view from the inflated parent and adds it
	 * beside the FAB. A view can have only one parent, so the detach must come first or addView
	 * throws.
	 */
	public void _custom_fab() {
		View rl = getLayoutInflater().inflate(R.layout.bgs, null);
		bg = rl.findViewById(R.id.fabsMain);
		_Remove(bg);
		
		((ViewGroup)_fab.getParent()).addView(bg);
	}
	
	
	/**
	 * The view must already have a parent, because getParent is cast and used directly.
	 */
	public void _Remove(final View _view) {
		((ViewGroup)_view.getParent()).removeView(_view);
	}
	
	
	/**
	 * Both folders and their .nomedia markers present means nothing to do. Otherwise each missing
	 * folder is created with an empty .nomedia file. For example, with units present but maps
	 * absent, only maps and its marker are created, and an existing folder without a marker is
	 * left as is.
	 */
	public void _makefolders() {
		if (dataR.getString("oldFolderSite", "").equals("true")) {
			if (FileUtil.isExistFile(moVal0) && FileUtil.isExistFile(maVal0) && FileUtil.isExistFile(moVal0.concat("/.nomedia")) && FileUtil.isExistFile(maVal0.concat("/.nomedia"))) {
				//mods y maps existentes
			}
			else {
				if (FileUtil.isExistFile(moVal0)) {
					
				}
				else {
					FileUtil.makeDir(moVal0);
					FileUtil.writeFile(moVal0.concat("/.nomedia"), "");
				}
				if (FileUtil.isExistFile(maVal0)) {
					
				}
				else {
					FileUtil.makeDir(maVal0);
					FileUtil.writeFile(maVal0.concat("/.nomedia"), "");
				}
			}
		}
		else {
			if (FileUtil.isExistFile(moVal1) && FileUtil.isExistFile(maVal1) && FileUtil.isExistFile(moVal1.concat("/.nomedia")) && FileUtil.isExistFile(maVal1.concat("/.nomedia"))) {
				
			}
			else {
				if (FileUtil.isExistFile(moVal1)) {
					
				}
				else {
					FileUtil.makeDir(moVal1);
					FileUtil.writeFile(moVal1.concat("/.nomedia"), "");
				}
				if (FileUtil.isExistFile(maVal1)) {
					
				}
				else {
					FileUtil.makeDir(maVal1);
					FileUtil.writeFile(maVal1.concat("/.nomedia"), "");
				}
			}
		}
		// An empty "isDownNormal" gets the stored default "29".
		if (dataR.getString("isDownNormal", "").equals("")) {
			dataR.edit().putString("isDownNormal", "29").commit();
		}
	}
	
	
	public void _extra() {
		
	}
	
	
	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which this
	 * maps to false.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
	
	
	/**
	 * Works like _isGameInstalled but only records the installed version when the game is present.
	 * When it is missing, it shows the message card and finishes the activity.
	 */
	public void _isGameValue() {
		idApp = "com.corrodinggames.rts";
		urlGameValue = "https://play.google.com/store/apps/details?id=com.corrodinggames.rts";
		if (appInstalledOrNot(idApp)) {
			PackageManager manager = getPackageManager();
			PackageInfo info;
			try {
				info = manager.getPackageInfo(idApp, PackageManager.GET_ACTIVITIES);
				installedGameVersion = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
		} else {
			// startupEnded is set before the dialog opens so the pending timers skip their startup
			// steps.
			startupEnded = 1;
			_dialogD2();
			finish();
		}
	}
	
	
	/**
	 * Mode 1 shows the custom toast at the top of the screen, mode 2 at the default position, and
	 * any other mode shows nothing. Colors are given without '#', so "FFFFFF" becomes "#FFFFFF".
	 */
	public void _CustomToastHexPoss(final double _mode, final String _bgHex, final String _text_colorHex, final String _text_message) {
		if (_mode == 1) {
			TextView textview = new TextView(MainActivity.this);
			textview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textview.setTextColor(Color.parseColor("#".concat(_text_colorHex)));
			textview.setGravity(Gravity.CENTER);
			textview.setText(_text_message);
			LinearLayout layout = new LinearLayout(MainActivity.this);
			android.graphics.drawable.GradientDrawable ly = new android.graphics.drawable.GradientDrawable();
			ly.setColor(Color.parseColor("#".concat(_bgHex)));
			ly.setStroke((int)getDip(2),Color.parseColor("#".concat(_text_colorHex)));
			ly.setCornerRadius(6f);
			layout.setBackground(ly);
			layout.setPadding((int)getDip(8), (int)getDip(8), (int)getDip(8),(int)getDip(8));
			layout.addView(textview);
			Toast toastMessage = Toast.makeText(getApplicationContext(),"",Toast.LENGTH_SHORT);
			toastMessage.setView(layout);
			toastMessage.setGravity(Gravity.TOP,0,0);
			toastMessage.show();
		}
		if (_mode == 2) {
			TextView textview = new TextView(MainActivity.this);
			textview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textview.setTextColor(Color.parseColor("#".concat(_text_colorHex)));
			textview.setGravity(Gravity.CENTER);
			textview.setText(_text_message);
			LinearLayout layout = new LinearLayout(MainActivity.this);
			android.graphics.drawable.GradientDrawable ly = new android.graphics.drawable.GradientDrawable();
			ly.setColor(Color.parseColor("#".concat(_bgHex)));
			ly.setStroke((int)getDip(2),Color.parseColor("#".concat(_text_colorHex)));
			ly.setCornerRadius(6f);
			layout.setBackground(ly);
			layout.setPadding((int)getDip(8), (int)getDip(8), (int)getDip(8),(int)getDip(8));
			layout.addView(textview);
			Toast toastMessage = Toast.makeText(getApplicationContext(),"",Toast.LENGTH_SHORT);
			toastMessage.setView(layout);
			toastMessage.show();
		}
	}
	
	
	/**
	 * Turns the layout into a message card: linear2 is hidden and linear3 gets a green rounded,
	 * raised background. The button opens _butoon3 with ACTION_VIEW and finishes. messageFN is set
	 * so the watchdog hint is not shown over the card.
	 */
	public void _dialogD(final String _title, final String _message, final String _img_url, final String _button, final String _butoon3) {
		messageFN = true;
		linear2.setVisibility(View.GONE);
		_Customizar(linear3, "#03a37d", 20, 10);
		webview1.setBackgroundColor(0xFF03A37D);
		D_title.setText(_title);
		D_message.setText(_message);
		materialbutton1.setText(_button);
		materialbutton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setData(Uri.parse(_butoon3));
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
				finish();
			}
		});
		if (_title.equals("GAME OUTDATED !")) {
			// videoCode is computed here but the page loads a fixed embed, so _img_url does not
			// change what is shown.
			videoCode = _img_url.replace("https://youtu.be/", "");
			D_message.setText(D_message.getText().toString().concat("\n\nPlease see this video tutorial: How join a beta tester."));
			webview1.loadUrl("data:text/html,".concat("<!DOCTYPE html>\n<html>\n<body>\n\u200b\n<iframe width=\"300\" height=\"600\" src=\"https://www.youtube.com/embed/ThvETLiNZWg\">\n</iframe>\n\u200b\n</body>\n</html>\n\u200b"));
		}
		else {
			webview1.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * The last argument is applied as elevation, not as a stroke width.
	 */
	public void _Customizar(final View _target, final String _bgcolor, final double _borderradius, final double _bordersize) {
		android.graphics.drawable.GradientDrawable _drawable = new android.graphics.drawable.GradientDrawable();
		_drawable.setColor(Color.parseColor(_bgcolor));
		_drawable.setCornerRadius((int)_borderradius);
		_target.setBackground(_drawable);
		_target.setElevation((int)_bordersize);
	}
	
	
	/**
	 * Fills the message card for a missing game. The video and its label are hidden, and the
	 * button opens the store page held in urlGameValue, which the caller sets first.
	 */
	public void _dialogD2() {
		messageFN = true;
		linear2.setVisibility(View.GONE);
		_Customizar(linear3, "#03a37d", 20, 10);
		D_title.setText("Game no found");
		D_message.setText("The game whit id (com.corrodinggames.rts) was not found"+"\n"+"\n"+"If you already have the game (Rusted Warfare) it must be a game without a license or with a different id, please consider buy the Full version of Rusted Warfare at the Play Store store.");
		webview1.setVisibility(View.GONE);
		d_button_playVideo.setVisibility(View.GONE);
		d_text_button_right.setText("");
		materialbutton1.setText("GET GAME HERE");
		materialbutton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.setAction(Intent.ACTION_VIEW);
				i.setData(Uri.parse(urlGameValue));
				startActivity(i);
				finish();
			}
		});
	}
	
	
	/**
	 * Compares version strings exactly. For example, latest "1.15" with installed "1.15" opens
	 * home, while "1.15" against "1.14" shows the outdated card with the config's URLJOINBET link.
	 */
	public void _isGameInstalled() {
		idApp = "com.corrodinggames.rts";
		urlGameValue = "https://play.google.com/store/apps/details?id=com.corrodinggames.rts";
		if (appInstalledOrNot(idApp)) {
			PackageManager manager = getPackageManager();
			PackageInfo info;
			try {
				info = manager.getPackageInfo(idApp, PackageManager.GET_ACTIVITIES);
				installedGameVersion = info.versionName;
				// startupEnded = 1 ends the connection-error watchdog once the game is found.
				startupEnded = 1;
				// Only an empty value is defaulted here. On the config path _moredata has already
				// turned any value other than true or false into "true".
				if (dataR.getString("oldFolderSite", "").equals("")) {
					dataR.edit().putString("oldFolderSite", "true").commit();
				}
				if (latestGameVersion.equals(installedGameVersion)) {
					_startHome();
				}
				else {
					_dialogD("GAME OUTDATED !", "You have a old game Version, the last game version is (v".concat(latestGameVersion.concat(") but you have (v".concat(installedGameVersion.concat("), the game may have beta updates, you can see all changes of the game in play store, I recommend updating the game so you can completely enjoy the content of the community and the game itself")))), data.get("URLJOINBET").toString(), "Update Game Here", urlGameValue);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		} else {
			startupEnded = 1;
			_dialogD2();
		}
	}
	
	
	/**
	 * Requires access 1, otherwise it closes the app. If "z" holds "z", it saves the config
	 * version for display and opens home. Otherwise it stores a space in "z", saves the splash
	 * text as the version, and opens home only when automatic date and time is on; if it is off,
	 * ChechActivity opens instead.
	 */
	public void _startHome() {
		if (access == 1) {
			if (dataR.getString("z", "").equals("z")) {
				dataR.edit().putString("versionDisp", version).commit();
				if (openHome) {
					i.setClass(getApplicationContext(), HomeActivity.class);
					startActivity(i);
					finish();
				}
			}
			else {
				// In this class "z" is only ever written as a space, so the time-setting branch is
				// the one taken here on every start.
				dataR.edit().putString("z", " ").commit();
				dataR.edit().putString("versionDisp", textview1.getText().toString()).commit();
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
					// AUTO_TIME is 1 when the device takes its time from the network; it moved
					// from System to Global settings in API 17.
					RealTime = android.provider.Settings.Global.getInt(getApplicationContext().getContentResolver(),android.provider.Settings.Global.AUTO_TIME, 0) == 1;
				} else {
					RealTime = android.provider.Settings.System.getInt(getApplicationContext().getContentResolver(),android.provider.Settings.System.AUTO_TIME, 0) == 1;
				}
				if (RealTime) {
					if (openHome) {
						i.setClass(getApplicationContext(), HomeActivity.class);
						startActivity(i);
						finish();
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Check that your date and time are correct !");
					iotime.setClass(getApplicationContext(), ChechActivity.class);
					startActivity(iotime);
					finish();
				}
			}
		}
		else {
			SketchwareUtil.showMessage(getApplicationContext(), "Permision danied");
			finishAffinity();
		}
	}
	
	
	/**
	 * Can run more than once, from the 3 s watchdog and from Firebase cancellation. Each call
	 * starts its own fetch, and each fetch result is parsed through edittext0.
	 */
	public void _startServer2() {
		SketchwareUtil.showMessage(getApplicationContext(), "Error connecting a server\nTrying connect to server 2");
		new BackTask().execute(("https://appdata.example/RwD/DatabaseRwD.html").toString());
	}
	
	
	/**
	 * Any exception is swallowed so a styling failure never blocks startup. The second
	 * setSystemUiVisibility call replaces the flags set by the first, leaving immersive sticky
	 * mode with hidden navigation.
	 */
	public void _setFullscreen() {
		try {
			Window w = getWindow();
			w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(Color.TRANSPARENT);
			w.setNavigationBarColor(Color.parseColor("#000000"));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Tracks an ad-free period by day of year. The first run stores zeros. Later runs store end
	 * minus today's day number, e.g. end 40 on day 35 gives "5" and the period is kept; on day 40
	 * it gives "0" and on day 45 "-5", and both reset every field.
	 */
	public void _noValAd(final boolean _all) {
		if (dataR.getString("noAdVal", "").equals("")) {
			dataR.edit().putString("noAdVal", "false").commit();
			dataR.edit().putString("noAdValStart", "0").commit();
			dataR.edit().putString("noAdValEnd", "0").commit();
			dataR.edit().putString("noAdValDays", "0").commit();
		}
		else {
			cal = Calendar.getInstance();
			// The difference is cast to long before it is turned into a string, so it reads "5"
			// rather than "5.0" and the "0" and "-" checks below match.
			dataR.edit().putString("noAdValDays", String.valueOf((long)(Double.parseDouble(dataR.getString("noAdValEnd", "")) - Double.parseDouble(new SimpleDateFormat("DDD").format(cal.getTime()))))).commit();
			if (dataR.getString("noAdValDays", "").equals("0")) {
				dataR.edit().putString("noAdVal", "false").commit();
				dataR.edit().putString("noAdValStart", "0").commit();
				dataR.edit().putString("noAdValEnd", "0").commit();
				dataR.edit().putString("noAdValDays", "0").commit();
			}
			else {
				if (dataR.getString("noAdValDays", "").contains("-")) {
					dataR.edit().putString("noAdVal", "false").commit();
					dataR.edit().putString("noAdValStart", "0").commit();
					dataR.edit().putString("noAdValEnd", "0").commit();
					dataR.edit().putString("noAdValDays", "0").commit();
				}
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
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Inclusive at both ends: (1, 5) gives nextInt(5) + 1, a value from 1 to 5.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns only positions whose checked flag is true, as doubles, in the order of the sparse
	 * array's keys.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts a dp value to pixels using the current display density.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Fetches the mirror page off the main thread and hands the whole body to edittext0, whose
	 * watcher does the parsing.
	 */
	private class BackTask extends AsyncTask<String, Integer, String> {
		
		@Override
		protected void onPreExecute(){
			
		}
		
		@Override
		protected String doInBackground(String... params) {
			String s = "";
			// try-with-resources closes the reader and its stream on both success and failure.
			try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(params[0]).openStream()))) {
				String line;
				while ((line = br.readLine()) != null) {
					// Lines are joined without separators. JSON still parses because line breaks
					// between its tokens are only whitespace.
					s += line;
				}
			} catch (MalformedURLException e) {
				// On failure the exception text is returned in place of the body. Lacking the
				// config markers, it is ignored by the edittext0 watcher.
				s = e.getMessage();
			} catch (IOException e) {
				s = e.getMessage();
			} catch (Exception e) {
				s = e.toString();
			}
			return s;
		}
		
		@Override
		protected void onProgressUpdate(Integer...progress){
			
		}
		
		@Override
		protected void onPostExecute(String result){
			// Runs on the main thread, so setting the text here safely triggers the watcher, which
			// then touches the views.
			edittext0.setText(result);
		}
	}
	
}
