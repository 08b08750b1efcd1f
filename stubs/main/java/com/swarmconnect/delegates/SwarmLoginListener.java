// Stand-in for the Swarm online service's sign-in listener: called by the in-memory stand-in; no network.
package com.swarmconnect.delegates;

import com.swarmconnect.SwarmActiveUser;

public interface SwarmLoginListener
{
	void userLoggedIn(SwarmActiveUser user);
}
