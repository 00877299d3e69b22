/*
 * Abstract coroutine dispatcher that keeps a lazily created ring buffer of tasks. enqueue writes
 * at the tail and doubles the array when the tail meets the head. runNextTask takes one task from
 * the head and runs it, returning false when nothing is queued. decrementUseCount lowers a packed
 * counter and calls shutdown once that counter is no longer positive and a shutdown was requested.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.ArrayQueue

internal abstract class EventLoop : CoroutineDispatcher() {
    var useCount = 0L
    var shutdownRequested = false

    companion object {
        private const val useCountShift = 32
    }

    var queue: ArrayQueue<Task<*>>? = null

    open fun shutdown() {}

    fun enqueue(task: Task<*>) {
        val queue = this.queue ?: ArrayQueue<Task<*>>().also { this.queue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The mask wraps only while the array length is a power of two, which doubling preserves;
        // with size 8 and tail 7, newTail is 0.
        val newTail = (elements.size - 1) and (tail + 1)
        queue.tail = newTail
        val head = queue.head
        // The ring buffer is full: double it and lay the elements out from index 0 in order
        if (newTail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            // With size 8 and head 3, slots 3..7 go to grown[0..4] and slots 0..2 go to
            // grown[5..7], so the new tail is 8.
            elements.copyInto(grown, 0, head, elements.size)
            elements.copyInto(grown, elements.size - head, 0, head)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun runNextTask(): Boolean {
        val queue = this.queue ?: return false
        val head = queue.head
        var removed: Task<*>? = null
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            removed = element as Task<*>
        }
        // An empty queue, or one never created, makes the method return false without running
        // anything.
        val next = removed ?: return false
        next.run()
        return true
    }

    fun decrementUseCount() {
        // The use count is kept in the upper 32 bits
        useCount -= 1L shl useCountShift
        // Shutdown waits until the count is zero or below and only happens when shutdownRequested
        // is set.
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }
}
