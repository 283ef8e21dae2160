package app.lanrira;

import app.databinding.ServerItemBase;

import recycler.RecyclerViewHolder;

public final class ServerAddrViewHolder extends RecyclerViewHolder {
    public final ServerAddrAdapter adapter;
    public final ServerItemBase binding;

    public ServerAddrViewHolder(
            final ServerAddrAdapter adapter,
            final ServerItemBase binding
    ) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    public static final int POSITION = 0;
}
