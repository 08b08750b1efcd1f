// Stand-in for the FeedbackPrompt library: a plain dialog asking for feedback; it opens nothing.
package com.feedback.prompt;

import android.app.Activity;
import android.app.AlertDialog;

public class FeedbackPrompt
{
	private final Activity activity;
	private String title;
	private String message;

	public FeedbackPrompt(Activity activity)
	{
		this.activity = activity;
	}

	public FeedbackPrompt withDefaultTitle()
	{
		title = "Enjoying the game?";
		return this;
	}

	public FeedbackPrompt withDefaultMessage()
	{
		message = "Please tell us what you think of it in your store review.";
		return this;
	}

	/** The dialog's only button just closes it. */
	public AlertDialog create()
	{
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
			.setPositiveButton(android.R.string.ok, null).create();
	}
}
