package unnamed

import androidx.lifecycle.MutableLiveData

/** A live value that view models hand to screens; publish sets it on the main thread. */
open class SignalChannel<T> : MutableLiveData<T>() {
    fun publish(value: T) {
        setValue(value)
    }
}
