package com.pelbevex.zombieslots;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.swarmconnect.SwarmNotification;
import com.swarmconnect.delegates.SwarmNotificationDelegate;

/**
 * Shows Swarm's notifications as toasts: achievements in the achievement toast, scores in the
 * score toast.
 */
class NotificationHandler implements SwarmNotificationDelegate
{
	private final MainActivity activity;

	NotificationHandler(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean gotNotification(final SwarmNotification notification)
	{
		// Notifications may come from the game thread; views are touched on the UI thread only.
		activity.runOnUiThread(() ->
		{
			// Any type other than ACHIEVEMENT goes to the score toast.
			boolean achievement = notification.type == SwarmNotification.Type.ACHIEVEMENT;
			View view = achievement ? MainActivity.achievementToast : MainActivity.scoreToast;
			TextView title = achievement ? MainActivity.achievementToastTitle : MainActivity.scoreToastTitle;
			TextView text = achievement ? MainActivity.achievementToastText : MainActivity.scoreToastText;
			ImageView icon = achievement ? MainActivity.achievementToastIcon : MainActivity.scoreToastIcon;
			title.setText(notification.title);
			text.setText(notification.text);
			// Both icons are Android's built-in drawables.
			icon.setImageResource(achievement ? android.R.drawable.star_big_on : android.R.drawable.ic_menu_sort_by_size);
			// Each toast wraps one shared view, which is refilled with this notification's title
			// and text just before it is shown.
			Toast toast = new Toast(activity);
			toast.setView(view);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		});
		// This returns true at once, before the toast has even run on the UI thread.
		return true;
	}
}
