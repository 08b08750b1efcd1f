// Stand-in for the Swarm online service's signed-in user: keeps its state in memory; no network.
package com.swarmconnect;

import java.util.HashMap;
import java.util.Map;

public class SwarmActiveUser
{
	public interface GotCloudDataCB
	{
		void gotData(String data);
	}

	private final Map<String, String> cloudData = new HashMap<>();

	SwarmActiveUser()
	{
	}

	/** Answers with the data kept under key, or null when there is none. */
	public void getCloudData(String key, GotCloudDataCB callback)
	{
		callback.gotData(cloudData.get(key));
	}
}
