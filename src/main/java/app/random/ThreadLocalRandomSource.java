package app.random;

import java.util.Random;

/**
 * Implements a [RandomSource] by returning the [Random] instance
 * held in its [RandomStorage].
 */
public final class ThreadLocalRandomSource extends BaseRandomSource {
	public final RandomStorage storage = new RandomStorage();
	
	@Override public final Random getRandom() {
		// The cast requires storage to hold a Random; anything else throws ClassCastException.
		final Object stored = this.storage.get();
		
		return ((Random) stored);
	}
}
