/*
 * Implements nextInt by delegating to whatever Random the subclass supplies.
 */
package app.random;

import java.util.Random;

public abstract class BaseRandomSource extends RandomSource {
	public abstract Random getRandom();
	
	@Override public final int nextInt() {
		return getRandom().nextInt();
	}
}
