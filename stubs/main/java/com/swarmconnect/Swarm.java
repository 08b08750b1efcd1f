// Stand-in for the Swarm online service's client entry point: keeps its state in memory; no network.
package com.swarmconnect;

import android.app.Activity;

import com.swarmconnect.delegates.SwarmLoginListener;
import com.swarmconnect.delegates.SwarmNotificationDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service's state: the app's achievements and leaderboards, the signed-in user, the active
 * activity and the notification delegates.
 */
public class Swarm
{
	static final Map<Integer, SwarmAchievement> achievements = new HashMap<>();
	static final Map<Integer, SwarmLeaderboard> leaderboards = new HashMap<>();
	private static final List<SwarmNotificationDelegate> delegates = new ArrayList<>();
	private static SwarmActiveUser user;
	public static Activity activity;
	public static boolean achievementsShown;

	public static void setActive(Activity a)
	{
		activity = a;
	}

	public static void setInactive(Activity a)
	{
		if (activity == a)
		{
			activity = null;
		}
	}

	public static void addNotificationDelegate(SwarmNotificationDelegate delegate)
	{
		if (!delegates.contains(delegate))
		{
			delegates.add(delegate);
		}
	}

	public static void removeNotificationDelegate(SwarmNotificationDelegate delegate)
	{
		delegates.remove(delegate);
	}

	public static boolean isLoggedIn()
	{
		return user != null;
	}

	/**
	 * Signs in at once. The first sign-in registers the app's achievements: the odd ids 4857 to
	 * 4927 and 5031.
	 */
	public static void init(Activity a, SwarmLoginListener listener)
	{
		activity = a;
		if (achievements.isEmpty())
		{
			for (int id = 4857; id <= 4927; id += 2)
			{
				achievements.put(id, new SwarmAchievement(id));
			}
			achievements.put(5031, new SwarmAchievement(5031));
		}
		if (user == null)
		{
			user = new SwarmActiveUser();
		}
		listener.userLoggedIn(user);
	}

	public static void showAchievements()
	{
		achievementsShown = true;
	}

	/** Hands the notification to each delegate in turn until one handles it. */
	static void post(SwarmNotification notification)
	{
		for (SwarmNotificationDelegate delegate : delegates)
		{
			if (delegate.gotNotification(notification))
			{
				break;
			}
		}
	}
}
