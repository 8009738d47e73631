/*
 * Holds the saved locals of a suspended SessionHandler.handle call as a Kotlin coroutine
 * continuation. When the coroutine resumes, invokeSuspend stores the result and calls handle again
 * with this same object, so it can read its saved fields and continue.
 */
package app.session;

import kotlin.coroutines.Continuation;

import java.util.Iterator;
import java.util.Map;

import targets.SessionTarget;

public final class SuspendCallState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SessionSource pendingSource;
    public Iterator pendingIterator;
    public Object pendingKey;
    public Map pendingValues;
    public Map pendingMap;
    public SessionTarget pendingTarget;
    public Object result;
    public int labelFlags;

    public final SessionHandler owner;

    public SuspendCallState(SessionHandler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed before the suspend function is entered again
        this.labelFlags |= Integer.MIN_VALUE;
        // Whatever handle returns goes back to the coroutine machinery, either a final value or
        // another suspension.
        return owner.handle(this);
    }
}
