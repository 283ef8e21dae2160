package com.bumptech.glide;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.view.KeyEventDispatcher;

import com.google.android.material.color.MaterialColors;

public final class f_2 {
    private f_2() {
    }

    // androidx KeyEventDispatcher.dispatchBeforeHierarchy: unhandled-key listeners see the key first
    public static boolean h(View root, KeyEvent event) {
        return KeyEventDispatcher.dispatchBeforeHierarchy(root, event);
    }

    // androidx KeyEventDispatcher.dispatchKeyEvent: the key through the window, then the activity
    public static boolean i(KeyEventDispatcher.Component component, View root, Window.Callback callback, KeyEvent event) {
        return KeyEventDispatcher.dispatchKeyEvent(component, root, callback, event);
    }

    // Material MaterialColors.getColor: a theme colour attribute of the view's context
    public static int k(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    // Material MaterialColors.layer: overlay at alpha over background
    public static int p(int background, float alpha, int overlay) {
        return MaterialColors.layer(background, overlay, alpha);
    }
}
