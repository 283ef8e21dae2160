/*
 * Supplies an Object on demand through one no-argument method.
 */
package util.supplier;

public interface ValueSupplier {

	Object provide();
}
