// Stand-in for the Swarm online service's leaderboard: keeps its state in memory; no network.
package com.swarmconnect;

public class SwarmLeaderboard
{
	public interface GotLeaderboardCB
	{
		void gotLeaderboard(SwarmLeaderboard leaderboard);
	}

	public interface GotScoreCB
	{
		void gotScore(SwarmLeaderboardScore score);
	}

	public final int id;
	public boolean shown;
	private SwarmLeaderboardScore userBest;

	private SwarmLeaderboard(int id)
	{
		this.id = id;
	}

	/** Answers with the board of that id, opened on its first request. */
	public static void getLeaderboardById(int id, GotLeaderboardCB callback)
	{
		callback.gotLeaderboard(Swarm.leaderboards.computeIfAbsent(id, SwarmLeaderboard::new));
	}

	/** Answers with the user's best score on this board, or null before any is posted. */
	public void getUserScore(GotScoreCB callback)
	{
		callback.gotScore(userBest);
	}

	public void submitScore(float score)
	{
		if (userBest == null || score > userBest.score)
		{
			userBest = new SwarmLeaderboardScore(score);
		}
		Swarm.post(new SwarmNotification(SwarmNotification.Type.SCORE, "Score Posted", Math.round(score) + " on leaderboard " + id));
	}

	public void showLeaderboard()
	{
		shown = true;
	}
}
