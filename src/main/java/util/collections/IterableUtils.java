package util.collections;

import java.util.Collection;

import util.base.CollectionsBase;

@SuppressWarnings("unchecked")
public abstract class IterableUtils extends CollectionsBase {

	/**
	 * Returns the size of a Collection, or a default size (10) for any other Iterable
	 */
	public static final int sizeOf(Iterable list) {
		// Iterables that are not Collections are never traversed; 10 is returned without counting.
		return list instanceof Collection ? ((Collection) list).size() : 10;
	}


}
