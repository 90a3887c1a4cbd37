package nl.garlatro.app.utils;

import java.util.Comparator;

/**
 * Comparators the utils sort with.
 */
public abstract class Comparators {

	/**
	 * Orders items by their priority, lowest first: the items compare themselves (Comparable).
	 * AddressUtils.sortDescending reverses it for the highest priority first.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static class PriorityComparator implements Comparator {

		@Override
		public int compare(Object first, Object second) {
			return ((Comparable) first).compareTo(second);
		}
	}
}
