package login;

/**
 * Companion of DevicePortalAPI. It holds no state; the API's constants live in the API itself.
 */
public final class DevicePortalApiCompanion {
}
