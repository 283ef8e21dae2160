/*
 * Adapts a file into an image resource through the inherited constructor.
 */
package app.files;

import java.io.File;

import image.resource.ImageResource;

public final class FileBackedCache extends ImageResource {

    public FileBackedCache(final File file) {
        super(file);
    }
}
