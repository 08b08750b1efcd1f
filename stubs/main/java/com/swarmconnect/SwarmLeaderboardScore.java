// Stand-in for the Swarm online service's leaderboard score: a value the in-memory stand-in hands out; no network.
package com.swarmconnect;

public class SwarmLeaderboardScore
{
	public final float score;

	SwarmLeaderboardScore(float score)
	{
		this.score = score;
	}
}
