/*
 * Adapts a Kotlin Function1 to RxJava's Function: apply forwards its argument to invoke and
 * returns that result unchanged.
 */
package app.injection.schedule;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.functions.Function;

public final class LambdaFunction implements Function{
    public final Function1 function;

    public LambdaFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return function.invoke(value);
    }
}
