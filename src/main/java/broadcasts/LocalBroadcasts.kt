package broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The app's in-process broadcasts (LocalBroadcastManager), under the names the screens call. */
class LocalBroadcasts private constructor(private val manager: LocalBroadcastManager) {

    fun register(receiver: BroadcastReceiver, filter: IntentFilter) = manager.registerReceiver(receiver, filter)

    fun unregister(receiver: BroadcastReceiver) = manager.unregisterReceiver(receiver)

    companion object {
        fun getInstance(context: Context) = LocalBroadcasts(LocalBroadcastManager.getInstance(context))
    }
}
