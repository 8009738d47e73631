/*
 * An abstract rule that tests a SelectorHost and lists Continuation children for it.
 */
package app.coroutines;

import app.context.Continuation;

public abstract class Selector {
    public abstract boolean matches(SelectorHost state);

    public abstract Continuation[] getChildren(SelectorHost state);

}
