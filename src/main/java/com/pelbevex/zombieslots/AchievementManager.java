/*
 * Links game statistics to Swarm achievements. Each table row pairs a threshold with an
 * achievement id, and updateProgress unlocks every id whose threshold the value has reached.
 * Lookups go through the static achievements map, which other code must fill; while it is null,
 * nothing is unlocked.
 */
package com.pelbevex.zombieslots;

import com.swarmconnect.SwarmAchievement;

import java.util.Map;

public final class AchievementManager {

	public static Map<Integer, SwarmAchievement> achievements;
	
	public static final int[][] cashAchievements = {
		{1000,4857}, {10000,4859}, {50000,4861}, {100000,4863}, {500000,4865}, 
			{1000000,4867}};

	public static final int[][] streakAchievements = {
		{25,4869}, {50,4871}, {100,4873}, {200,4875}, {400,4877}, {800,4879},
		{1600, 4881}};
	
	public static final int[][] bonusStreakAchievements = {
		{100,4883}, {200,4885}, {400,4887}, {800,4889}, {1600,4891}};
	
	public static final int[][] spinCountAchievements = {
		{1, 4893}, {10, 4895}, {50, 4897}, {100, 4899}, {500, 4901}, {1000, 4903}};
	
	public static final int[][] firstSpinAchievements = {
		{1, 4905}};
	
	public static final int[][] bigWinAchievements = {
		{1000, 4909}};
	
	public static final int[][] roundAchievements = {
		{250, 4911}, {1000, 4917}};
	
	public static final int[][] brainAchievements = {
		{10, 4913}};
	
	public static final int[][] zombieAchievements = {
		{10, 4915}};
	

	public static void unlock(int id) {
		if (achievements != null) {
			SwarmAchievement achievement = achievements.get(id);
			// Skips achievements already unlocked, so unlock is not called on them again.
			if (achievement != null && !achievement.unlocked) {
				achievement.unlock();
			}
		}
	}

	public static void updateProgress(int[][] thresholds,int value) {
			
		// Rows must be sorted by ascending threshold, because the loop stops at the first
		// threshold above value. Example: cashAchievements with value 60000 handles the 1000,
		// 10000 and 50000 rows, then breaks at 100000.
		for (int i=0; i<thresholds.length; i++)
		{
			if (value >= thresholds[i][0])
			{
				boolean achieved = true;
				if (achievements != null) {
					SwarmAchievement achievement = achievements.get(thresholds[i][1]);
					// An id missing from the map counts as achieved, so it is skipped rather than
					// unlocked.
					achieved = achievement == null || achievement.unlocked;
				}
				if (!achieved)
					unlock(thresholds[i][1]);
			}
			else
			{
				break;
			}
		}
	}
}
