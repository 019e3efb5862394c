package androidx.lifecycle;

/**
 * androidx.lifecycle.Observer under the minified name the code uses: b is onChanged, and
 * the real method hands each value on to it.
 */
public interface u_2<T> extends Observer<T> {
    /** Observer.onChanged. */
    void b(T value);

    @Override
    default void onChanged(T value) {
        b(value);
    }
}
