// Stand-in for kotlinx-coroutines' ring buffer, which the served version no longer has; coroutines.EventLoop works on its fields.
package kotlinx.coroutines.internal

/**
 * Unlike the library class, this stub has only public fields and no queue methods.
 */
class ArrayQueue<T> {
    var elements = arrayOfNulls<Any>(16)
    var head = 0
    var tail = 0
}
