/*
 * Checks the intrinsic size of the picture drawable made by transcoding a parsed SVG document.
 * Each test parses an SVG string with AndroidSVG, wraps it in a resource, transcodes it and
 * asserts both intrinsic dimensions. Explicit sides are rounded up, a single side takes the other
 * from the viewBox's aspect ratio, and with no sides given the result is 512 square.
 */
package app.svg;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picture Glide's SVG transcoder makes is sized from the document as AndroidSVG sizes it. */
@RunWith(RobolectricTestRunner.class)
public class SvgDrawableSizeTest {

    private static PictureDrawable draw(String svg) throws Exception {
        return (PictureDrawable) new SvgDrawableDecoder(1)
                .transcode(new SimpleResource<>(SVG.getFromString(svg)), new Options()).get();
    }

    private static void assertSize(int width, int height, PictureDrawable drawable) {
        assertEquals(width, drawable.getIntrinsicWidth());
        assertEquals(height, drawable.getIntrinsicHeight());
    }

    @Test
    public void widthAndHeightGiveTheSizeRoundedUp() throws Exception {
        assertSize(121, 80, draw("<svg xmlns='http://www.w3.org/2000/svg' width='120.5' height='80'/>"));
    }

    @Test
    public void oneSideAndTheViewBoxGiveTheOtherSide() throws Exception {
        // A width of 100 on a 200 by 50 viewBox scales by 0.5, giving a height of 25. A height of
        // 30 on an 80 by 60 viewBox also scales by 0.5, giving a width of 40.
        assertSize(100, 25, draw("<svg xmlns='http://www.w3.org/2000/svg' width='100' viewBox='0 0 200 50'/>"));
        assertSize(40, 30, draw("<svg xmlns='http://www.w3.org/2000/svg' height='30' viewBox='0 0 80 60'/>"));
    }

    @Test
    public void withoutEitherTheDrawingIs512Square() throws Exception {
        assertSize(512, 512, draw("<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 10 20'/>"));
    }
}
