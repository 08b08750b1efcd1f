// Stand-in for the Swarm online service's notification delegate: called by the in-memory stand-in; no network.
package com.swarmconnect.delegates;

import com.swarmconnect.SwarmNotification;

public interface SwarmNotificationDelegate
{
	/** Returns true when it has handled the notification, so later delegates don't get it. */
	boolean gotNotification(SwarmNotification notification);
}
