/*
 * Static helpers on raw collections: appending all of a list's elements to a collection, and
 * removing elements by predicate outcome.
 */
package util.collections;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.List;

public abstract class CollectionHelpersKt {


	public static final void addAllTo(List list, AbstractCollection collection) {
		collection.addAll(list);
	}


	/**
	 * Removes each element whose predicate result equals expected, so false removes the
	 * non-matching ones. Returns true if anything was removed. Removal goes through the iterator,
	 * so the collection's iterator must support remove.
	 */
	public static final boolean removeAllMatching(Collection collection, kotlin.jvm.functions.Function1 predicate, boolean expected) {
		var result = false;
		final var iterator = collection.iterator();
		while (iterator.hasNext()) {
			var element = iterator.next();
			if ((boolean) predicate.invoke(element) == expected) {
				iterator.remove();
				result = true;
			}
		}
		return result;
	}


}
