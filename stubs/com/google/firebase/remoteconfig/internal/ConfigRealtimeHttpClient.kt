// Stand-in for Firebase Remote Config's realtime client (the client of a config server, not served
// here): the continuation that joins its installation tasks.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task

class ConfigRealtimeHttpClient {
    companion object {
        /** Both results, the pending task's first, or the first failure. */
        fun a(client: ConfigRealtimeHttpClient, pending: Task<*>, task: Task<Any?>): Task<Any?> = when {
            !pending.isSuccessful -> Task(null, pending.exception)
            !task.isSuccessful -> Task(null, task.exception)
            else -> Task(pending.result to task.result, null)
        }
    }
}
