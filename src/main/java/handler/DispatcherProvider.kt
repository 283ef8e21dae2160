package handler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    // stunnel's files and its start block, so they run off the main thread
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
