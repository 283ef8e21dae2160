package app.dialog

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import com.telrenor.esp.glide.SvgSoftwareLayerSetter
import com.bumptech.glide.Glide
import com.caverock.androidsvg.PreserveAspectRatio
import svgstream.SvgStreamDecoder
import java.io.File

/**
 * The app's own copy of a file it ships in its assets; the copy is made on first use.
 */
fun getAppFile(context: Context, name: String): File {
    val file = File(context.filesDir, name)
    if (!file.exists()) {
        context.assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
    }
    return file
}

/**
 * Draws an SVG file through Glide; the ratio places the drawing inside its own box.
 */
fun ImageView.setSvgImageFromFile(file: File, ratio: PreserveAspectRatio, scaleType: ImageView.ScaleType) {
    this.scaleType = scaleType
    Glide.with(this)
        .`as`(PictureDrawable::class.java)
        .set(SvgStreamDecoder.PRESERVE_ASPECT_RATIO, ratio)
        .listener(SvgSoftwareLayerSetter())
        .load(file)
        .into(this)
}
