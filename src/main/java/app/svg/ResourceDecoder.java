package app.svg;

import options.Options;

import resource.Resource;

public interface ResourceDecoder
{
    Resource decode2(Resource toTranscode, Options options);
}
