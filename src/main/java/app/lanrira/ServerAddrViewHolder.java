/*
 * Row holder that keeps an item binding and its owning adapter so bind code can reach both; the
 * binding's root view becomes the row.
 */
package app.lanrira;

import app.databinding.ServerItemBase;

import androidx.recyclerview.widget.RecyclerView;

public final class ServerAddrViewHolder extends RecyclerView.ViewHolder {
    public final ServerAddrAdapter adapter;
    public final ServerItemBase binding;

    public ServerAddrViewHolder(
            final ServerAddrAdapter adapter,
            final ServerItemBase binding
    ) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    public static final int POSITION = 0;
}
