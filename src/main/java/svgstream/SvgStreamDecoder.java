/*
 * Implements Glide's ResourceDecoder for SVG. handles accepts every stream, and decode parses the
 * stream with AndroidSVG, applies the aspect-ratio option when the request set one, and wraps the
 * document in a SimpleResource.
 */
package svgstream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an SVG document from a stream for Glide.
 */
public final class SvgStreamDecoder implements com.bumptech.glide.load.ResourceDecoder<InputStream, SVG> {
    /** How the document's drawing sits in its box; the document's own value when not set. */
    public static final Option<PreserveAspectRatio> PRESERVE_ASPECT_RATIO =
            Option.memory("svgstream.SvgStreamDecoder.PreserveAspectRatio");

    @Override
    public boolean handles(InputStream source, Options options) {
        // Every InputStream is accepted, so a stream that is not SVG fails only later, inside
        // decode.
        return true;
    }

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            PreserveAspectRatio ratio = options.get(PRESERVE_ASPECT_RATIO);
            if (ratio != null) {
                svg.setDocumentPreserveAspectRatio(ratio);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException e) {
            // AndroidSVG's parse error is rethrown as an IOException, the checked type decode
            // declares, with the parse error kept as its cause.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
