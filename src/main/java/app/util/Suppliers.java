/*
 * Provides constant suppliers. of captures one value and returns that same reference on every get.
 * alwaysTrue and alwaysFalse are shared instances with fixed Boolean answers.
 */
package app.util;

public class Suppliers {

    /**
     * The captured value may be null, and each call creates a new supplier.
     */
    public static <T> Supplier<T> of(final T instance) {
        return new Supplier<T>() {
            @Override
            public T get() {
                return instance;
            }
        };
    }

    public static final Supplier<Boolean> alwaysTrue = new Supplier<Boolean>() {
        @Override
        public Boolean get() {
            return true;
        }
    };

    public static final Supplier<Boolean> alwaysFalse = new Supplier<Boolean>() {
        @Override
        public Boolean get() {
            return false;
        }
    };

}
