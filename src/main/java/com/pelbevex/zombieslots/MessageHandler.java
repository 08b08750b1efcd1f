package com.pelbevex.zombieslots;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;

/**
 * Runs the game's platform requests on the UI thread: 1 shows the ad, 6 hides it, 5 is the
 * Online menu's check in, 7 opens the leaderboard whose id is in arg1.
 */
class MessageHandler extends Handler
{
	private final MainActivity activity;

	MessageHandler(MainActivity activity)
	{
		// Uses the main looper because the ad view and Swarm's screens must be touched on
		// Android's UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Message codes other than 1, 5, 6 and 7 are ignored.
		switch (msg.what)
		{
		case 1:
			activity.adView.setVisibility(View.VISIBLE);
			break;
		case 6:
			activity.adView.setVisibility(View.GONE);
			break;
		case 5:
			if (Swarm.isLoggedIn())
			{
				Swarm.showAchievements();
			}
			else
			{
				// After this sign-in LoginListener does not open the achievements; the user has to
				// ask again.
				Swarm.init(activity, activity.loginListener);
			}
			break;
		case 7:
			if (Swarm.isLoggedIn())
			{
				SwarmLeaderboard.getLeaderboardById(msg.arg1, activity.leaderboardCallback);
			}
			else
			{
				// LoginListener opens it once the user has signed in.
				MainActivity.pendingLeaderboardId = String.valueOf(msg.arg1);
				Swarm.init(activity, activity.loginListener);
			}
			break;
		}
	}
}
