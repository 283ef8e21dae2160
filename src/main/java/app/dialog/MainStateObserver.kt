package app.dialog

/**
 * Suspends until errorFlow completes or is cancelled; every error goes to handleVpnError.
 */
suspend fun MainStateObserver(owner: LoginFragment) {
    owner
        .viewModel
        .errorFlow
        .collect {
            owner.handleVpnError(it)
        }
}
