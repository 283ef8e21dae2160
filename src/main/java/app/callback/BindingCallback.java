package app.callback;

/**
 * Takes the clicks a binding wires to its views; sourceId says which view was clicked.
 */
public interface BindingCallback {
    void onClick(int sourceId);
}
