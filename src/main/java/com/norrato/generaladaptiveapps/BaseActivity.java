/*
 * Runs the game as one full-screen AndEngine activity that other code reaches through the static
 * instance and the static scene manager. onCreate first lets the superclass build the engine, then
 * seeds the default preferences, binds the Play billing service and builds the Games client, and
 * only when shouldShowAds is YES adds a bottom banner and an interstitial. The engine later calls
 * onCreateResources to load the sounds and fonts, and onCreateScene to show the splash scene. Ad
 * callbacks return control to the scene named in adShownFromScene, buying the remove-ads item sets
 * shouldShowAds to NO, and music and effects play only while the sound preference is ON.
 */
package com.norrato.generaladaptiveapps;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.vending.billing.IInAppBillingService;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.parse.ParseAnalytics;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends SimpleBaseGameActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	/**
	 * Replaced by the display's pixel size in onCreateEngineOptions, so these defaults hold only
	 * until the engine is configured.
	 */
	public float CAMERA_WIDTH = 480;
	public float CAMERA_HEIGHT = 800;
	
	/**
	 * Assigned in onCreateEngineOptions, so getSharedInstance returns null before the engine has
	 * been configured.
	 */
	public static BaseActivity instance;
	
	public static BaseActivity getSharedInstance()
	{
		return instance;
	}
	
	/** AdView for showing ad banners */
	public AdView adView;
	
	/** InterstitialAd for showing interstitial ads */
	public InterstitialAd interstitial;
	
	/** Base camera object */
	public Camera mCamera;
	
	/** SceneManager object for use throughout all scenes in the game */
	public static SceneManager sm;
	
	/** Current scene being shown */
	public Scene mCurrentScene;
	
	/** Font to use for remove ads scene */
	public Font mFontRemoveAds;
	
	/** Font to use for remove ads scene */
	public Font mFontRemoveAdsLarge;
	
	/** Font to use for medal and level label */
	public Font mFontMedalAndLevelLabel;
	
	/** Font to use for the currently focused level text */
	public Font mFontCurrentLevel;
	
	/** Font to use for the PLAY buttons */
	public Font mFontPlayLevel;
	
	/** Font to use for the MORE GAMES and REMOVE ADS labels */
	public Font mFontMoreApps;
	
	/** Font to use for the white circle-shaped background */
	public Font mFontCircleBackground;
	
	/** Font to use for the white dot numbers */
	public Font mFontDotLabel;
	
	/** Font of red color for use with locked levels and skip labels */
	public Font mFontRed;
	
	/** Font for the level label in the success scene */
	public Font mFontLarge;
	
	/** Font for white labels */
	public Font mFontWhite;
	
	/** Font for large, white labels */
	public Font mFontWhiteLarge;
	
	/** MediaPlayer for playing music */
	private MediaPlayer mediaPlayerMusic;
	
	/** SoundPools for playing sound effects */
	private SoundPool sp1, sp2, sp3, sp4;
	
	/** Sound id's for managing different sound effects */
	private int soundId1, soundId2, soundId3, soundId4;
	
	/** Booleans indicating whether sounds have finished loading */
	private boolean soundId1Loaded = false, soundId2Loaded = false, soundId3Loaded = false, soundId4Loaded = false;
	
	/**
	 * Set by onPause only when it paused music that was playing, so onResume restarts just that
	 * music and not music that stopMusic had paused.
	 */
	private boolean playOnResume = false;
	
	public final int SHOW_AD_TIME = 15;
	
	public final int SHOW_APPLOVIN_AD_TIME = 3;
	
	/** The final level number of this game */
	public final int FINAL_LEVEL = 36;
	
	/** Which scene the current interstitial ad was shown from */
	public String adShownFromScene = "Intro";
	
	/**
	 * Request code passed to the sign-in resolution in onConnectionFailed and matched again in
	 * onActivityResult to reconnect.
	 */
	private static final int RC_SIGN_IN = 9001;
	
	/** GoogleApiClient for accessing Google Play Games services */
	public GoogleApiClient mGoogleApiClient;
	
	@Override
    public EngineOptions onCreateEngineOptions()
    {
		// The camera takes the full pixel size of the default display, so on a 1080x1920 screen it
		// is 1080 by 1920 and the ratio policy keeps that exact aspect.
		DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        CAMERA_WIDTH = displaymetrics.widthPixels;
        CAMERA_HEIGHT = displaymetrics.heightPixels;
        
        // Published before the engine options are returned, so code that runs during engine setup
        // can already reach the activity.
        instance = this;
        
		this.mCamera = new Camera(0,0,CAMERA_WIDTH,CAMERA_HEIGHT);
		
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT), this.mCamera);
		
		// Multi-touch is requested so the scenes can receive more than one pointer at a time.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
		return engineOptions;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The superclass creates mEngine here, and setupAds below uses it when it builds its own
		// render surface.
		super.onCreate(savedInstanceState);
		
		try
		{
			// Loads the AsyncTask class on this thread so its static setup happens here; any
			// failure is ignored and startup goes on.
			Class.forName("android.os.AsyncTask");
		}
		catch(Throwable ignore)
		{
		}
		
		// Must run before setupAds, which reads the shouldShowAds value that this call seeds and
		// normalizes; it also builds mGoogleApiClient, which onStart later connects.
		this.setupDataInits();
		
		this.setupAds();
		
		AppLovinSdk.initializeSdk(this);
	}
	
	@Override
	protected void onCreateResources()
	{
		/** The Sound for playing the intro scene buttons */
		sp1 = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
		// Each SoundPool allows up to five streams on the music stream; the load is asynchronous,
		// so the listener below sets the flag that the play methods check.
		soundId1 = sp1.load(getBaseContext(), R.raw.play_menu_sound, 1);
		sp1.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
			{
				soundId1Loaded = true;
			}
		});
		
		/** The Sound for playing the dots */
		sp2 = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
		soundId2 = sp2.load(getBaseContext(), R.raw.play_dot_sound, 1);
		sp2.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
			{
				soundId2Loaded = true;
			}
		});
		
		/** The Sound for success scene */
		sp3 = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
		soundId3 = sp3.load(getBaseContext(), R.raw.play_success_sound, 1);
		sp3.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
			{
				soundId3Loaded = true;
			}
		});
		
		/** The Sound for fail scene */
		sp4 = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
		soundId4 = sp4.load(getBaseContext(), R.raw.play_fail_sound, 1);
		sp4.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
			{
				soundId4Loaded = true;
			}
		});
		
		/** Create font for remove ads scene */
		final float textScaling = this.getResources().getDisplayMetrics().density;
		
		// Sizes are density-independent units times the screen density, truncated to whole pixels:
		// at density 1.5 this gives 24, and on large or xlarge screens 24 times 1.5 gives 36.
		int textSize = (int)(16 * textScaling);
		
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			textSize = (int)(24 * textScaling);
		}
		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			textSize = (int)(24 * textScaling);
		}
		
		// Every font is built into its own texture atlas of the given width and height and must be
		// loaded before the scenes can draw with it.
		this.mFontRemoveAds = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), textSize);
		this.mFontRemoveAds.load();
		
		int textSizeLarge = (int)(16 * textScaling);
		
		this.mFontRemoveAdsLarge = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), textSizeLarge);
		this.mFontRemoveAdsLarge.load();
		
		int textSizeMedalAndLevelLabel = (int)(14 * textScaling);
		
		this.mFontMedalAndLevelLabel = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), textSizeMedalAndLevelLabel);
		this.mFontMedalAndLevelLabel.load();
		
		int textSizeCurrentLevel = (int)(16 * textScaling);
		
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			textSizeCurrentLevel = (int)(24 * textScaling);
		}
		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			textSizeCurrentLevel = (int)(24 * textScaling);
		}
		
		this.mFontCurrentLevel = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), textSizeCurrentLevel);
		this.mFontCurrentLevel.load();
		
		int textSizePlayLevel = (int)(10 * textScaling);
		
		this.mFontPlayLevel = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), textSizePlayLevel);
		this.mFontPlayLevel.load();
		
		int textSizeMoreApps = (int)(24 * textScaling);
		
		this.mFontMoreApps = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), textSizeMoreApps);
		this.mFontMoreApps.load();
		
		int textSizeCircleBackground = (int)(30 * textScaling);
		
		// The 30-unit fonts get taller or larger atlases than the smaller fonts, giving room for
		// their bigger glyphs.
		this.mFontCircleBackground = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 512, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), textSizeCircleBackground, Color.WHITE);
		this.mFontCircleBackground.load();
		
		int textSizeDotLabel = (int)(30 * textScaling);
		
		this.mFontDotLabel = FontFactory.create(this.getFontManager(), this.getTextureManager(), 512, 512, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), textSizeDotLabel, Color.WHITE);
		this.mFontDotLabel.load();
		
		int textSizeSkip = (int)(16 * textScaling);
		
		// Same bold 16-unit size as the remove-ads font, drawn in a fixed opaque colour for the
		// locked-level and skip labels.
		this.mFontRed = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), textSizeSkip, Color.argb(255, 237, 22, 77));
		this.mFontRed.load();
		
		int textSizeLevelLabelSuccess = (int)(30 * textScaling);
		
		this.mFontLarge = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 512, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), textSizeLevelLabelSuccess);
		this.mFontLarge.load();
	}
	
	@Override
	protected Scene onCreateScene()
	{
		// The manager must be initialised with this activity before getManager can return it; the
		// splash scene it sets becomes the engine's first scene.
		SceneManager.init(this);
		
		sm = SceneManager.getManager();
		
		sm.setSplashScene();
		
		return sm.getCurrScene();
	}
	
	@Override
	  protected void onStart() {
	    super.onStart();
	    // mGoogleApiClient is built in setupDataInits during onCreate, which has run before
	    // onStart.
	    mGoogleApiClient.connect();
	  }

	  @Override
	  protected void onStop() {
	    super.onStop();
	    // Disconnecting on each stop matches the connect in onStart, so the client is connected
	    // only while the activity is visible.
	    mGoogleApiClient.disconnect();
	  }
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		/** Handle music **/
		if(this.mediaPlayerMusic != null && this.mediaPlayerMusic.isPlaying() == true)
		{
			try
			{
				// Errors from a player in an invalid state are swallowed; the flag below is still
				// set.
				this.mediaPlayerMusic.pause();
			}
			catch(Exception e)
			{
				
			}
			
			this.playOnResume = true;
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Restarts music only if onPause paused it, then clears the flag so a later resume without
		// a pause does nothing.
		if(this.playOnResume == true && this.mediaPlayerMusic != null)
		{
			try
			{
				this.mediaPlayerMusic.start();
			}
			catch(Exception e)
			{
				
			}
			
			this.playOnResume = false;
		}
	}
    
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult)
	{
		// The helper gets RC_SIGN_IN, so a sign-in result returns through onActivityResult, where
		// RESULT_OK reconnects the client.
		BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_other_error));
	}
	
	@Override
	public void onConnected(Bundle connectionHint)
	{
	}
	
	@Override
	public void onConnectionSuspended(int cause)
	{
	}
	
	public void setupDataInits()
	{
		try
		{
			// Analytics failures are ignored so they cannot stop startup.
			ParseAnalytics.trackAppOpenedInBackground(getIntent());
		}
		catch(Exception e)
		{
			
		}
		
		// mService stays null until the billing service connects and is cleared again when it
		// disconnects; purchaseRemoveAds does nothing while it is null.
		mServiceConn = new ServiceConnection()
		{
			@Override
			public void onServiceDisconnected(ComponentName name)
			{
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service)
			{
				mService = IInAppBillingService.Stub.asInterface(service);
			}
		};
		
		// The explicit package limits the bind to the Play Store's billing service.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		
		serviceIntent.setPackage("com.android.vending");

		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		
		// Signs in with both Plus and Games scopes; connection starts in onStart, not here.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
								.addConnectionCallbacks(this)
								.addOnConnectionFailedListener(this)
								.addApi(Plus.API)
								.addScope(Plus.SCOPE_PLUS_LOGIN)
								.addApi(Games.API)
								.addScope(Games.SCOPE_GAMES)
								.build();
		
		final SharedPreferences adPrefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
		final Editor adPrefsEditor = adPrefs.edit();
		
		final int currentLevel = adPrefs.getInt("currentLevel", 0);
		
		// A missing or non-positive level is stored as 1, so the first launch starts at level 1.
		if(currentLevel <= 0)
		{
			adPrefsEditor.putInt("currentLevel", 1);
			adPrefsEditor.commit();
		}
		
		// shouldShowAds defaults to YES, and any stored value other than YES or NO, say "maybe",
		// is rewritten to YES, so setupAds only sees one of those two values.
		String shouldShowAds = adPrefs.getString("shouldShowAds", null);
		
		if(shouldShowAds == null)
		{
			shouldShowAds = "YES";
			adPrefsEditor.putString("shouldShowAds", "YES");
			adPrefsEditor.commit();
		}
		
		if(!shouldShowAds.equals("NO") && !shouldShowAds.equals("YES"))
		{
			adPrefsEditor.putString("shouldShowAds", "YES");
			adPrefsEditor.commit();
		}
		
		// sound defaults to ON; the play methods compare this value to ON.
		if(adPrefs.getString("sound", null) == null)
		{
			adPrefsEditor.putString("sound", "ON");
			adPrefsEditor.commit();
		}
	}
	
	public void setupAds()
	{
		// The preference is read back rather than passed in, so the value setupDataInits just
		// committed decides whether ads are built; if it is not YES, adView and interstitial stay
		// unset.
		final String shouldShowAds = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("shouldShowAds", null);
		
		if(shouldShowAds != null && shouldShowAds.equals("YES"))
		{
			final FrameLayout frameLayout = new FrameLayout(this);

			FrameLayout.LayoutParams frameLayoutLayoutParams =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			
			FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			// A new render surface is attached to the engine and placed in a FrameLayout that
			// becomes the content view, so the game fills the screen and the banner overlays it at
			// the bottom centre.
			this.mRenderSurfaceView = new RenderSurfaceView(this);
			this.mRenderSurfaceView.setRenderer(this.mEngine, this);

			AdRequest adRequest = new AdRequest.Builder().build();
			
			FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			
			frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
			
			frameLayout.addView(this.adView, adViewLayoutParams);
			
			this.setContentView(frameLayout, frameLayoutLayoutParams);

			adView.loadAd(adRequest);
			adView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
				   super.onAdLoaded();
				   
				   // Asks for a relayout on the UI thread once the banner has content, so the
				   // frame measures the banner at its loaded size.
				   runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							frameLayout.requestLayout();
						}
					});
				}
				
				@Override
			    public void onAdFailedToLoad(int errorCode)
				{
					super.onAdFailedToLoad(errorCode);
				}
			});

			this.interstitial = new InterstitialAd(this);
			this.interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
			
			AdRequest interAdRequest = new AdRequest.Builder().build();
			
			// The first interstitial is requested here, and each close requests the next, so one
			// is usually ready to show.
			this.interstitial.loadAd(interAdRequest);
			this.interstitial.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed()
				{
					super.onAdClosed();
					
					AdRequest interAdRequest = new AdRequest.Builder().build();
					
					BaseActivity.this.interstitial.loadAd(interAdRequest);
					
					// adShownFromScene must be set, and the matching scene must be current, before
					// the ad is shown, since the current scene is cast to that type; any other
					// value just closes the ad without moving on.
					if(BaseActivity.this.adShownFromScene.equals("Intro"))
					{
						IntroScene s = (IntroScene)BaseActivity.sm.getCurrScene();
						
						s.goToGameFromIntroAfterAd();
					}
					else if(BaseActivity.this.adShownFromScene.equals("Fail"))
					{
						FailScene s = (FailScene)BaseActivity.sm.getCurrScene();
						
						s.goToGameFromFailAfterAd();
					}
					else if(BaseActivity.this.adShownFromScene.equals("Success"))
					{
						SuccessScene s = (SuccessScene)BaseActivity.sm.getCurrScene();
						
						s.goToGameFromSuccessAfterAd();
					}
				}
				
				@Override
				public void onAdLoaded()
				{
					super.onAdLoaded();
				}
				
				@Override
				public void onAdOpened()
				{
					super.onAdOpened();
				}
				
				@Override
			    public void onAdFailedToLoad(int errorCode)
				{
					super.onAdFailedToLoad(errorCode);
				}
				
				@Override
				public void onAdLeftApplication()
				{
					super.onAdLeftApplication();
				}
			});
		}
	}
	
	/**
	 * Builds and shows an AppLovin interstitial right away; when it is hidden, the same
	 * adShownFromScene dispatch as the interstitial's onAdClosed resumes the game, but nothing is
	 * preloaded for next time.
	 */
	public void appLovinAds()
	{
		final AppLovinSdk sdk = AppLovinSdk.getInstance(this);
		
		final AppLovinInterstitialAdDialog adDialog = AppLovinInterstitialAd.create(sdk, this);

		adDialog.setAdClickListener(new AppLovinAdClickListener()
		{
			@Override
			public void adClicked(AppLovinAd ad)
			{
				
			}
		});
		
		adDialog.setAdDisplayListener(new AppLovinAdDisplayListener()
		{
			@Override
			public void adDisplayed(AppLovinAd ad)
			{
				
			}
			
			@Override
			public void adHidden(AppLovinAd ad)
			{
				if(BaseActivity.this.adShownFromScene.equals("Intro"))
				{
					IntroScene s = (IntroScene)BaseActivity.sm.getCurrScene();
					
					s.goToGameFromIntroAfterAd();
				}
				else if(BaseActivity.this.adShownFromScene.equals("Fail"))
				{
					FailScene s = (FailScene)BaseActivity.sm.getCurrScene();
					
					s.goToGameFromFailAfterAd();
				}
				else if(BaseActivity.this.adShownFromScene.equals("Success"))
				{
					SuccessScene s = (SuccessScene)BaseActivity.sm.getCurrScene();
					
					s.goToGameFromSuccessAfterAd();
				}
			}
		});

		adDialog.setAdLoadListener(new AppLovinAdLoadListener()
		{
			@Override
			public void adReceived(AppLovinAd ad)
			{
				
			}
			
			@Override
			public void failedToReceiveAd(int errorCode)
			{
				
			}
		});
		
		adDialog.show();
	}
	
	/**
	 * Set and cleared by mServiceConn; being null means the billing service is not bound yet, or
	 * no longer.
	 */
	IInAppBillingService mService;
	public ServiceConnection mServiceConn;
	
	public void queryForProducts()
	{
		// Asks billing API version 3 for details of the single in-app item; a RESPONSE_CODE of 0
		// means success, and each entry of DETAILS_LIST is a JSON string with the item's
		// productId.
		ArrayList<String> skuList = new ArrayList<String>();
		skuList.add("removeadsjig");
		
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		
		try
		{
			Bundle skuDetails = mService.getSkuDetails(3, this.getPackageName(), "inapp", querySkus);
			
			int response = skuDetails.getInt("RESPONSE_CODE");
			
			if(response == 0)
			{
				ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				
				for(String thisResponse : responseList)
				{
				    JSONObject object = null;
					
					try
					{
						object = new JSONObject(thisResponse);
					}
					catch(JSONException e)
					{
						e.printStackTrace();
					}
					  
					String sku = null;
					  
					try
					{
						sku = object.getString("productId");
					}
					catch(JSONException e)
					{
						e.printStackTrace();
					}
					  
					if(sku.equals("removeadsjig"))
					{
					}
				}
			}
		}
		catch(RemoteException e)
		{
		}
	}
	
	public void purchaseRemoveAds()
	{
		// A purchase is only attempted once the billing service is connected; otherwise the call
		// does nothing.
		if(mServiceConn != null)
        {
			if(mService != null)
            {
				try
				{
					Bundle buyIntentBundle = mService.getBuyIntent(3, this.getPackageName(), "removeadsjig", "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
					
					int response = buyIntentBundle.getInt("RESPONSE_CODE");
					
					// Code 0 returns a PendingIntent for the Play purchase screen, started under
					// request code 1001 so the result comes back to onActivityResult.
					if(response == 0)
					{
						PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
						
						try
						{
							startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
						}
						catch(IntentSender.SendIntentException e)
						{
							e.printStackTrace();
						}
						return;
					}
					else if(response == 7)
					{
						// Code 7 means the item is already owned, so ads are removed right away,
						// as after a successful purchase, without opening the purchase screen.
						final SharedPreferences adPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this.getBaseContext());
						
						/** Item already owned: hide the banner on the UI thread */
				    	runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								adView.setEnabled(false);
								adView.setVisibility(View.GONE);
							}
						});
				    	
				    	Editor adPrefsEditor = adPrefs.edit();
				    	adPrefsEditor.putString("shouldShowAds", "NO");
				    	// Storing NO means setupAds builds no ads on later launches.
				    	adPrefsEditor.commit();
				    	
				    	// The current scene is torn down and the intro scene is shown in its
				    	// place.
				    	sm.getCurrScene().detachChildren();
						sm.getCurrScene().dispose();
				    	
				    	sm.setIntroScene();
					}
				}
				catch(RemoteException e)
				{
					
				}
            }
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == RC_SIGN_IN)
		{
			if (resultCode == RESULT_OK)
			{
				mGoogleApiClient.connect();
			}
		}
		
		// Results for 1001 carry the purchase as a JSON string in INAPP_PURCHASE_DATA; only
		// RESULT_OK with the remove-ads productId changes anything, and a JSON error is ignored.
		if(requestCode == 1001 && data != null)
        {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

            if (resultCode == RESULT_OK)
            {
            	try
            	{
            		JSONObject jo = new JSONObject(purchaseData);
            		
            		String sku = jo.getString("productId");

					if(sku.equals("removeadsjig"))
					{
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
						    	// View changes are posted to the UI thread because callers may run
						    	// on another thread.
						    	adView.setEnabled(false);
								adView.setVisibility(View.GONE);
							}
						});
            		
						final SharedPreferences adPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this.getBaseContext());
		    			final Editor adPrefsEditor = adPrefs.edit();

						adPrefsEditor.putString("shouldShowAds", "NO");
		    			// Persisting NO keeps ads off on later launches; the HUD then shows the
		    			// confirmation for 0.75.
		    			adPrefsEditor.commit();
						
		    			SVProgressHUD.showInViewWithoutIndicator(this, "ADS HAVE BEEN REMOVED!", 0.75f);
					}
            	}
            	catch(JSONException e) 
            	{
					
				}
            }
        }
	}
	
	/** Play music in the background */
	public void playMusic()
	{
		// Runs on the UI thread; an existing player is rewound to the 1 ms mark and restarted
		// without rechecking the sound setting, while a new player is created only when sound is
		// ON.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(mediaPlayerMusic != null)
				{
					mediaPlayerMusic.seekTo(1);
					
					try
					{
						mediaPlayerMusic.start();
					}
					catch(Exception e)
					{
						
					}
				}
				else
				{
					final SharedPreferences soundPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this.getBaseContext());
					
					if(soundPrefs.getString("sound", null).equals("ON"))
					{
						try
						{
							mediaPlayerMusic = MediaPlayer.create(getBaseContext(),R.raw.background_music);
							
							mediaPlayerMusic.start();
						}
						catch(Exception e)
						{
							
						}
					}
				}
			}
		});
	}
	
	/** Stop music from playing */
	public void stopMusic()
	{
		// Pauses rather than releases the player, so playMusic can reuse it and restart from the
		// beginning.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(mediaPlayerMusic != null)
				{
					try
					{
						mediaPlayerMusic.pause();
					}
					catch(Exception e)
					{
						
					}
				}
			}
		});
	}
	
	public void playMenuSound()
	{
		final SharedPreferences soundPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this.getBaseContext());
		// Plays only after the async load has finished and while sound is ON; the arguments give
		// full left and right volume, priority 0, no loop and normal rate.
		if(soundPrefs.getString("sound", null).equals("ON") && soundId1Loaded == true)
		{
			try
			{
				sp1.play(soundId1,1,1,0,0,1);
			}
			catch(Exception e)
			{
				
			}
		}
	}
	
	public void playDotSound()
	{
		final SharedPreferences soundPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this.getBaseContext());
		// Same rule as playMenuSound, applied to the dot sound and its own load flag.
		if(soundPrefs.getString("sound", null).equals("ON") && soundId2Loaded == true)
		{
			try
			{
				sp2.play(soundId2,1,1,0,0,1);
			}
			catch(Exception e)
			{
				
			}
		}
	}
	
	public void playSuccessSound()
	{
		final SharedPreferences soundPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this.getBaseContext());
		// Same rule as playMenuSound, applied to the success sound and its own load flag.
		if(soundPrefs.getString("sound", null).equals("ON") && soundId3Loaded == true)
		{
			try
			{
				sp3.play(soundId3,1,1,0,0,1);
			}
			catch(Exception e)
			{
				
			}
		}
	}
	
	public void playFailSound()
	{
		final SharedPreferences soundPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this.getBaseContext());
		// Same rule as playMenuSound, applied to the fail sound and its own load flag.
		if(soundPrefs.getString("sound", null).equals("ON") && soundId4Loaded == true)
		{
			try
			{
				sp4.play(soundId4,1,1,0,0,1);
			}
			catch(Exception e)
			{
				
			}
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		if(mediaPlayerMusic != null)
		{
			// Releasing and nulling the player frees its native resources and makes a later
			// playMusic build a fresh one.
			mediaPlayerMusic.release();
			mediaPlayerMusic = null;
		}
		
		// The four pools are created together in onCreateResources, so a non-null sp1 is taken to
		// mean all four exist.
		if(sp1 != null)
		{
			sp1.release();
			sp2.release();
			sp3.release();
			sp4.release();
		}
		
		if(mService != null)
		{
			try
			{
				// Unbinds only if the service connected, and ignores any error from unbinding.
				unbindService(mServiceConn);
			}
			catch(Exception e)
			{
				
			}
		}
	}
}
