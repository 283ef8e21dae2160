/*
 * A Glide transcoder whose int mode picks the path: mode 0 copies a GIF drawable's bytes into a
 * byte resource, and any other mode renders an SVG into a PictureDrawable resource. The mode field
 * is shared state: transcode reads it, while parseFloat overwrites it and uses it as its scan
 * cursor. Static helpers sit beside this: AES-256-CBC string encryption and decryption with keys
 * hashed through SHA-256, Base64, hex and SHA-1 helpers, a version string built from a JSON asset,
 * index checks, and tab-indicator bounds. The class also supplies a new empty list on request.
 */
package app.svg;

import android.content.Context;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.material.internal.ViewUtils;
import util.TextFiles;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import slice.ArraySlice;

import util.supplier.ValueSupplier;

import text.StringUtils;
import text.TextCharsets;

import widget.ContentAwareView;

public class SvgDrawableDecoder implements ResourceTranscoder, ValueSupplier {
    /**
     * Entry i is 10^i for i in 0..38, so an exponent can index it directly.
     */
    public static final float[] POSITIVE_POWERS_OF_TEN = {
            1.0E0F, 1.0E1F, 1.0E2F, 1.0E3F, 1.0E4F, 1.0E5F,
            1.0E6F, 1.0E7F, 1.0E8F, 1.0E9F, 1.0E10F, 1.0E11F, 1.0E12F,
            1.0E13F, 1.0E14F, 1.0E15F, 1.0E16F, 1.0E17F, 1.0E18F,
            1.0E19F, 1.0E20F, 1.0E21F, 1.0E22F, 1.0E23F, 1.0E24F,
            1.0E25F, 1.0E26F, 1.0E27F, 1.0E28F, 1.0E29F, 1.0E30F,
            1.0E31F, 1.0E32F, 1.0E33F, 1.0E34F, 1.0E35F, 1.0E36F,
            1.0E37F, 1.0E38F};
    /**
     * Entry i is 10^-i for i in 0..38; parseFloat scales smaller exponents into this range first.
     */
    public static final float[] NEGATIVE_POWERS_OF_TEN = {
            1.0E0F, 1.0E-1F, 1.0E-2F, 1.0E-3F, 1.0E-4F, 1.0E-5F,
            1.0E-6F, 1.0E-7F, 1.0E-8F, 1.0E-9F, 1.0E-10F, 1.0E-11F, 1.0E-12F,
            1.0E-13F, 1.0E-14F, 1.0E-15F, 1.0E-16F, 1.0E-17F, 1.0E-18F,
            1.0E-19F, 1.0E-20F, 1.0E-21F, 1.0E-22F, 1.0E-23F, 1.0E-24F,
            1.0E-25F, 1.0E-26F, 1.0E-27F, 1.0E-28F, 1.0E-29F, 1.0E-30F,
            1.0E-31F, 1.0E-32F, 1.0E-33F, 1.0E-34F, 1.0E-35F, 1.0E-36F,
            1.0E-37F, 1.0E-38F};
    /**
     * Selects the transcode path (0 for GIF bytes, anything else for SVG), and doubles as
     * parseFloat's character cursor.
     */
    public int mode;

    public SvgDrawableDecoder(int mode) {
        this.mode = mode;
    }

    /**
     * Key material is id followed by tunId, so decryptAes(result, id + tunId) recovers plain; the
     * result is Base64 of the ciphertext on a single line.
     */
    public static String encryptAes(String id, String tunId, String plain) {
        try {
            id = id.concat(tunId);
            String encoded = null;
            byte[] keyBytes = id.getBytes(TextCharsets.UTF_8);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(keyBytes);
            byte[] digestBytes = digest.digest();
            // The key is the whole SHA-256 digest, the IV its last 16 bytes.
            byte[] key256 = new byte[32];
            byte[] iv = new byte[16];
            System.arraycopy(digestBytes, 0, key256, 0, 32);
            System.arraycopy(digestBytes, 16, iv, 0, 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec aesKeySpec = new SecretKeySpec(key256, "AES");
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, aesKeySpec, ivParamSpec);
            byte[] cipherText = cipher.doFinal(plain.getBytes(TextCharsets.UTF_8));
            Log.d("[Cipher]", "encrypt : " + cipherText);
            // Flag 0 is Base64.DEFAULT, which breaks long output into lines; the next step removes
            // every newline so the result is one line.
            encoded = Base64.encodeToString(cipherText, 0);
            encoded = Pattern.compile("\n").matcher(encoded).replaceAll("");
            return encoded;
        } catch (Throwable th) {
            // Checked crypto and charset exceptions leave this method undeclared and unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Decodes standard Base64 and reads the bytes as UTF-8 text.
     */
    public static String decodeBase64(String encoded) {
        byte[] bytes = Base64.decode(encoded, 0);
        return new String(bytes, TextCharsets.UTF_8);
    }

    /**
     * Inverse of encryptAes when key equals the id and tunId joined there; a wrong key usually
     * surfaces as BadPaddingException from doFinal.
     */
    public static String decryptAes(String encrypted, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String decrypted = null;
        byte[] cipherText = Base64.decode(encrypted, 0);
        byte[] keyBytes = key.getBytes(TextCharsets.UTF_8);
        MessageDigest digest = null;
        digest = MessageDigest.getInstance("SHA-256");
        digest.update(keyBytes);
        byte[] digestBytes = digest.digest();
        // The key is the whole SHA-256 digest, the IV its last 16 bytes.
        byte[] key256 = new byte[32];
        byte[] iv = new byte[16];
        System.arraycopy(digestBytes, 0, key256, 0, 32);
        System.arraycopy(digestBytes, 16, iv, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec aesKeySpec = new SecretKeySpec(key256, "AES");
        IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, ivParamSpec);
        byte[] plainBytes = cipher.doFinal(cipherText);
        decrypted = new String(plainBytes, TextCharsets.UTF_8);
        return decrypted;
    }

    public static String encodeBase64(String text) {
        // Same single-line Base64 as encryptAes, but of the UTF-8 text itself with no encryption.
        return Pattern.compile("\n").matcher(Base64.encodeToString(text.getBytes(TextCharsets.UTF_8), 0)).replaceAll("");
    }

    /**
     * Gives two lowercase hex digits per byte; for a Byte argument, %x adds 256 to negative
     * values, so {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String toHex(byte[] bytes) {
        final StringBuilder stringBuilder = new StringBuilder();
        for (final byte b : bytes) {
            stringBuilder.append(
                    String.format("%02x", Byte.valueOf(b))
            );
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the 20-byte SHA-1 digest of data.
     */
    public static byte[] sha1(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(data);
        return digest.digest();
    }

    /**
     * Builds "version.revision" from the JSON in the version.txt asset; a null or blank file gives
     * "Error", and a missing key's JSONException is rethrown unchecked.
     */
    public static String getVersionName(Context context, boolean isUseCCVersion) {
        try {
            String versionJson = TextFiles.readAsset(context, "version.txt");
            String result = "Error";
            if (!StringUtils.isNullOrBlank(versionJson)) {
                JSONObject json = new JSONObject(versionJson);
                String prefix = isUseCCVersion ? "CC" : "Inner";
                // Reads "CCVersion" or "InnerVersion"; the revision always comes from
                // "InnerRevision".
                String versionText = json.getString(prefix + "Version");
                String version = StringUtils.trim(versionText).toString();
                String revisionText = json.getString("InnerRevision");
                String revision = StringUtils.trim(revisionText).toString();
                // A purely alphabetic revision is dropped.
                Pattern alphabetic = Pattern.compile("[a-zA-Z]+");
                if (alphabetic.matcher(revision).matches()) {
                    revision = "";
                }
                // Dots are trimmed on both sides of the join so it adds exactly one: "1.2." and
                // ".45" give "1.2.45".
                if (StringUtils.endsWith(version, ".")) {
                    version = version.substring(0, version.length() - 1);
                }
                if (StringUtils.startsWith(revision, ".")) {
                    revision = revision.substring(1);
                }
                // With an alphabetic revision this yields a trailing dot, e.g. "1.2.".
                result = version + "." + revision;
            }
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public Resource transcode(Resource toTranscode,
                            Options options) {
        // Mode 0 expects the resource to hold a GifDrawable; every other mode expects an SVG.
        switch (mode) {
            case 0: {
                ByteBuffer buf = ((GifDrawable) toTranscode.get()).getBuffer().asReadOnlyBuffer();
                ArraySlice fullSlice = null;
                if (!buf.isReadOnly() && buf.hasArray()) fullSlice = new ArraySlice(buf.array(),
                        buf.arrayOffset(), buf.limit());
                byte[] dest;
                if (fullSlice != null && fullSlice.start == 0 && fullSlice.end == ((byte[]) fullSlice.array).length)
                    dest = buf.array();
                else {
                    // Copies bytes 0 up to the limit of a fresh read-only view, so the drawable's
                    // own buffer position is left unchanged.
                    dest = new byte[(buf = buf.asReadOnlyBuffer()).limit()];
                    buf.position(0);
                    buf.get(dest);
                }
                return new BytesResource(dest);
            }

            default: {
                SVG svg = (SVG) toTranscode.get();
                // Sized from the root's width and height, or one of them and the viewBox, at
                // 96 dpi; 512 x 512 when the document gives neither.
                Picture picture = svg.renderToPicture();

                // Wraps the drawable without copying or recycling support; the Picture is recorded
                // once here.
                return new SimpleResource<>(new PictureDrawable(picture));
            }
        }
    }

    /**
     * Leaves mode at 0, so transcode takes the GIF-bytes path.
     */
    public SvgDrawableDecoder() {
    }

    /**
     * Valid element indices are 0..size-1.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("index: "+index+", size: "+size);
    }
    /**
     * Allows index == size as well, i.e. the position just past the last element.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size)
            throw new IndexOutOfBoundsException("index: "+index+", size: "+size);
    }

    /**
     * Parses a decimal float from str[start, end) and returns NaN when no number is found or it is
     * out of float range; on return mode holds the index just past the last consumed character.
     * Example "12.5e3": mantissa 125, three mantissa digits, decimal point after two, so the
     * exponent is 2 - 3 = -1, then +3 gives 2, and 125 * 1e2 = 12500.
     */
    public float parseFloat(int start, int end, String str) {
        this.mode = start;
        if (start >= end)
            return Float.NaN;

        char firstChar = str.charAt(this.mode);
        boolean negative = false;
        if (firstChar == '+') {
            this.mode++;
        } else if (firstChar == '-') {
            negative = true;
            this.mode++;
        }

        // Index of the first digit after any sign; decimalPos is measured from here.
        final int wholeStart = this.mode;

        long mantissa = 0;
        int exponent = 0;
        int mantissaDigits = 0;
        int decimalPos = 0;
        boolean decimalPresent = false;
        int leadingZeros = 0;

        while (this.mode < end) {
            int digit = str.charAt(this.mode);

            // Zeros before the first nonzero digit only count as leading zeros, and later zeros
            // are held in exponent instead of being multiplied into the mantissa, so "1200" ends
            // with mantissa 12 and exponent 2.
            if (digit == '0') {
                if (mantissaDigits == 0) {
                    leadingZeros++;
                } else {
                    exponent++;
                }
            } else if (digit >= '1' && digit <= '9') {
                // Pending zeros become real digits only when a nonzero digit follows: in "1020"
                // the '2' folds the held zero in, giving mantissa 102.
                mantissaDigits = mantissaDigits + exponent + 1;
                while (exponent > 0) {
                    // Each multiply is guarded so the long mantissa cannot overflow; too many
                    // significant digits give NaN.
                    if (mantissa > Long.MAX_VALUE / 10L)  return Float.NaN; else mantissa *= 10L;
                    exponent--;
                }
                if (mantissa > Long.MAX_VALUE / 10L) return Float.NaN; else mantissa *= 10L;
                mantissa += digit - '0';
                // Adding the digit can still pass Long.MAX_VALUE, which wraps to a negative value.
                if (mantissa < 0L) return Float.NaN;
            } else if (digit == '.') {
                // A second '.' ends the number, so "1.2.3" parses as 1.2.
                if (decimalPresent) break;
                decimalPos = this.mode - wholeStart;
                decimalPresent = true;
            } else {
                break;
            }

            this.mode++;
        }

        // With start 0 and no sign, "1." leaves mode at 2 = decimalPos + 1, so the number is
        // rejected.
        if (decimalPresent && this.mode == decimalPos + 1) {
            return Float.NaN;
        }

        // No digit at all, as in "-" or "x", is NaN; only zeros, as in "000", count as one digit
        // with mantissa 0.
        if (mantissaDigits == 0) {
            if (leadingZeros == 0)
                return Float.NaN;
            mantissaDigits = 1;
        }

        // Counts digits after the point: "0.05" has decimalPos 1, two leading zeros and one digit,
        // so exponent = 1 - 2 - 1 = -2.
        if (decimalPresent) {
            exponent = decimalPos - leadingZeros - mantissaDigits;
        }

        // An 'e' or 'E' at end is NaN, and a sign with no digits after it is NaN through the
        // expStart check below.
        if (this.mode < end && ((str.charAt(this.mode) == 'E') || (str.charAt(this.mode) == 'e'))) {
            this.mode++;

            if (this.mode == end)
                return Float.NaN;

            firstChar = str.charAt(this.mode);
            boolean noExponent = false;
            boolean expNegative = false;
            switch (firstChar)
            {
                case '-':
                    expNegative = true;
                    /*FALLTHROUGH*/
                case '+':
                    this.mode++;
                    break;
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    noExponent = false;
                    break;
                default:
                    // No exponent follows: step back onto the 'E'.
                    this.mode--;
                    noExponent = true;
            }
            if (!noExponent)
            {
                final int expStart = this.mode;
                int expValue = 0;
                while (this.mode < end)
                {
                    int expChar = str.charAt(this.mode);
                    if (expChar < '0' || expChar > '9')
                        break;
                    // Stops before expValue * 10 + 9 could exceed Integer.MAX_VALUE.
                    if (expValue > (Integer.MAX_VALUE - 9) / 10)
                        return Float.NaN;
                    expValue = expValue * 10 + expChar - '0';
                    this.mode++;
                }
                if (this.mode == expStart)
                    return Float.NaN;
                if (expNegative) {
                    exponent -= expValue;
                } else {
                    exponent += expValue;
                }
            }
        }

        // mantissaDigits + exponent is the count of integer digits, so 12500 gives 3 + 2 = 5;
        // above 39 the value exceeds float's largest finite value near 3.4e38, and below -44 it
        // falls under the smallest nonzero float near 1.4e-45.
        if (mantissaDigits + exponent > 39) {
            return Float.NaN;
        } else if (mantissaDigits + exponent < -44) {
            return Float.NaN;
        } else if (mantissa == 0L) {
            return negative ? -0f : 0f;
        }

        float value = mantissa;
        if (exponent > 0)
        {
            // mantissaDigits is at least 1 here, so the check above keeps exponent at 38 or less,
            // inside the table.
            value *= POSITIVE_POWERS_OF_TEN[exponent];
        }
        else if (exponent < 0)
        {
            while (exponent < -38)
            {
                // Below the table's range: scale down by 1e-20 until it is within it.
                value *= 1e-20;
                exponent += 20;
            }
            value *= NEGATIVE_POWERS_OF_TEN[-exponent];
        }
        return negative ? -value : value;
    }

    /**
     * Returns the indicator rectangle for one tab view; a null view gives an empty RectF at the
     * origin.
     */
    public static RectF getTabBounds(TabLayout tabLayout,
                                     View view) {
        if (view == null)
            return new RectF();
        int contentTop;
        int contentBottom;
        int contentLeft;
        // Only a non-full-width indicator on a content-aware tab is sized to its content; any
        // other case uses the view's own bounds.
        if (!tabLayout.isTabIndicatorFullWidth() && (view instanceof ContentAwareView)) {
            ContentAwareView tabView = (ContentAwareView) view;
            // Calculate an appropriate width to use for the tab content.
            int minWidth = (int) ViewUtils.dpToPx(tabView.getContext(), 24);
            // Calculate the left and right boundaries of the content within the tab.
            contentLeft = (tabView.getLeft() + tabView.getRight()) / 2;
            int actualWidth;
            int contentWidth = tabView.getContentWidth();
            // The content width is raised to at least 24dp; for example, at density 2, a 40px
            // content width becomes 48px, and a tab spanning 100..300 gives 176..224.
            if (contentWidth <= minWidth) {
                actualWidth = minWidth;
            } else {
                actualWidth = contentWidth;
            }
            int halfWidth = actualWidth / 2;
            // The rectangle is centred vertically on the tab, one content height tall.
            contentTop = (tabView.getTop() + tabView.getBottom()) / 2 - tabView.getContentHeight() / 2;
            contentBottom = (tabView.getTop() + tabView.getBottom()) / 2 + tabView.getContentHeight() / 2;
            return new RectF(contentLeft - halfWidth, contentTop, contentLeft + halfWidth, contentBottom);
        }
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Moves the indicator's left and right edges from view1's bounds towards view2's by fraction
     * (0 gives view1, 1 gives view2), keeping its current top and bottom; for example, left 0 to
     * 100 at 0.25 gives 25.
     */
    public void interpolateBounds(TabLayout tabLayout,
                                  View view1, View view2,
                                  float fraction,
                                  Drawable indicatorDrawable) {
        RectF startBounds = getTabBounds(tabLayout, view1);
        RectF endBounds = getTabBounds(tabLayout, view2);
        indicatorDrawable.setBounds(
                AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, fraction),
                indicatorDrawable.getBounds().top,
                AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, fraction),
                indicatorDrawable.getBounds().bottom
        );
    }

    @Override
    public Object provide() {
        // Each call returns a new, empty, mutable list.
        return new ArrayList();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
