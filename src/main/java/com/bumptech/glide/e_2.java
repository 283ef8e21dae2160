package com.bumptech.glide;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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

    // activity OnBackPressedDispatcher.addCallback { onBackPressed }
    public static OnBackPressedCallback b(OnBackPressedDispatcher dispatcher, Function1<OnBackPressedCallback, Unit> onBackPressed) {
        return OnBackPressedDispatcherKt.addCallback(dispatcher, null, true, onBackPressed);
    }

    // navigation NavHostFragment.findNavController
    public static NavController l(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    // lifecycle LifecycleOwner.lifecycleScope
    public static LifecycleCoroutineScope p(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
