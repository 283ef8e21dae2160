package app.random;

import platform.PlatformSupport;

/**
 * A source of random numbers of type [Int].
 */
public abstract class RandomSource {
	/**
	 * A serializable [RandomSource] that delegates to [defaultSource].
	 */
	public static final SerializableRandomSource serializableSource = new SerializableRandomSource();
	
	/**
	 * The default [RandomSource] instance, supplied by [PlatformSupport].
	 */
	public static final RandomSource defaultSource = PlatformSupport.instance.defaultRandomSource();
	
	/**
	 * Returns a random [Int].
	 */
	public abstract int nextInt();
}
