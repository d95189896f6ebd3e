package app.util;

/**
 * Returns a value of type T each time get is called.
 */
public interface Supplier<T> {

    T get();

}
