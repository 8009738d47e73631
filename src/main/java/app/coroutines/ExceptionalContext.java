/*
 * A CoroutineContext that pairs another context with a Throwable and passes every context
 * operation straight to the wrapped context.
 */
package app.coroutines;

import app.context.CoroutineContext;
import app.context.Element;
import app.context.Key;

import app.functions.Function2;

public final class ExceptionalContext implements CoroutineContext {
    public final CoroutineContext context;
    /**
     * Kept for callers to read; none of the methods here use it.
     */
    public final Throwable exception;

    public ExceptionalContext(CoroutineContext context, Throwable exception) {
        this.exception = exception;
        this.context = context;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // Returns the wrapped context plus the argument, so the exception is not carried into the
        // result.
        return this.context.plus(coroutineContext);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        // Also returns the wrapped context's own result, which drops the exception.
        return this.context.minusKey(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final Element get(Key key) {
        return this.context.get(key);
    }

}
