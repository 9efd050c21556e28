/*
 * Checks three kinds of MultiCallback.then against fake tasks. Kind 9 records the fetch date and
 * whether it succeeded on a ConfigFetchHandler. Kind 10 puts the fetched values over the given
 * parameters. Kind 0 pairs a pending task with a finished one. Each case also passes a failed task
 * through.
 */
package ads

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

// MultiCallback.then hands its argument and the finished task to the config client.
class RemoteConfigTest {
    /**
     * One shared instance, so assertSame can show that failures come through unchanged rather than
     * rewrapped.
     */
    private val failure = IllegalStateException("offline")

    @Test
    fun kind9RecordsTheFetchAtItsDate() {
        val handler = ConfigFetchHandler()
        val date = Date(1_000)
        val fetched = Task<Any?>("values", null)
        // Kind 9 returns the very task it was given.
        assertSame(fetched, MultiCallback(9, handler, date).then(fetched))
        assertEquals(date, handler.lastFetchTime)
        assertTrue(handler.lastFetchSucceeded)
        // A later failed fetch turns lastFetchSucceeded to false.
        MultiCallback(9, handler, Date(2_000)).then(Task(null, failure))
        assertFalse(handler.lastFetchSucceeded)
    }

    @Test
    fun kind10PutsTheFetchedValuesOverTheParameters() {
        val parameters = hashMapOf("a" to 1, "b" to 2)
        val merged = MultiCallback(10, ConfigFetchHandler(), parameters).then(Task(mapOf("b" to 3), null)) as Task<*>
        // Fetched values win on a clash: b goes from 2 to 3, while a keeps its value.
        assertEquals(mapOf("a" to 1, "b" to 3), merged.result)
        val failed = MultiCallback(10, ConfigFetchHandler(), parameters).then(Task(null, failure)) as Task<*>
        assertSame(failure, failed.exception)
    }

    @Test
    fun defaultJoinsThePendingTaskWithTheFinishedOne() {
        val client = ConfigRealtimeHttpClient()
        val joined = MultiCallback(0, client, Task("id", null)).then(Task("token", null)) as Task<*>
        // The pending task's result comes first in the pair and the finished task's second.
        assertEquals("id" to "token", joined.result)
        val failed = MultiCallback(0, client, Task("id", null)).then(Task(null, failure)) as Task<*>
        assertSame(failure, failed.exception)
    }
}
