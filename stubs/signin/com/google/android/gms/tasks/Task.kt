// Sign-in stand-in (Google Sign-In / Firebase Auth can't be had here): a finished task holding a
// result or an exception, with only the members LoginScreen.kt calls.
package com.google.android.gms.tasks

import android.app.Activity

class Task<T>(private val result: T?, val exception: Exception?) {

    val isSuccessful: Boolean get() = exception == null

    /** Throws the task's exception when it is of type [type], as a failed sign-in does. */
    fun <X : Throwable> getResult(type: Class<X>): T? {
        if (exception != null && type.isInstance(exception)) throw type.cast(exception)
        // When the exception is not of type, this returns null, while Play services wraps it in a
        // RuntimeExecutionException.
        return result
    }

    /** The task is already finished, so the listener runs at once. */
    fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
