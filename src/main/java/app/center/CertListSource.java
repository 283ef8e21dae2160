package app.center;

/** UI actions of the centre screens on certEvents: ShowDialog and ShowProgress. */
public abstract class CertListSource {
}
