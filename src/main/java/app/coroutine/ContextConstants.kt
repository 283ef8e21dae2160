package app.coroutine

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The folds that CombinedContext's plus and toString run over a context's elements. */
object ContextConstants {
    // Adds one element, replacing any of its key; the interceptor is kept outermost so it is found first.
    @JvmField
    val plusFold: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element ->
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) element else {
            val interceptor = removed[ContinuationInterceptor]
            if (interceptor == null) CombinedContext(element, removed) else {
                val left = removed.minusKey(ContinuationInterceptor)
                if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                else CombinedContext(interceptor, CombinedContext(element, left))
            }
        }
    }

    // Lists the elements, comma separated.
    @JvmField
    val toStringFold: (String, CoroutineContext.Element) -> String = { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    }
}
