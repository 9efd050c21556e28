// Stand-in for Firebase Remote Config's fetch handler (the client of a config server, not served
// here): the continuations of its fetch tasks.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import java.util.Date

class ConfigFetchHandler {
    var lastFetchTime: Date? = null
    var lastFetchSucceeded = false

    companion object {
        /** Records when a fetch ended and whether it succeeded, and hands the fetch on. */
        fun c(handler: ConfigFetchHandler, date: Date, task: Task<Any?>): Task<Any?> {
            handler.lastFetchTime = date
            handler.lastFetchSucceeded = task.isSuccessful
            return task
        }

        /** The fetched values over the custom parameters; a failed fetch stays failed. */
        fun d(handler: ConfigFetchHandler, parameters: HashMap<*, *>, task: Task<Any?>): Task<Any?> {
            if (!task.isSuccessful) return task
            return Task(HashMap<Any?, Any?>(parameters).apply { putAll(task.result as Map<*, *>) }, null)
        }
    }
}
