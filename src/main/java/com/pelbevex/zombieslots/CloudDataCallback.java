package com.pelbevex.zombieslots;

import com.swarmconnect.SwarmActiveUser;

/**
 * Keeps the user's cloud data as it arrives (null when there is none).
 */
class CloudDataCallback implements SwarmActiveUser.GotCloudDataCB
{
	/**
	 * This is null until the first reply arrives, and each later reply replaces it.
	 */
	String data;

	CloudDataCallback(MainActivity activity)
	{
	}

	@Override
	public void gotData(String data)
	{
		this.data = data;
	}
}
