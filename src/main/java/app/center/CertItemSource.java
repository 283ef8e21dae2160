package app.center;

/** Centre login results on fidoEvents: LoginEvent and AlreadyLoginEvent. */
public abstract class CertItemSource {
}
