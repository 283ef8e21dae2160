/*
 * Builds an asynchronous Handler for a Looper, whose messages are not held back by sync barriers.
 * On API 28+ it calls Handler.createAsync by reflection. Below that it tries the three-argument
 * constructor with async set to true, and falls back to a plain Handler. The companion's init
 * builds one for the main looper once, and runCatching turns any failure into null.
 */
package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor

abstract class MainThreadHandler {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            val dispatcher = runCatching {
                HandlerDispatcher(
                    createHandler(Looper.getMainLooper())
                )
            }.getOrNull()
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            val constructor: Constructor<Handler>
            // createAsync is static, so it is invoked with a null receiver.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            }
            // Only NoSuchMethodException leads to the plain synchronous Handler. Errors from
            // newInstance propagate to the caller.
            try {
                constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (unused: NoSuchMethodException) {
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)
        }
    }
}
