package app.dialog

/**
 * Suspends until errorFlow completes or is cancelled; every error goes to handleVpnError.
 */
suspend fun MainStateObserver(owner: LoginFragment) {
    owner
        .getViewModel()
        .errorFlow
        .collect {
            owner.handleVpnError(it)
        }
}
