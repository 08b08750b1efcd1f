package com.pelbevex.zombieslots;

import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.SwarmLeaderboardScore;

/**
 * Posts SaveData.highScore to MainActivity.leaderboard when the player allows it and it beats the
 * user's score there (or there is none yet).
 */
class ScoreCallback implements SwarmLeaderboard.GotScoreCB
{
	ScoreCallback(MainActivity activity)
	{
	}

	@Override
	public void gotScore(SwarmLeaderboardScore score)
	{
		// Only a strictly higher score is sent; an equal score is not resubmitted.
		if (SaveData.submitHighScores && (score == null || SaveData.highScore > score.score))
		{
			// Relies on LeaderboardCallback having set MainActivity.leaderboard before it asked
			// for the score.
			MainActivity.leaderboard.submitScore(SaveData.highScore);
		}
	}
}
