package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import r4.p0_2;

import app.random.BaseRandomSource;

/**
 * Returns the calling thread's generator. Do not hand the result to other threads.
 */
public final class ThreadLocalRandomSource extends BaseRandomSource {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        p0_2.f("current()", current);
        return current;
    }
}
