/*
 * Builds an asynchronous Handler for a Looper by reflection. On API 28 and later it calls
 * Handler.createAsync, and on older releases it uses the hidden three-argument constructor.
 * mainHandlerContext wraps a handler for the main looper.
 */
package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any exception thrown while building the main handler leaves this null instead of failing
     * initialization.
     */
    internal val mainHandlerContext = runCatching {
        val looper = Looper.getMainLooper()
        val handler = createHandler(looper)
        HandlerContext(handler)
    }.getOrNull()

    @JvmStatic
    fun createHandler(looper : Looper): Handler {
        // Before API 28 the async handler is built through the constructor looked up by reflection
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
            } catch (ignored: NoSuchMethodException) {
                // If the hidden constructor is absent, an ordinary non-asynchronous Handler is
                // returned.
                return Handler(looper)
            }

            // The true argument asks for asynchronous messages, and the null leaves the handler
            // without a callback.
            constructor.newInstance(
                looper,
                null,
                true
            )
        }
    }
}
