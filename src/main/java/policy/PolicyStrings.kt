package policy

import app.svg.SvgDrawableDecoder

/**
 * The gateway sends its notices, notice images and app names Base64-encoded; these give the text
 * (an image stays the Base64 text that the notice page embeds).
 */
object PolicyStrings {
    @JvmStatic
    fun decodeNotice(text: String): String = decode(text)

    @JvmStatic
    fun decode(text: String): String = SvgDrawableDecoder.decodeBase64(text)
}

fun String.normalizeNoti(): String = PolicyStrings.decodeNotice(this)

fun String.normalizeNotiBgimg(): String = PolicyStrings.decode(this)
