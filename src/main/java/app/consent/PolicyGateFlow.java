/*
 * Adapts an upstream Flow so that each collection wraps the downstream collector in a
 * PolicyGateCollector, bound to a MainSettingsStore and to a variant number chosen from index.
 * Nothing runs until collect is called. Every call builds its own collector instance, so separate
 * collections share no collector.
 */
package app.consent;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PolicyGateFlow implements Flow {

    /**
     * Selects the variant the PolicyGateCollector is created with.
     */
    public final int index;

    /**
     * The upstream flow that is collected.
     */
    public final Flow source;

    /**
     * The MainSettingsStore passed to each collector.
     */
    public final MainSettingsStore owner;

    public PolicyGateFlow(Flow source, MainSettingsStore owner, int index) {
        this.index = index;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int index = this.index;
        Flow source = this.source;
        MainSettingsStore owner = this.owner;
        // Indices 0, 1 and 2 pass through unchanged. Any other value, including negatives, selects
        // variant 3, so index 7 gives 3.
        switch (index) {
            case 0: {
                Object result = source.collect(new PolicyGateCollector(collector, owner, 0), continuation);
                // If upstream suspended, the COROUTINE_SUSPENDED marker is handed back so the
                // caller suspends too. Otherwise completion is reported as Unit, whatever upstream
                // returned.
                return result == coroutineSingletons ? result : unit;
            }
            case 1: {
                Object result = source.collect(new PolicyGateCollector(collector, owner, 1), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 2: {
                Object result = source.collect(new PolicyGateCollector(collector, owner, 2), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            default: {
                Object result = source.collect(new PolicyGateCollector(collector, owner, 3), continuation);
                return result == coroutineSingletons ? result : unit;
            }
        }
    }
}
