/*
 * Checks a candidate password and returns an empty string when it passes, or else a localized
 * message for the first rule it breaks. The rules are: forbidden characters (certificate passwords
 * only), common words, three-character pieces of the ID, the reversed ID, and finally a length and
 * character-class pattern. All helpers are private and stateless, and only isValidPassword is
 * called from outside.
 */
package com.telrenor.sslvpnsdk.utils

import android.content.Context

import com.telrenor.esp.R

import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class PasswordUtil {
    companion object {
        // $(),;|&`$><"'\/ 공백 특수문자 사용 불가
        private const val regexForbiddenSpecialChars = "^(.*[\\s\\;\\|\\&\\`\\$\\(\\)\\>\"'\\<\\/\\\\]).*$"

        // regexPwPattern에 사용되는 특수문자 목록 (-, ^ 주의)
        private const val specialChars = "\\~\\!\\@\\#\\$\\%\\&\\*\\(\\)\\_\\+\\-\\=\\/\\<\\>\\?\\^\\[\\]\\{\\}\\`\\.\\:\\;\"'\\|\\\\"

        /**
         * The lookaheads need at least one digit, one listed special character and one ASCII
         * letter. The whole string must be 9–32 characters drawn only from those sets. For
         * example, "Passw0rd!" passes, "Passw0rd" fails for lack of a special character, and any
         * non-ASCII letter fails.
         */
        private const val regexPwPattern = "^(?=.*\\d)(?=.*[$specialChars])(?=.*[A-Za-z])[A-Za-z\\d$specialChars]{9,32}$"

        // 키보드상의 연속적인 글자조합. qwerty...
        private val SEQUENCE_WORD_KEYBOARD = arrayOf("qwe", "wer", "ert", "rty", "tyu", "yui", "uio", "iop", "asd", "sdf", "dfg", "fgh", "ghj", "hjk", "jkl", "zxc", "xcv", "cvb", "vbn", "bnm")

        // 알파벳, 숫자의 연속적인 글자 조합. abc..., 123...
        private val SEQUENCE_WORD = arrayOf("abc", "bcd", "cde", "def", "efg", "fgh", "ghi", "hij", "ijk", "jkl", "klm", "lmn", "mno", "nop", "opq", "pqr", "qrs", "rst", "stu", "tuv", "uvw", "vwx", "wxy", "xyz", "012", "123", "234", "345", "456", "567", "678", "789", "890")

        // 가장 상용 빈번한 단어들
        private val KNOWN_WORD = arrayOf("admin", "test", "qwe", "user")

        /**
         * Checks every 3-character window of the ID, case-sensitively. For id "abcd", i runs over
         * 0..1 and tests "abc" and "bcd", so "xbcd9!" matches. IDs shorter than 3 characters never
         * match.
         */
        private fun checkContainsID(id: String, pw: String): Boolean {
            if (id.length < 3) {
                return false
            }
            val range = 2
            for (i in 0 until id.length - range) {
                val subStr = id.substring(i, i + range + 1)
                if (pw.contains(subStr)) {
                    return true
                }
            }
            return false
        }

        private fun checkContainsReverseID(id: String, pw: String): Boolean {
            // No id, nothing to look for: an empty reverse would be found in every password.
            if (id.isEmpty()) {
                return false
            }
            // Only the whole reversed ID is checked: for id "abc", "zcba1!" matches but "zcb1!"
            // does not.
            val newID = StringBuffer(id)
            val reverseID = newID.reverse().toString()
            // reverse( xyz ) + pw
            return pw.contains(reverseID)
        }

        private fun checkForbiddenSpecialChars(pw: String): Boolean {
            // The certificate regex does not include a comma, so a comma is caught only by this
            // check; "|" is already caught by that regex.
            return pw.contains("|") || pw.contains(",")
        }
        private fun checkForbiddenSpecialCharsCert(pw: String): Boolean {
            // matches() over ^(.*[...]).*$ succeeds exactly when at least one listed character
            // appears somewhere in pw (whitespace included).
            val regex = regexForbiddenSpecialChars // "^(.*[\\s\\;\\|\\&\\`\\$\\(\\)\\>\"'\\<\\/\\\\]).*$"
            val p: Pattern = Pattern.compile(regex)
            val m: Matcher = p.matcher(pw)
            if (m.matches()) {
                return true
            }
            return false
        }

        private fun checkPattern( pw: String): Boolean {
            // []{}() 대괄호 중괄호 소괄호
            // ~!@#$%^&*_+-=/<>?` 특수문자
            // .:;'"," 기타문자
            // \ 역슬래시
            val regex = regexPwPattern // "^(?=.*\\d)(?=.*[$specialChars])(?=.*[A-Za-z])[A-Za-z\\d$specialChars]{9,32}$"
            val p: Pattern = Pattern.compile(regex)
            val m: Matcher = p.matcher(pw)
            return m.matches()
        }

        /**
         * The comparison ignores case because both strings are upper-cased with Locale.ROOT, so
         * "MyAdmin9!" is rejected for "admin".
         */
        private fun checkWellKnownWord(pw: String): Boolean {
            for (wellKnownPW in KNOWN_WORD) {
                // well known + pw
                if(pw.uppercase(Locale.ROOT).contains(wellKnownPW.uppercase(Locale.ROOT))) {
                    return true
                }
            }
            return false
        }

        // Validation each Factor
        // checkForbiddenSpecialChars
        // checkWellKnownWord
        // checkContainsID
        // checkContainsReverseID
        // checkPattern
        fun isValidPassword(context: Context, id: String, pw: String, isCertPassword: Boolean = false): String {
            // The checks run in a fixed order, and the first one that fails decides the message.
            // For example, "test" reports a common word rather than a bad pattern. The ID checks
            // are case-sensitive, unlike the common-word check.
            if(isCertPassword) {
                if (checkForbiddenSpecialCharsCert(pw)) {
                    return context.getString(R.string.pri_cert_pwd_forbidden_special_chars_included)
                }
                if (checkForbiddenSpecialChars(pw)) {
                    return context.getString(R.string.pwd_forbidden_special_chars_included)
                }
            }
            if(checkWellKnownWord(pw)) {
                return context.getString(R.string.password_well_known)
            }
            if (checkContainsID(id, pw)) {
                return context.getString(R.string.include_id_in_password)
            }
            if (checkContainsReverseID(id, pw)) {
                return context.getString(R.string.include_reverse_id_in_password)
            }
            if (!checkPattern(pw)) {
                return context.getString(R.string.check_password)
            }
            // An empty string means every check passed.
            return ""
        }
    }
}
