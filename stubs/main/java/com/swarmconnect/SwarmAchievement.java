// Stand-in for the Swarm online service's achievement: keeps its state in memory; no network.
package com.swarmconnect;

import java.util.Map;

public class SwarmAchievement
{
	public interface GotAchievementsMapCB
	{
		void gotMap(Map<Integer, SwarmAchievement> achievements);
	}

	public final String title;
	public boolean unlocked;

	SwarmAchievement(int id)
	{
		title = "Achievement " + id;
	}

	/** Answers with the app's achievements by id (empty before the first sign-in). */
	public static void getAchievementsMap(GotAchievementsMapCB callback)
	{
		callback.gotMap(Swarm.achievements);
	}

	public void unlock()
	{
		unlocked = true;
		Swarm.post(new SwarmNotification(SwarmNotification.Type.ACHIEVEMENT, "Achievement Unlocked", title));
	}
}
