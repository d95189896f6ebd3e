package ehr.mpublic.inject;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.functions.Function;

/**
 * Adapts a Kotlin single-argument function to an RxJava {@link Function}.
 */
public final class LambdaFunction5 implements Function {
    public final Function1 function;

    public LambdaFunction5(Function1 function) {
        this.function = function;
    }

    /**
     * Apply forwards the argument unchanged to the wrapped function and returns its result, so any
     * exception it throws propagates to RxJava as an error.
     */
    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
