/*
 * Exposes DefaultScope.INSTANCE as a shared CoroutineScope constant.
 */
package app.coroutines;

import app.functions.CoroutineScope;

import app.billing.ContextSupport;

public abstract class DefaultDispatchers {
    public static final CoroutineScope DEFAULT;

    static {
        DefaultScope dispatcher = DefaultScope.INSTANCE;
        // Runs before the assignment, so DEFAULT is set only if this check returns normally.
        ContextSupport.checkArity(3, dispatcher);
        DEFAULT = dispatcher;
    }

}
