/*
 * A FlowCollector singleton that accepts every emitted value and discards it.
 */
package app.coroutines;

import app.lang.Unit;

import app.context.Continuation;

import app.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Returns Unit.INSTANCE for any value and continuation, ignoring both.
        return Unit.INSTANCE;
    }

}
