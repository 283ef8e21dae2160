package util.collections;

import java.io.BufferedReader;
import java.util.Iterator;

import util.io.LineIterator;

/**
 * Sequence over an Iterable (type 0), the lines of a BufferedReader (type 1)
 * or an Iterator (any other type).
 */
public final class IterableWrapper implements kotlin.sequences.Sequence {
	public final Object wrapped;
	public final int type;

	@Override
	public final Iterator iterator() {
		// Types 0 and 1 build a new iterator on each call, but other types hand back the same
		// Iterator, so it can be traversed only once.
		return switch(type) {
			case 0 -> ((Iterable) wrapped).iterator();
			case 1 -> (new LineIterator(this));
			default -> (Iterator) wrapped;
		};
	}

	public IterableWrapper(BufferedReader source) {
		wrapped = source;
		type = 1;
	}

	public IterableWrapper(int type, Object source) {
		wrapped = source;
		this.type = type;
	}
}
