/*
 * Lists server address entries from a possibly null array in a RecyclerView. Each row is a
 * data-binding item inflated with the adapter's context and wrapped in a ServerAddrViewHolder. It
 * is filled with the entry's name and URL, and a null array means zero rows.
 */
package app.lanrira;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenor.esp.R;
import com.telrenor.sslvpnsdk.data.AddrObj;

import app.databinding.ServerItemBase;

import app.dialog.DialogActionListener;

public final class ServerAddrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AddrObj[] addrObjs;
    public final Context context;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ServerAddrViewHolder viewHolder = (ServerAddrViewHolder) holder;
        AddrObj addrObj;
        // With a null array getItemCount returns 0, so no position is ever bound; otherwise each
        // position indexes the array directly.
        if (addrObjs!=null) {
            addrObj = addrObjs[position];
            final ServerItemBase binding = viewHolder.binding;

            binding.serverName.setText(addrObj.getName());
            binding.serverAddress.setText(addrObj.getAddr_obj_url());

            // A fresh click listener is set on every bind, so a recycled row never keeps the
            // listener of the entry it showed before.
            final DialogActionListener click = new DialogActionListener(
                    binding,
                    1,
                    viewHolder.adapter);
            binding.getRoot().setOnClickListener(click);
        }
    }

    @Override
    public int getItemCount() {
        return addrObjs!=null ? addrObjs.length : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // attachToParent is false because the RecyclerView adds the row view itself.
        final ServerItemBase binding = (ServerItemBase) DataBindingUtil.inflate(
                inflater,
                R.layout.item_server_addr,
                parent,
                false);
        return new ServerAddrViewHolder(this, binding);
    }

    public ServerAddrAdapter(
            final Context context,
            final AddrObj[] addrObjs
    ) {
        this.context = context;
        this.addrObjs = addrObjs;
    }
}
