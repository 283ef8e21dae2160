/*
 * Checks what two resource wrappers report as class and size: a file-backed cache entry, and an
 * ImageResource over bytes or a Bitmap.
 */
package image.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.files.FileBackedCache;

@RunWith(RobolectricTestRunner.class)
public class ImageResourceTest {
    @Test
    public void eachKindReportsItsClassAndSize() {
        // The file is never created; only the File instance is wrapped.
        File file = new File("BI.svg");
        FileBackedCache cached = new FileBackedCache(file);
        assertSame(file, cached.get());
        assertEquals(File.class, cached.getResourceClass());
        // The size is 1 for the entry, not the file's length.
        assertEquals(1, cached.getSize());

        // For a byte array the size is its length, here 3.
        assertEquals(3, new ImageResource(new byte[3]).getSize());
        assertEquals(byte[].class, new ImageResource(new byte[3]).getResourceClass());

        Bitmap bitmap = Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888);
        ImageResource wrapped = new ImageResource(1, bitmap);
        // 10 × 5 pixels at 4 bytes each for ARGB_8888 gives 200.
        assertEquals(200, wrapped.getSize());
        assertEquals(Bitmap.class, wrapped.getResourceClass());
    }
}
