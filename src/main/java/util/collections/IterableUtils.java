package util.collections;

import java.util.Collection;

@SuppressWarnings("unchecked")
public abstract class IterableUtils {

	/**
	 * Returns the size of a Collection, or a default size (10) for any other Iterable
	 */
	public static final int sizeOf(Iterable list) {
		// Iterables that are not Collections are never traversed; 10 is returned without counting.
		return list instanceof Collection ? ((Collection) list).size() : 10;
	}


}
