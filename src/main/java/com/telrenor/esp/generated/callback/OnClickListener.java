package com.telrenor.esp.generated.callback;

import android.view.View;

import app.callback.BindingCallback;

/**
 * Click listener a binding sets on its views. Every caller passes kind 1: the click goes to the
 * owning binding with the view's number.
 */
public final class OnClickListener implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final Object owner;

    public OnClickListener(int sourceId, int kind, Object owner) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ((BindingCallback) owner).onClick(sourceId);
    }
}
