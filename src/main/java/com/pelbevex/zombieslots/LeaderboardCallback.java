package com.pelbevex.zombieslots;

import com.swarmconnect.SwarmLeaderboard;

/**
 * Keeps the fetched leaderboard, has ScoreCallback post the local high score to it, then shows it.
 */
class LeaderboardCallback implements SwarmLeaderboard.GotLeaderboardCB
{
	private final MainActivity activity;

	LeaderboardCallback(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void gotLeaderboard(SwarmLeaderboard leaderboard)
	{
		// This must be stored before getUserScore, because ScoreCallback submits to
		// MainActivity.leaderboard.
		MainActivity.leaderboard = leaderboard;
		leaderboard.getUserScore(activity.scoreCallback);
		leaderboard.showLeaderboard();
	}
}
