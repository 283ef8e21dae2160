/*
 * Forwards each nextInt call to RandomSource.defaultSource and holds no state of its own.
 */
package app.random;

import java.io.Serializable;

public final class SerializableRandomSource extends RandomSource implements Serializable {
	@Override public final int nextInt() {
		return defaultSource.nextInt();
	}
}
