// Stand-in for the Swarm online service's in-app notification: a value the in-memory stand-in hands out; no network.
package com.swarmconnect;

public class SwarmNotification
{
	public enum Type
	{
		ACHIEVEMENT, SCORE
	}

	public final Type type;
	public final String title;
	public final String text;

	SwarmNotification(Type type, String title, String text)
	{
		this.type = type;
		this.title = title;
		this.text = text;
	}
}
