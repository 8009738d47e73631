/*
 * Collects the tutorial event source through a TutorialSignalCollector bound to the fragment;
 * collect suspends for as long as the source keeps emitting.
 */
package app.pager

import events.TutorialEvents
import find.phone.location.whistle.view.tutorial.TutorialMainFragment

class TutorialStartupCoroutine(val fragment: TutorialMainFragment) : SuspendFunction {
    override suspend fun invokeSuspend() {
        val events = TutorialEvents.events

        val collector = TutorialSignalCollector(fragment)
        events.source.collect(collector)
    }
}
