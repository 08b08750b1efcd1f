/*
 * Android entry activity that records the package version and debug flag in GameConfig, activates
 * Swarm and inflates two notification toast views. It then builds a full-screen layout holding the
 * libGDX game view and an AdMob banner that is pinned to the bottom and hidden at first. The game
 * reaches the platform through the PlatformCallbacks methods, which only post numbered messages to
 * messageHandler rather than changing views themselves. Swarm is marked active in onCreate and
 * onResume and inactive in onPause.
 */
package com.pelbevex.zombieslots;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Clipboard;
import com.feedback.prompt.FeedbackPrompt;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pelbevex.core.GameConfig;
import com.pelbevex.core.PlatformCallbacks;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.delegates.SwarmLoginListener;
import com.swarmconnect.delegates.SwarmNotificationDelegate;

public class MainActivity extends AndroidApplication implements PlatformCallbacks
{
	protected AdView adView;
	/**
	 * Listener and callback objects are built along with the activity, and each keeps a reference
	 * to it.
	 */
	private SwarmNotificationDelegate notificationDelegate = new NotificationHandler(this);
	protected Handler messageHandler = new MessageHandler(this);
	SwarmLeaderboard.GotLeaderboardCB leaderboardCallback = new LeaderboardCallback(this);
	 SwarmLeaderboard.GotScoreCB scoreCallback = new ScoreCallback(this);
	SwarmLoginListener loginListener = new LoginListener(this);
	SwarmActiveUser.GotCloudDataCB cloudDataCallback= new CloudDataCallback(this);
    /**
     * Static fields outlive the activity, so each onCreate overwrites gameView and the toast views
     * with ones tied to the new activity.
     */
    private static ZombieSlotsGame gameView;
    static SwarmLeaderboard leaderboard;

    /**
     * Both toasts inflate the same notf_toast layout, but as separate view trees, so achievement
     * and score notices do not share views.
     */
    static View achievementToast;
	static TextView achievementToastText;
	static TextView achievementToastTitle;
	static ImageView achievementToastIcon;
	static View scoreToast;
	static TextView scoreToastText;
	static TextView scoreToastTitle;
	static ImageView scoreToastIcon;
	
	static String pendingLeaderboardId = null;
	
	static int delayCounter = 0;
	
	private RelativeLayout rootLayout;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        try
        {
        	// debuggable is set only when FLAG_DEBUGGABLE is present and is never cleared here.
        	// Otherwise it keeps its earlier value, which is false by default.
        	PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        	GameConfig.version = pi.versionName;
        	pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        	if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        	{
        		GameConfig.debuggable = true;
        	}
        }
        catch (PackageManager.NameNotFoundException e)
        {
        	// Only the version gets a fallback; debuggable keeps its earlier value.
        	GameConfig.version = "Beta Build";
        }
        
        GameConfig.mobile = true;
        Swarm.setActive(this);
        
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so nothing is attached to a window here.
        achievementToast = inflater.inflate(R.layout.notf_toast, null);
        achievementToastTitle = (TextView)achievementToast.findViewById(R.id.notf_title);
        achievementToastText = (TextView)achievementToast.findViewById(R.id.notf_text);
        achievementToastIcon = (ImageView)achievementToast.findViewById(R.id.notf_icon);
        
		scoreToast = inflater.inflate(R.layout.notf_toast, null);
        scoreToastTitle = (TextView)scoreToast.findViewById(R.id.notf_title);
        scoreToastText = (TextView)scoreToast.findViewById(R.id.notf_text);
        scoreToastIcon = (ImageView)scoreToast.findViewById(R.id.notf_icon);
        
		Swarm.addNotificationDelegate(notificationDelegate);
        
        // hide the title bar for full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window setup happens before setContentView below, because Android throws if
        // requestWindowFeature runs after content is added.
        getWindow().setFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN, 
                             WindowManager.LayoutParams. FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useCompass = false;
        cfg.useAccelerometer = false;
        
        rootLayout = new RelativeLayout(this);

        gameView = new ZombieSlotsGame(this);
        
        // initializeForView returns the game's view instead of making it the content view, so it
        // can share rootLayout with the banner.
        View libgdxView = initializeForView(gameView, cfg);
		// The ad request starts now, while the banner stays GONE until its visibility is changed
		// elsewhere.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		   AdRequest request = new AdRequest();
		   adView.loadAd(request);
		   adView.setVisibility(View.GONE);
		   
		   // Added before the banner, so the banner draws on top of the game view where the two
		   // overlap.
		   rootLayout.addView(libgdxView);
		   {
			   RelativeLayout.LayoutParams adParams = 
			            new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, 
			                                            WindowManager.LayoutParams.WRAP_CONTENT);
			        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			   }
	        

			   
		   {
		   RelativeLayout.LayoutParams adParams = 
		            new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, 
		                                            WindowManager.LayoutParams.WRAP_CONTENT);
		        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		        rootLayout.addView(adView, adParams);
		   }
		   setContentView(rootLayout);
		   
			// The installer name can be null, which this check skips. The feedback prompt appears
			// only when the recorded installer matches that package name.
			String installer = getPackageManager().getInstallerPackageName(getPackageName());
			if(installer != null && installer.equals("com.google.android.feedback"))
			{
				new FeedbackPrompt(this).withDefaultTitle().withDefaultMessage().create().show();
			}
	  }
	
	//-----------------------------------------------
    // LifeCycle Events
	//-----------------------------------------------
	@Override
	public void onPause()
	{
		// Swarm goes inactive after the superclass pause, and onResume calls setActive after the
		// superclass resumes.
		super.onPause();
		Swarm.setInactive(this);
	}
	
    @Override
    public void onResume()
    {
    	super.onResume();
    	Swarm.setActive(this);
    }
    
    @Override
    public void onDestroy()
    {
    	// onCreate adds this activity's delegate; a recreated activity adds its own.
    	Swarm.removeNotificationDelegate(notificationDelegate);
    	super.onDestroy();
    }
    
    //-----------------------------------------------
    // PlatformCallbacks
	//-----------------------------------------------
	@Override
	public final void ShowAds() {
		// The codes these callbacks post are 1 for ShowAds, 6 for HideAds, 5 for Achievement and 7
		// for Score; messageHandler decides what each code does.
		messageHandler.sendEmptyMessage(1);
	}
	@Override
	public final void HideAds()
	{
		messageHandler.sendEmptyMessage(6);
	}
	
	@Override
	public final void Achievement()
	{
		messageHandler.sendEmptyMessage(5);
	}
	
	@Override
	public final void Score(int leaderboardId)
	{
		// Message.obtain takes a message from the shared pool, and arg1 carries the leaderboard id
		// along with code 7.
		Message message = Message.obtain(); 
		message.what = 7;
		message.arg1 = leaderboardId;
		messageHandler.sendMessage(message);
	}
	
	@Override
	public Net getNet() {
		return null;
	}
	@Override
	public Clipboard getClipboard() {
		return null;
	}
}
