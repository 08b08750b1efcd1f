package com.pelbevex.zombieslots;

import com.swarmconnect.SwarmAchievement;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.delegates.SwarmLoginListener;

/**
 * After sign-in: loads the achievements for AchievementManager, asks for the user's cloud data and
 * opens the leaderboard that was waiting for the sign-in, if any.
 */
class LoginListener implements SwarmLoginListener
{
	private final MainActivity activity;

	LoginListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void userLoggedIn(SwarmActiveUser user)
	{
		// The map arrives later through this callback; until then AchievementManager.achievements
		// keeps its old value.
		SwarmAchievement.getAchievementsMap(map -> AchievementManager.achievements = map);
		user.getCloudData("save", activity.cloudDataCallback);
		if (MainActivity.pendingLeaderboardId != null)
		{
			// MessageHandler stores this with String.valueOf(msg.arg1), so any value it sets
			// parses back.
			int id = Integer.parseInt(MainActivity.pendingLeaderboardId);
			// Cleared before the fetch so that a later sign-in does not open the board again.
			MainActivity.pendingLeaderboardId = null;
			SwarmLeaderboard.getLeaderboardById(id, activity.leaderboardCallback);
		}
	}
}
