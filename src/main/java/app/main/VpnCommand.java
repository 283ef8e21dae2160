package app.main;

/**
 * Common base type of the commands for the activity. It declares no members.
 */
public abstract class VpnCommand {
}
