package encoding

import app.svg.SvgDrawableDecoder

// Certificate fingerprints are shown as lower-case hex, made by the app's one hex helper.
object HexUtil {
    fun toHex(bytes: ByteArray): String = SvgDrawableDecoder.toHex(bytes)
}

fun ByteArray.toHex(): String = SvgDrawableDecoder.toHex(this)
