/*
 * Builds Handlers for a looper that post asynchronous messages where the platform allows, and
 * keeps one such dispatcher for the main looper. API 28 and later use the public factory, older
 * versions try the hidden constructor that takes an async flag, and the plain Handler is the last
 * resort.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    // Null when the main-thread dispatcher cannot be created
    private val main: MainHandlerDispatcher? = runCatching {
        AndroidDispatcher(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Reached reflectively by name, so a missing method throws here rather than failing to
            // compile.
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            return method.invoke(null, looper) as Handler
        }

        // Before API 28, the three-argument constructor receives a null callback and true for the
        // async flag.
        return try {
            val constructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            constructor.newInstance(
                looper,
                null,
                true
            )
        } catch (_: NoSuchMethodException) {
            // Only NoSuchMethodException falls back; messages from this Handler are ordinary
            // synchronous ones.
            Handler(looper)
        }
    }
}
