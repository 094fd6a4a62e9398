/*
 * Binds CallerItem entries to rows. Each holder finds its icon and name views once. Each bind
 * loads the icon URL through Glide, sets the name, and installs a click listener that opens the
 * store URL with ACTION_VIEW. The list is kept by reference, so changes to it appear only after
 * the owner notifies the adapter.
 */
package promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.LayoutIds;
import app.ads.ViewIds;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The more-apps row: each item shows its icon and name, and a tap opens its store URL.
 */
public class CallerAdapter extends RecyclerView.Adapter<CallerAdapter.ItemHolder> {
    private final Context context;
    private final ArrayList<CallerItem> items;

    public CallerAdapter(Context context, ArrayList<CallerItem> items) {
        this.context = context;
        this.items = items;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView), so itemView is already set when these
         * lookups run.
         */
        ImageView icon = (ImageView) this.itemView.findViewById(ViewIds.appIcon);
        TextView name = (TextView) this.itemView.findViewById(ViewIds.appName);

        ItemHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false because RecyclerView attaches the row itself.
        return new ItemHolder(LayoutInflater.from(context).inflate(LayoutIds.callerItem, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final CallerItem item = items.get(position);
        Glide.with(context).load(item.getIconUrl()).into(holder.icon);
        holder.name.setText(item.getName());
        // A new listener on every bind, so a recycled holder opens the item bound now and not the
        // one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getStoreUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
