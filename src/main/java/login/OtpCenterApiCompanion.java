package login;

/**
 * Companion of OTPCenterAPI. It holds no state.
 */
public final class OtpCenterApiCompanion {
}
