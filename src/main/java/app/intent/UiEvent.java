/*
 * Base class whose subclasses all inherit a public, mutable openSaleReward flag that starts as
 * false.
 */
package app.intent;

public abstract class UiEvent {
    public boolean openSaleReward = false;
}
