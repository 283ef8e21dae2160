/*
 * Holds a decoder together with a source class and a resource class; all three fields are final
 * and set once by the constructor.
 */
package app.svg;

public final class DecoderEntry {
    public final ResourceDecoder decoder;
    public final Class resourceClass;
    public final Class sourceClass;

    public DecoderEntry(Class sourceClass, Class resourceClass, ResourceDecoder resourceDecoder) {
        this.sourceClass = sourceClass;
        this.resourceClass = resourceClass;
        this.decoder = resourceDecoder;
    }
}
