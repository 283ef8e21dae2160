package app.dialog

/**
 * Suspends until errorFlow completes or is cancelled; every error goes to handleVpnEvent.
 */
suspend fun collectVpnEvents(owner: LoginFragment) {
    owner
        .getViewModel()
        .errorFlow
        .collect {
            owner.handleVpnEvent(it)
        }
}
