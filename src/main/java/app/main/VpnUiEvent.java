package app.main;

/**
 * Common base type of the events the main screen shows: dialogs, progress and the VPN state.
 */
public abstract class VpnUiEvent {
}
