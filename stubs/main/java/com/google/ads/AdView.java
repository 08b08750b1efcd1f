// Stand-in for the AdMob ad network's banner view: it takes the banner's room and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View
{
	private final AdSize size;

	public AdView(Activity activity, AdSize size, String adUnitId)
	{
		super(activity);
		this.size = size;
	}

	/** No ad is ever served. */
	public void loadAd(AdRequest request)
	{
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize(Math.round(size.width * density), widthSpec),
			resolveSize(Math.round(size.height * density), heightSpec));
	}
}
