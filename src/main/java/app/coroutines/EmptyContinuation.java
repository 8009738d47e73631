/*
 * A Continuation singleton that reports the empty coroutine context and ignores any result it is
 * resumed with.
 */
package app.coroutines;

import app.context.Continuation;
import app.context.CoroutineContext;
import app.context.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /**
     * Any result passed in is discarded, so resuming this continuation has no effect.
     */
    @Override
    public final void resumeWith(Object result) {
    }

}
