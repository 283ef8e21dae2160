package com.bumptech.glide;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class e_2 {
    private e_2() {
    }

    // a value as one argument of a config or management line: backslashes and double quotes are
    // escaped, and an empty value or one with a space, '#', ';' or quote is put in double quotes
    public static String C(String value) {
        if (value == null) {
            return null;
        }
        String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"");
        if (escaped.equals(value) && !value.isEmpty() && value.indexOf(' ') < 0
                && value.indexOf('#') < 0 && value.indexOf(';') < 0 && value.indexOf('\'') < 0) {
            return value;
        }
        return '"' + escaped + '"';
    }

    // kotlinx.coroutines CoroutineScope(context)
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
