package functions;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback in Kotlin's function form (Function1), e.g. what a Storefront GraphQL
 * call hands its result to. Implementations override either invoke or onDataReady, the two names
 * callers give the same method.
 */
public interface ActionHandler extends Function1<Object, Object> {

    @Override
    default Object invoke(Object value) {
        return onDataReady(value);
    }

    default Object onDataReady(Object value) {
        return invoke(value);
    }
}
