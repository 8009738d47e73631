/*
 * Emits the default tutorial signal into the shared mutable event flow each time this suspend step
 * runs.
 */
package app.pager

import events.TutorialEvents
import events.TutorialSignal

class TutorialFlagCoroutine : SuspendFunction {
    override suspend fun invokeSuspend() {
        val flow = TutorialEvents.mutableEvents

        val signal = TutorialSignal.DEFAULT
        flow.emit(signal)
    }
}
