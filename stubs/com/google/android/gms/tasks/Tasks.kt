// Stand-in for play-services tasks (not served here): a finished task holds its result or its failure.
package com.google.android.gms.tasks

/**
 * Always complete, and result is null on failure instead of throwing.
 */
class Task<T>(val result: T?, val exception: Exception?) {
    val isSuccessful
        get() = exception == null
}

fun interface Continuation<T, R> {
    fun then(task: Task<T>): R
}
