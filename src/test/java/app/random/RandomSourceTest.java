/*
 * Checks that the default random source hands out the calling thread's ThreadLocalRandom, and that
 * ThreadLocalRandomSource returns the same Random each time on one thread but a different Random
 * on another.
 */
package app.random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;

public class RandomSourceTest {
    @Test
    public void defaultSourceDrawsFromTheCallingThread() throws Exception {
        RandomSource.serializableSource.nextInt();
        assertSame(ThreadLocalRandom.current(), ((BaseRandomSource) RandomSource.defaultSource).getRandom());

        ThreadLocalRandomSource fallback = new ThreadLocalRandomSource();
        Random here = fallback.getRandom();
        assertSame(here, fallback.getRandom());
        Random[] there = new Random[1];
        Thread thread = new Thread(() -> there[0] = fallback.getRandom());
        thread.start();
        thread.join();
        assertNotSame(here, there[0]);
    }
}
