/*
 * Wraps a function so each call to run evaluates it again.
 */
package coroutines

class Task<T>(private val block: () -> T) {
    fun run(): T = block()
}
