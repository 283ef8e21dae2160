/*
 * Tests for PasswordUtil.isValidPassword. It returns an empty string for an acceptable password,
 * or else the text of the string resource for the first rule the password breaks. The last
 * argument selects certificate-password checking, which forbids more characters than the login
 * check does.
 */
package com.telrenor.sslvpnsdk.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.telrenor.esp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Calls the companion object directly, since the Kotlin function is reached from Java through
     * Companion.
     */
    private String check(String id, String pw, boolean isCert) {
        return PasswordUtil.Companion.isValidPassword(context, id, pw, isCert);
    }

    @Test
    public void goodPasswordPasses() {
        assertEquals("", check("alice", "Zr9!mK2#pL", false));
        assertEquals("", check("alice", "Zr9!mK2#pL", true));
        // a certificate password checked with no user id
        assertEquals("", check("", "Zr9!mK2#pL", true));
    }

    @Test
    public void eachRuleReportsItsMessage() {
        assertEquals(context.getString(R.string.password_well_known), check("alice", "xADMIN#2024", false));
        // "imc" is three letters from inside the id "kimcs", and that is enough to count as the id
        // appearing in the password.
        assertEquals(context.getString(R.string.include_id_in_password), check("kimcs", "Zr9!imcX2#", false));
        // The id "ab" appears reversed as "ba".
        assertEquals(context.getString(R.string.include_reverse_id_in_password), check("ab", "Zr9!baX2#p", false));
        // too short; then long enough but without a special character
        assertEquals(context.getString(R.string.check_password), check("alice", "Zr9!mK2", false));
        assertEquals(context.getString(R.string.check_password), check("alice", "Zr9mK2xpLw", false));
    }

    @Test
    public void certificatePasswordsForbidMoreCharacters() {
        // a space and a comma fail only the pattern for a login password
        assertEquals(context.getString(R.string.check_password), check("alice", "Zr9! mK2#pL", false));
        // The same space-containing password gets the certificate-specific message once isCert is
        // true.
        assertEquals(context.getString(R.string.pri_cert_pwd_forbidden_special_chars_included), check("alice", "Zr9! mK2#pL", true));
        // The comma gets a different message under isCert than the space above, so each forbidden
        // character maps to its own resource.
        assertEquals(context.getString(R.string.pwd_forbidden_special_chars_included), check("alice", "Zr9!mK2#pL,", true));
    }
}
