/*
 * Helpers that manage the Disposable subscriptions held by an ExpressionSubscriber.
 */
package app.subscriptions

import com.yandex.div.core.Disposable
import com.yandex.div.internal.core.ExpressionSubscriber

object ExpressionSubscriptions {
    fun addSubscription(
        subscriber: ExpressionSubscriber,
        subscription: Disposable,
    ) {
        // Disposable.NULL is compared by identity and never stored, so closing never reaches it.
        if (subscription === Disposable.NULL) return
        subscriber.subscriptions.add(subscription)
    }

    fun closeSubscriptions(subscriber: ExpressionSubscriber) {
        // Each subscription is closed before the list is cleared, so none is dropped while still
        // open.
        for (subscription in subscriber.subscriptions) subscription.close()
        subscriber.subscriptions.clear()
    }

    fun closeAllSubscriptions(subscriber: ExpressionSubscriber) {
        subscriber.closeAllSubscription()
    }
}
