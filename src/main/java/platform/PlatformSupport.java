package platform;

import app.random.RandomSource;

/**
 * What the platform supplies to the random sources.
 */
public final class PlatformSupport {
    public static final PlatformSupport instance = new PlatformSupport();

    // Every thread draws from its own generator
    public RandomSource defaultRandomSource() {
        return new random.ThreadLocalRandomSource();
    }
}
