package nl.garlatro.app.utils;

import java.util.Comparator;

/**
 * Comparators the list helpers sort with.
 */
public final class Comparators
{
	/**
	 * Orders items by their own priority (their natural order); items without one keep their place.
	 */
	public static class PriorityComparator implements Comparator<Object>
	{
		@Override
		@SuppressWarnings("unchecked")
		public int compare(Object a, Object b)
		{
			return a instanceof Comparable && b instanceof Comparable ? ((Comparable<Object>) a).compareTo(b) : 0;
		}
	}
}
