/*
 * Empty final class with only a no-argument constructor and no state.
 */
package com.pelbevex.zombieslots;

public final class EmptyHolder
{
	public EmptyHolder()
	{
		
	}
}
