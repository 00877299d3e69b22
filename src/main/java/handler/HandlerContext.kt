/*
 * Runs coroutine blocks on an Android Handler: each dispatch queues a Task and posts one callback
 * that runs the next task, and shutdown drops the queue and all pending callbacks.
 */
package handler

import android.os.Handler
import coroutines.EventLoop
import coroutines.Task
import kotlin.coroutines.CoroutineContext

internal class HandlerContext(private val handler: Handler) : EventLoop() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        enqueue(Task(block::run))
        handler.post { runNextTask() }
    }

    override fun shutdown() {
        queue = null
        handler.removeCallbacksAndMessages(null)
    }
}
