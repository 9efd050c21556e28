/*
 * Each instance acts on target using argument, and both are cast to whatever the chosen branch
 * expects. Only the method that matches an instance's kind does real work. An unmatched kind falls
 * into that method's default branch and its casts. The branches cover a rewarded-ad reward, camera
 * and surface futures, Remote Config task continuations, event-store cleanup and batch loading,
 * image-availability forwarding, and capture-session surface checks.
 */
package ads

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.util.Log
import android.view.Surface

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import camera2.CameraImageReader
import camera2.InitTask

import concurrent.ObservableFuture

import consumers.CompleterConsumer

import core.CameraCore
import core.CameraUtils
import core.DynamicRangeSpec
import core.ForwardingImageReader
import core.PreviewSurfaceRequest

import futures.AsyncTransform
import futures.ChainedFuture
import futures.FutureUtils
import futures.ImmediateResult

import impl.ImageAvailableListener
import impl.ImageSource
import impl.ManagedSurface
import impl.SessionConfigBuilder
import impl.SurfaceClosedError

import metrics.DropReason

import persistence.DatabaseFunction
import persistence.EventDatabase
import persistence.IndexedCallback
import persistence.MetadataEntry
import persistence.StoredEvent

import priority.EventPriority

import processing.GlSurfaceProcessor
import processing.IndexedRunnable

import scheduling.IndexedAction
import scheduling.IndexedFunction
import scheduling.UploadWorker

import session.CaptureSessionBase

import synchronization.GuardedBlock

import transport.TransportTarget

import video.StreamUpdateCallback

import view.TextureViewPreview

// Shared callback: each interface method picks its behaviour by kind.
class MultiCallback(val kind: Int, val target: Any?, val argument: Any?) : OnUserEarnedRewardListener, GuardedBlock, DatabaseFunction, CallbackToFutureAdapter.Resolver<Any?>, Continuation<Any?, Any?>, AsyncTransform, ImageAvailableListener {

    /**
     * Kind 0 marks a reward listener; argument carries the action to run.
     */
    constructor(state: RewardedAdState, rewardAction: () -> Unit) : this(0, state, rewardAction)

    /**
     * Does not check kind, so it only works for instances built through the reward constructor,
     * whose argument is the reward action.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        @Suppress("UNCHECKED_CAST")
        val rewardAction = argument as () -> Unit
        Log.d("AdRewardedInterstitial", "広告：ユーザーが報酬を獲得しました: ${item.getAmount()} ${item.getType()}")
        rewardAction.invoke()
    }

    /**
     * Resolver entry point. kind chooses what to start with the completer, and the returned string
     * is only a debug label for the future. Kinds 5, 6, 7, 8 and 14 have their own branches, and
     * every other kind goes to the surface-recreation branch.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            5 -> {
                val processor = target as GlSurfaceProcessor
                // The work is handed to the processor's executor together with the completer. This
                // branch returns at once and does not complete the future itself.
                processor.executeSafely(IndexedRunnable(processor, argument as DynamicRangeSpec, completer, 1), IndexedAction(1))
                return "Init GlRenderer"
            }
            6 -> {
                // The completer's identity hash is stored as the stream-update tag value and is
                // reused in the returned label, so both refer to the same request.
                val streamId: Int = completer.hashCode()
                val builder = argument as SessionConfigBuilder
                builder.captureBuilder.tagBundle.tags.put("androidx.camera.video.VideoCapture.streamUpdate", streamId)
                // One flag object is shared by the capture callback and the cancellation runnable,
                // and both receive it along with the builder.
                val done = AtomicBoolean(false)
                val callback = StreamUpdateCallback(done, completer, builder)
                completer.addCancellationListener(IndexedRunnable(done, builder, callback, 3), CameraUtils.directExecutor())
                builder.captureBuilder.addCaptureCallback(callback)
                // For example, a hash of 255 gives a label ending in [0x ff] written without the
                // space.
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode())
            }
            7 -> {
                val preview = target as TextureViewPreview
                CameraUtils.logDebug("TextureViewImpl", "Surface set on Preview.")
                // The completer is passed on inside a consumer given to provideSurface, so this
                // branch does not settle the future itself.
                val request = preview.surfaceRequest
                val executor = CameraUtils.directExecutor()
                val consumer = CompleterConsumer(completer, 5)
                val surface = argument as Surface
                request.provideSurface(surface, executor, consumer)
                return "provideSurface[request=${preview.surfaceRequest} surface=${surface}]"
            }
            8 -> {
                val provider = target as ProcessCameraProvider
                val camera = argument as CameraCore
                // The chain is built while holding the provider's lock. It starts from an
                // already-completed null result, runs the camera-bound function on the direct
                // executor, and gives the outcome to a callback that holds the completer.
                synchronized(provider.a) {
                    val chain = ChainedFuture.from(ImmediateResult.NULL_RESULT)
                    val function = IndexedFunction(camera, 13)
                    val executor = CameraUtils.directExecutor()
                    FutureUtils.addCallback(FutureUtils.transformAsync(chain, function, executor), IndexedCallback(17, completer, camera), CameraUtils.directExecutor())
                    return "ProcessCameraProvider-initializeCameraX"
                }
            }
            14 -> {
                val camera = target as CameraCore
                val executor = camera.executor
                // The start time is taken before the task is queued and is passed to it together
                // with the completer.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(InitTask(camera, argument as Context, executor, completer, elapsedRealtime, 1))
                return "CameraX initInternal"
            }
            else -> {
                // This default branch only publishes the completer through the shared reference.
                // Whoever reads that reference later is the one that completes the future.
                val request = target as PreviewSurfaceRequest
                @Suppress("UNCHECKED_CAST")
                val atomicReference = argument as AtomicReference<Any?>
                atomicReference.set(completer)
                return "SurfaceRequest-surface-recreation(${request.hashCode()})"
            }
        }
    }

    /**
     * Task continuation. Kinds 9 and 10 forward to the fetch handler's static helpers, with a date
     * or a parameter map respectively. Every other kind forwards to the realtime client's helper
     * with the pending task. The helper's return value is passed back unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            9 -> {
                val handler = target as ConfigFetchHandler
                val date = argument as Date
                return ConfigFetchHandler.c(handler, date, task)
            }
            10 -> {
                val handler = target as ConfigFetchHandler
                val configParams = argument as HashMap<*, *>
                return ConfigFetchHandler.d(handler, configParams, task)
            }
            else -> {
                val client = target as ConfigRealtimeHttpClient
                val pendingTask = argument as Task<*>
                return ConfigRealtimeHttpClient.a(client, pendingTask, task)
            }
        }
    }

    /**
     * Database function that receives an open SQLiteDatabase as input and uses target as the event
     * store.
     */
    override fun applyOn(input: Any?): Any? {
        when (kind) {
            3 -> {
                val db = input as SQLiteDatabase
                val eventStore = target as EventDatabase

                // The SQL statement in argument runs first, before the retry-limit cleanup.
                db.compileStatement(argument as String).execute()
                // Events with 16 or more attempts are counted per transport and recorded as
                // dropped before they are deleted. For example, 3 such rows for one transport
                // record a drop count of 3 for that transport.
                val cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null)
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        eventStore.recordDroppedEvents(count.toLong(), DropReason.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    // The cursor is closed even if recording a drop throws.
                    cursor.close()
                }
                // Uses the same threshold of 16 as the count query above.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                val db = input as SQLiteDatabase
                val eventStore = target as EventDatabase
                val config = eventStore.config
                val batchSize = config.loadBatchSize
                val transportTarget = argument as TransportTarget

                // First loads up to the batch size at the target's own priority. It then tops up
                // from each other priority in enum order until the batch is full. For example,
                // with a batch size of 100 and 70 events found first, the next priority is asked
                // for 30. Once the list reaches 100, the loop stops.
                val events = eventStore.loadEvents(db, transportTarget, batchSize)
                for (priority in EventPriority.values()) {
                    if (priority != transportTarget.priority) {
                        val size = events.size
                        val limit = config.loadBatchSize - size
                        if (limit <= 0) break
                        events.addAll(eventStore.loadEvents(db, transportTarget.withPriority(priority), limit))
                    }
                }

                val metadataByEventId = HashMap<Long, MutableSet<MetadataEntry>>()
                // Builds an IN clause from the loaded ids; for example, ids 4, 7 and 9 give
                // event_id IN (4,7,9).
                val whereClause = StringBuilder("event_id IN (")
                for (i in 0 until events.size) {
                    whereClause.append((events[i] as StoredEvent).id)
                    if (i < events.size - 1) {
                        whereClause.append(',')
                    }
                }
                whereClause.append(')')

                // Fetches all metadata rows for the batch in one query and groups them by event id
                // into sets, so duplicate name/value pairs collapse.
                val cursor = db.query("event_metadata", arrayOf("event_id", "name", "value"), whereClause.toString(), null, null, null, null)
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        var entries = metadataByEventId[eventId]
                        if (entries == null) {
                            entries = HashSet()
                            metadataByEventId[eventId] = entries
                        }
                        entries.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }

                // Events without metadata keep their stored object. The others are rebuilt with
                // their metadata added and replaced in place, which keeps list order and ids.
                val listIterator = events.listIterator()
                while (listIterator.hasNext()) {
                    val event = listIterator.next() as StoredEvent
                    if (!metadataByEventId.containsKey(event.id)) {
                        continue
                    }
                    val eventBuilder = event.internalEvent.toBuilder()
                    val id = event.id
                    for (metadata in metadataByEventId[id]!!) {
                        eventBuilder.addMetadata(metadata.name, metadata.value)
                    }
                    val built = eventBuilder.build()
                    listIterator.set(StoredEvent(id, event.transportContext, built))
                }
                return events
            }
        }
    }

    /**
     * Both branches call the wrapped listener and pass it the reader held in target instead of the
     * incoming source.
     */
    override fun onImageAvailable(source: ImageSource?) {
        when (kind) {
            15 -> {
                val reader = target as ForwardingImageReader
                val listener = argument as ImageAvailableListener
                listener.onImageAvailable(reader)
            }
            else -> {
                val reader = target as CameraImageReader
                val listener = argument as ImageAvailableListener
                listener.onImageAvailable(reader)
            }
        }
    }

    /**
     * Guarded block for the upload worker. Kind 1 deletes the given event ids. Every other kind
     * records invalid-payload drops per transport name.
     */
    override fun execute(): Any? {
        when (kind) {
            1 -> {
                val eventStore = (target as UploadWorker).eventStore as EventDatabase
                val ids = argument as Iterable<*>
                // An empty id collection skips the statement entirely.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(ids)
                    eventStore.getDatabase().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val worker = target as UploadWorker
                for (entry in (argument as HashMap<*, *>).entries) {
                    // Each entry maps a transport name to a count; for example, an entry with
                    // value 2 records 2 dropped events under its key.
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    (worker.metricsStore as EventDatabase).recordDroppedEvents(count, reason, key)
                }
                return null
            }
        }
    }

    /**
     * Checks the surfaces obtained for a capture session. A null entry fails with a
     * SurfaceClosedError naming the ManagedSurface at the same index in argument. An empty list
     * fails with IllegalArgumentException. Otherwise the list is passed on as an immediate future.
     */
    override fun apply(input: Any?): ObservableFuture {
        val list = input as List<*>
        val session = target as CaptureSessionBase
        CameraUtils.logDebug("SyncCaptureSessionBase", "[$session] getSurface...done")
        val result: ImmediateResult
        // The null check runs before the empty check, and only the first null's index is used; for
        // example, [a, null, null] reports the second surface.
        if (list.contains(null)) {
            val indexOf = list.indexOf(null)
            val surface = (argument as ArrayList<*>)[indexOf] as ManagedSurface
            val error = SurfaceClosedError("Surface closed", surface)
            result = ImmediateResult(error, 1)
        } else if (list.isEmpty()) {
            val exception = IllegalArgumentException("Unable to open capture session without surfaces")
            result = ImmediateResult(exception, 1)
        } else {
            result = FutureUtils.immediateFuture(list)
        }
        return result
    }
}
