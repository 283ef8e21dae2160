/*
 * Holds the matching rules' error texts as enum constants. Callers read a text as is through
 * message, or fill its {0} placeholder through format, which uses java.text.MessageFormat.
 */
package ldap.matching;

import java.text.MessageFormat;

/**
 * Messages of the matching rules; {0} in a message is filled by format.
 */
public enum RuleMessages {
    ERR_BOOLEAN_INVALID_VALUE("The value is not a valid Boolean: only TRUE and FALSE are allowed."),
    ERR_BOOLEAN_ORDERING_MATCHING_NOT_SUPPORTED("Boolean values have no ordering."),
    ERR_CASE_IGNORE_LIST_EMPTY_ITEM("The list value \"{0}\" has an empty item."),
    ERR_CASE_IGNORE_LIST_EMPTY_LIST("The list value \"{0}\" has no items."),
    ERR_CASE_IGNORE_LIST_MALFORMED_HEX_CHAR("The list value \"{0}\" has a backslash that is not followed by two hex digits."),
    ERR_CASE_IGNORE_LIST_NOT_HEX_DIGIT("\"{0}\" is not a hex digit."),
    ERR_CASE_IGNORE_LIST_ORDERING_MATCHING_NOT_SUPPORTED("List values have no ordering."),
    ERR_SUBSTRING_MATCHING_NOT_SUPPORTED("The {0} rule does not match substrings.");

    private final String text;

    RuleMessages(String text) {
        this.text = text;
    }

    public String message() {
        return text;
    }

    /**
     * Arguments beyond {0} are ignored. A text without a placeholder comes back unchanged. For
     * example, ERR_CASE_IGNORE_LIST_EMPTY_ITEM.format("a$$b") gives: The list value "a$$b" has an
     * empty item.
     */
    public String format(Object... args) {
        return MessageFormat.format(text, args);
    }
}
