package util.markers;

import kotlin.jvm.internal.markers.KMutableList;

/**
 * Marks a Java list as a mutable list for Kotlin callers.
 */
public interface MutableListMarker extends KMutableList {
}
