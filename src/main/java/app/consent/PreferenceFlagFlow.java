/*
 * Adapts an upstream Flow so that each collection wraps the downstream collector in a
 * PreferenceFlagCollector, bound to an AppPrefsStore and to a variant number derived from index.
 * The mapping is not the identity: the first six indices are rotated, the next seven pass through,
 * and everything else collapses to one last variant. Each collect call creates its own collector
 * and delegates straight to the upstream collect.
 */
package app.consent;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PreferenceFlagFlow implements Flow {

    /**
     * Selects the variant the PreferenceFlagCollector is created with.
     */
    public final int index;

    /**
     * The upstream flow that is collected.
     */
    public final Flow source;

    /**
     * The AppPrefsStore passed to each collector.
     */
    public final AppPrefsStore owner;

    /**
     * index is fixed at construction, so one instance picks the same variant for every collection.
     * source is collected once per collect call and is never shared between collections.
     */
    public PreferenceFlagFlow(Flow source, AppPrefsStore owner, int index) {
        this.index = index;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int index = this.index;
        Flow source = this.source;
        AppPrefsStore owner = this.owner;
        // Indices 0 to 4 shift up by one (index 2 selects variant 3), index 5 wraps to variant 0,
        // and 6 through 12 select the same number. Reordering these cases changes which collector
        // variant each index gets.
        switch (index) {
            case 0: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 1), continuation);
                // A COROUTINE_SUSPENDED result from upstream is returned unchanged so the caller
                // suspends; any other result is replaced by Unit.
                return result == coroutineSingletons ? result : unit;
            }
            case 1: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 2), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 2: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 3), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 3: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 4), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 4: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 5), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 5: {
                // Variant 0 is reached only from index 5, never from index 0.
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 0), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 6: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 6), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 7: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 7), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 8: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 8), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 9: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 9), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 10: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 10), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 11: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 11), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            case 12: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 12), continuation);
                return result == coroutineSingletons ? result : unit;
            }
            // Any index above 12 or below 0 lands here, so 13, 40 and -1 all select variant 13.
            default: {
                Object result = source.collect(new PreferenceFlagCollector(collector, owner, 13), continuation);
                return result == coroutineSingletons ? result : unit;
            }
        }
    }
}
