/*
 * Tests a value of type T and returns true or false.
 */
package app.util;

public interface Predicate2<T> {

    boolean apply(T input);

}
