/*
 * Error value built from a code and a message, with an optional nested LoginCause holding
 * duplicate-login, errno and description fields. The only constructor shown sets cause to null, so
 * getCause returns null for objects built through it.
 */
package com.telrenor.sslvpnsdk.repository.model;

public final class ApiError {
    private final Integer code;
    private final String message;

    private final LoginCause cause;

    public static final class LoginCause {
        private Integer dup_login;
        private Integer errno;
        private String desc;

        public final Integer getDupLogin() {
            return dup_login;
        }
    }

    public ApiError(Integer code, String message) {
        this.code = code;
        this.message = message;
        cause = null;
    }

    public final LoginCause getCause() {
        return this.cause;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
