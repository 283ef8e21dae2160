/*
 * Empty abstract base extended by event types such as ReceivePolicy and Idle.
 */
package app.main;

public abstract class VpnEvent {
}
