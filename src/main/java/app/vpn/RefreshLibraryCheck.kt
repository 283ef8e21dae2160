package app.vpn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The policy-time check as a call on the checker. */
class RefreshLibraryCheck(private val checker: IntegrityChecker) {
    suspend operator fun invoke(): Boolean = checker.refreshLibraryCheck()
}

suspend fun IntegrityChecker.refreshLibraryCheck(): Boolean =
    withContext(Dispatchers.IO) { libraryCheck(false) }
