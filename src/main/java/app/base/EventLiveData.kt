package app.base

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * The LiveData a view model hands its one-way events through (navigation, header, volume keys):
 * set at once on the main thread, posted from others. The screens send under several names.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    fun postGuarded(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun tryEmit(value: T): Boolean {
        postGuarded(value)
        return true
    }

    fun dispatch(value: T) = postGuarded(value)
}
