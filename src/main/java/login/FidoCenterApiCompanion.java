package login;

/**
 * Companion of FIDOCenterAPI. It holds no state.
 */
public final class FidoCenterApiCompanion {
}
