package app.base

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * The LiveData a view model hands its one-way events through (navigation, header, volume keys):
 * set at once on the main thread, posted from others; tryEmit does the same and reports true.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    fun postGuarded(value: T) {
        // On the main thread setValue delivers at once. From other threads postValue keeps only
        // the latest of several quick posts.
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun tryEmit(value: T): Boolean {
        postGuarded(value)
        return true
    }
}
