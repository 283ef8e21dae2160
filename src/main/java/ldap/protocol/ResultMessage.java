/*
 * Error texts for reading an LDAP message. Each is filled by format through
 * java.text.MessageFormat, with one argument for its {0}.
 */
package ldap.protocol;

import java.text.MessageFormat;

/**
 * Messages for LdapMessage read errors; {0} is filled by format.
 */
public enum ResultMessage {
    ERR_MESSAGE_CANNOT_DECODE("The LDAP message could not be decoded: {0}"),
    ERR_MESSAGE_INVALID_PROTOCOL_OP_TYPE("The LDAP message has an unknown operation type {0}."),
    ERR_MESSAGE_IO_ERROR("The LDAP message could not be read: {0}"),
    ERR_MESSAGE_PROTOCOL_OP_TYPE_NOT_RESPONSE("The LDAP message has operation type {0}, which is not a response.");

    private final String text;

    ResultMessage(String text) {
        this.text = text;
    }

    /**
     * A number argument is formatted for the default locale, so format(1234) for an operation type
     * gives 1,234 in English locales.
     */
    public String format(Object... args) {
        return MessageFormat.format(text, args);
    }
}
