/*
 * Returns the random generator bound to the calling thread, fetched again on each call, so the
 * Random should stay on that thread.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import checks.ArgumentChecksKt;

import app.random.BaseRandomSource;

public final class ThreadLocalRandomSource extends BaseRandomSource {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        ArgumentChecksKt.checkNotNullExpressionValue("current()", current);
        return current;
    }
}
