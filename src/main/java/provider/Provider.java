/*
 * Single-method contract for anything that yields a value of type V.
 */
package provider;

public interface Provider<V> {
    public V get();
}
