/*
 * Game events: game start, per-reel button and peek clicks, select and option clicks, and spin,
 * bonus track and peek completions.
 */
package com.pelbevex.zombieslots;

public enum GameEvent
{
	NONE,
	GAME_STARTED,
	REEL_BUTTON_1_CLICKED,
	REEL_BUTTON_2_CLICKED,
	REEL_BUTTON_3_CLICKED,
	SELECT_BUTTON_CLICKED,
	OPTION_BUTTON_CLICKED,
	REEL_PEEK_BUTTON_1_CLICKED,
	REEL_PEEK_BUTTON_2_CLICKED,
	REEL_PEEK_BUTTON_3_CLICKED,
	SPINNING_COMPLETE,
	BONUS_TRACK_ADVANCE_COMPLETE,
	PEEK_COMPLETE
}
