package app.functions

import kotlin.coroutines.CoroutineContext

/** The step of a fold over a coroutine context's elements. */
typealias Operation<R> = (R, CoroutineContext.Element) -> R
