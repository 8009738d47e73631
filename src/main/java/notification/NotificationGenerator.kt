package notification

import android.app.Notification

/**
 * Builds the notification ServiceDetector shows (id 101) while it listens.
 */
interface NotificationGenerator {
    /**
     * Implementations also set up what the notification needs, such as its channel.
     */
    fun buildNotification(): Notification
}
