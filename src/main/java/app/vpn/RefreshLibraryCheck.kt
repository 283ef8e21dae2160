package app.vpn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IntegrityChecker.refreshLibraryCheck(): Boolean =
    withContext(Dispatchers.IO) { libraryCheck(false) }
