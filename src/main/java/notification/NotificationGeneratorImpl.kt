package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.detector.jobs.ServiceControlReceiver
import find.phone.location.whistle.R

/**
 * The detection service's notification: opens MainActivity, and its Stop action goes to
 * ServiceControlReceiver, which stops the service.
 */
class NotificationGeneratorImpl(private val context: Context) : NotificationGenerator {

    override fun buildNotification(): Notification {
        // Channels exist only from API 26, so older devices skip this. Creating an existing
        // channel again keeps its importance, so a later change to IMPORTANCE_LOW does not reach
        // devices that already have it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel),
                NotificationManager.IMPORTANCE_LOW)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // MainActivity is named by a string, so renaming or moving it does not fail the build.
        val open = Intent().setComponent(ComponentName(context, MAIN_ACTIVITY))
        // The explicit class means this broadcast reaches only ServiceControlReceiver.
        val stop = Intent(ServiceControlReceiver.ACTION_STOP).setClass(context, ServiceControlReceiver::class.java)
        // Both PendingIntents are FLAG_IMMUTABLE, since API 31 and later require a mutability
        // flag. They share request code 0, but one is an activity and one a broadcast, so they do
        // not replace each other.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_mic)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notification_text))
            .setOngoing(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
            .addAction(0, context.getString(R.string.notification_stop),
                PendingIntent.getBroadcast(context, 0, stop, PendingIntent.FLAG_IMMUTABLE))
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "service_detector"
        private const val MAIN_ACTIVITY = "find.phone.location.whistle.view.activity.MainActivity"
    }
}
