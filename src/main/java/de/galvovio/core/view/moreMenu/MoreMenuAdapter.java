/*
 * Shows menu entries as rows, using each entry's layout resource both as its view type and as the
 * layout inflated for it. Binding fills the title, the optional subtitle and the optional icon. A
 * tap on the row's container posts the entry's navigation event to the bus. setItems swaps the
 * whole list and redraws every row.
 */
package de.galvovio.core.view.moreMenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import de.galvovio.core.EbApplication;
import de.galvovio.core.R;
import de.galvovio.core.util.Bus;
import de.galvovio.core.view.moreMenu.MenuFragment.IMoreMenuPage;

import java.util.List;

class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuAdapter.MoreViewHolder> {

    static class MoreViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        View container;

        AppCompatImageView iconView;

        MoreViewHolder(@NonNull View root) {
            super(root);
            titleView = (TextView) root.findViewById(R.id.l1);
            subtitleView = (TextView) root.findViewById(R.id.k1);
            container = root.findViewById(R.id.m2);
            // Can be null when the row layout has no view with this id; onBindViewHolder checks
            // for that.
            iconView = (AppCompatImageView) root.findViewById(R.id.h);
        }
    }

    @NonNull
    private List<IMoreMenuPage> items;

    MoreMenuAdapter(@NonNull List<IMoreMenuPage> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull MoreViewHolder holder, int position) {
        final IMoreMenuPage item = items.get(position);
        String title = String.valueOf(holder.itemView.getContext().getString(item.getTitleRes()));
        String subtitle = item.getSubtitle();

        if (subtitle != null) {
            holder.subtitleView.setText(subtitle);
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        holder.titleView.setText(title);

        // An icon id of 0 means the entry has no icon, and a layout without an icon view has
        // nothing to show either.
        if (item.getIconRes() == 0 || holder.iconView == null) {
            if (holder.iconView != null) {
                holder.iconView.setVisibility(View.GONE);
            }
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            // The drawable is loaded through the application's resources rather than through the
            // row's own context.
            holder.iconView.setImageDrawable(EbApplication.getInstance().getResources().getDrawable(item.getIconRes()));
        }

        // The event is fetched when the row is clicked, not when it is bound, so the navigation
        // function runs again on each tap.
        holder.container.setOnClickListener(v -> Bus.post(item.getNavigationEvent().getEvent()));
    }

    @NonNull
    @Override
    public MoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType holds the layout resource returned by getItemViewType, so it is inflated
        // directly.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new MoreViewHolder(itemView);
    }

    public void setItems(@NonNull List<IMoreMenuPage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutRes();
    }
}
