// Stand-in for the ring buffer that coroutines.EventLoop works on, missing from the served kotlinx-coroutines:
// `a` holds the elements (a power-of-two size), `b` is the head and `c` the tail.
package kotlinx.coroutines.internal

class ArrayQueue<T> {
    var a = arrayOfNulls<Any>(16)
    var b = 0
    var c = 0
}
