/*
 * Declares one operation that turns a Glide resource into another, given options.
 */
package app.svg;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder
{
    Resource decode(Resource toTranscode, Options options);
}
