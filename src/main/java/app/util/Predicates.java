/*
 * Builds constant predicates that ignore their input, including null. False always answers false
 * and True always answers true. Each call returns a new instance.
 */
package app.util;

public class Predicates {

    public static <T> Predicate2<T> False() {
        return new Predicate2<T>() {
            @Override
            public boolean apply(T o) {
                return false;
            }
        };
    }

    public static <T> Predicate2<T> True() {
        return new Predicate2<T>() {
            @Override
            public boolean apply(T o) {
                return true;
            }
        };
    }
}
