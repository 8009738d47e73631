/*
 * Base for continuations limited to EmptyCoroutineContext: the constructor rejects any non-null
 * completion whose context is not that exact instance, and getContext is final so subclasses
 * always report it.
 */
package coroutine.support;

import coroutines.Continuation;

import coroutines.CoroutineContext;

import coroutines.EmptyCoroutineContext;

public abstract class RestrictedCoroutine extends ContinuationBase {
    public RestrictedCoroutine(Continuation completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
