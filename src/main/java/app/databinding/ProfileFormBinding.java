package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ProfileFormBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final EditText editName;

  public final EditText editId;

  public final TextView dataTitle;

  public final EditText editData;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters run title, data, id, name. Subclasses must pass their views in this
   * order, which differs from the field order above.
   */
  public ProfileFormBinding(Object _bindingComponent, View _root, TextView titleView,
      EditText dataInput, EditText idInput, EditText nameInput) {
    super(_bindingComponent, _root, 0);
    this.dataTitle = titleView;
    this.editData = dataInput;
    this.editId = idInput;
    this.editName = nameInput;
  }
}
