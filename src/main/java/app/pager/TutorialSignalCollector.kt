package app.pager

import events.TutorialSignal
import find.phone.location.whistle.view.tutorial.TutorialMainFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the tutorial's signals for TutorialMainFragment (TutorialStartupCoroutine): each one moves
 * the tutorial on by one page, as next does; on the last page it stays. Nothing happens once the
 * view is gone.
 */
class TutorialSignalCollector(val fragment: TutorialMainFragment) : FlowCollector<TutorialSignal> {
    override suspend fun emit(value: TutorialSignal) {
        // A null binding means the view is gone; the signal is then dropped instead of throwing.
        val pager = fragment.binding?.pager ?: return
        // There is no bound check here; staying on the last page is left to the pager.
        pager.currentItem = pager.currentItem + 1
    }
}
