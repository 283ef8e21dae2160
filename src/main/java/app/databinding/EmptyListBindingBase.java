package app.databinding;

import android.view.View;

import androidx.databinding.h_2;

@SuppressWarnings("unchecked")
public abstract class EmptyListBindingBase extends h_2 {
  /**
   * Holds no view fields of its own. The subclass keeps its views only as constructor locals.
   */
  public EmptyListBindingBase(Object _bindingComponent, View _root) {
    super(0, _root, _bindingComponent);
  }
}
