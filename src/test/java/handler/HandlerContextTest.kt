/*
 * Checks on Robolectric's main looper that created handlers are asynchronous, that blocks run in
 * dispatch order, and when the context shuts down.
 */
package handler

import android.os.Build
import android.os.Looper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.*
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class HandlerContextTest {
    private val looper = Looper.getMainLooper()
    private val context = HandlerContext(HandlerFactory.createHandler(looper))
    private val ran = mutableListOf<Int>()

    /**
     * Each block appends its own number, so ran records the order in which blocks ran.
     */
    private fun dispatch(range: IntRange) = range.forEach { context.dispatch(EmptyCoroutineContext, Runnable { ran += it }) }

    @Test
    fun createHandlerIsAsynchronousBeforeAndFromApi28() {
        for (level in listOf(27, Build.VERSION.SDK_INT)) {
            // Fakes an older SDK level so both ways of creating the handler are checked.
            setStaticField(Build.VERSION::class.java, "SDK_INT", level)
            val handler = HandlerFactory.createHandler(looper)
            assertTrue(handler.looper == looper && getField(handler, "mAsynchronous"))
        }
    }

    @Test
    fun blocksRunInOrderWhileTheRingWrapsAndGrows() {
        dispatch(0..2)
        shadowOf(looper).idle()
        // Draining three blocks first moves the head forward, so these 37 wrap past the array end
        // and go beyond its starting capacity.
        dispatch(3..39)
        shadowOf(looper).idle()
        assertEquals((0..39).toList(), ran)
        assertFalse(context.runNextTask())
    }

    @Test
    fun shutdownOnlyWhenRequestedAndCountNotPositive() {
        dispatch(0..0)
        context.useCount = 1L shl 32
        // No shutdown was requested, so this decrement must leave the context running.
        context.decrementUseCount()
        context.useCount = 2L shl 32
        context.shutdownRequested = true
        // The count is still above zero here, so block 0 still runs.
        context.decrementUseCount()
        shadowOf(looper).idle()
        dispatch(1..1)
        // The count now reaches zero with shutdown requested, so block 1 is dropped without
        // running.
        context.decrementUseCount()
        shadowOf(looper).idle()
        assertFalse(context.runNextTask())
        assertEquals(listOf(0), ran)
    }
}
