package androidx.databinding;

/** Component handed to the bindings; the app has no binding adapters of its own, so it is empty. */
public interface DataBindingComponent {
}
