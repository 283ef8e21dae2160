package app.random;

import java.util.Random;

/**
 * Implements a [RandomSource] by returning the [Random] instance
 * held in its [RandomStorage].
 */
public final class ThreadLocalRandomSource extends BaseRandomSource {
	public final RandomStorage storage = new RandomStorage();
	
	@Override public final Random getRandom() {
		return this.storage.get();
	}
}
