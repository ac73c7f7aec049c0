/*
 * Turns a squad into one flat list for a sticky-header RecyclerView. buildItems adds a titled
 * header for each regular position, plus an image item when a background URL is set, and one entry
 * per player. It then sorts the list by position so each header sits above its players.
 * getItemViewType maps each entry's flags to a header, image or player row, and onCreateViewHolder
 * and onBindViewHolder create and fill the matching holder. Tapping a player row reaches
 * onPlayerClicked through the stored listener, and the sticky-header layout manager reads the same
 * items list through getAdapterData.
 */
package de.galvovio.core.view.matchCenter.squad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.bumptech.glide.Glide;

import de.galvovio.core.EbApplication;
import de.galvovio.core.R;
import de.galvovio.core.network.model.SquadPlayer;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.view.events.AttachFragmentEvent;
import de.galvovio.core.view.squad.SquadPlayerDetailsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderHandler {

    /**
     * These codes are returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the three must stay distinct.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_CONTENT = 1;
    private final static int TYPE_SEGMENT = 2;
    private Context context;
    /**
     * Rebuilt in place by buildItems and never reassigned, because getAdapterData hands out this
     * same instance.
     */
    @NonNull private ArrayList<SquadItem> items = new ArrayList<>();
    private OnPlayerSelectedListener playerSelectedListener;
    /**
     * Only read in buildItems, where a non-null value puts an image item ahead of the goalie
     * header.
     */
    private String backgroundUrl;

    /**
     * With a null list, items stays empty and nothing is shown until setPlayers brings data; the
     * click listener is wired in either case.
     */
    protected SquadAdapter(List<SquadPlayer> players, Context context) {
        this.context = context;
        if (players != null) {
            buildItems(players);
        }
        initPlayerListener();
    }

    private void initPlayerListener() {
        playerSelectedListener = this::onPlayerClicked;
    }

    /**
     * Needs a non-null context for the header titles. Each call discards the previous contents, so
     * repeated calls don't duplicate headers.
     */
    private void buildItems(List<SquadPlayer> players) {
        items.clear();
        if (backgroundUrl != null) {
            items.add(new SquadImageItem(true, SquadPlayer.PositionRegular.GOALIE, backgroundUrl));
        }
        // All four headers are added whatever the players are, so a position with no players still
        // shows its title.
        items.add(new SquadHeaderItem(true, SquadPlayer.PositionRegular.GOALIE, context.getString(R.string.R0)));
        items.add(new SquadHeaderItem(true, SquadPlayer.PositionRegular.DEFENDER, context.getString(R.string.P0)));
        items.add(new SquadHeaderItem(true, SquadPlayer.PositionRegular.MID_FIELDER, context.getString(R.string.S0)));
        items.add(new SquadHeaderItem(true, SquadPlayer.PositionRegular.STRIKER, context.getString(R.string.T0)));

        for (SquadPlayer player : players) {
            items.add(new SquadItem(player));
        }

        // Collections.sort is stable, so items with the same position keep their insertion order:
        // image item first, then the header, then that position's players in the order given. For
        // example, a defender listed before a goalie still ends up below the goalie header and
        // goalie. compareTo needs every item, players included, to carry a non-null position.
        Collections.sort(items, (item1, item2) -> {
            int positionCompare = item1.getPositionRegular().compareTo(item2.getPositionRegular());
            return positionCompare;
        });
        // The whole list may have changed order and size, so a full data-set change is signalled
        // rather than item ranges.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // getItemViewType reads the same list at the same position, so the holder's type and the
        // item's kind agree.
        SquadItem item = items.get(position);

        switch (viewHolder.getItemViewType()) {
            case TYPE_CONTENT:
                SquadViewHolder squadHolder = (SquadViewHolder) viewHolder;
                SquadPlayer player = item.getPlayer();
                // A content entry without a player is left unbound, so a recycled holder keeps its
                // earlier text.
                if (player ==  null) {
                    return;
                }
                squadHolder.nameText.setText(player.getNicknameOrName());
                if (player.getUniformNumber() != null) {
                    // Formats the number as its plain string form; without a number the text is
                    // cleared so a recycled row does not keep an old one.
                    squadHolder.numberText.setText(String.format("%s", player.getUniformNumber()));
                } else {
                    squadHolder.numberText.setText("");
                }

                if (player.getNationality() != null) {
                    // With both age and nationality the text is age, the N0 string and nationality
                    // joined by spaces, e.g. 24, N0, nationality; without an age the nationality
                    // stands alone.
                    squadHolder.detailsText.setText(player.getAge() != null ? player.getAge() + " " + context.getString(R.string.N0) + " " + player.getNationality() : String.valueOf(player.getNationality()));
                } else {
                    // Without a nationality the text is the age followed by the O0 string, or
                    // empty when the age is missing too.
                    squadHolder.detailsText.setText(player.getAge() != null ? player.getAge() + " " + EbApplication.getInstance().getString(R.string.O0) : "");
                }

                // A URL that contains "missing" is handled like no URL. In that case the
                // placeholder drawable is loaded directly, which also replaces an image left in a
                // recycled row.
                if (player.getPortraitImageUrl() != null && !player.getPortraitImageUrl().contains("missing")) {
                    Glide.with(squadHolder.photoView).load(player.getPortraitImageUrl()).placeholder(R.drawable.r).into(squadHolder.photoView);
                } else {
                    Glide.with(squadHolder.photoView).load(Integer.valueOf(R.drawable.r)).into(squadHolder.photoView);
                }
                // The click is rebound on every bind so a recycled holder opens the player it now
                // shows.
                squadHolder.bindClick(playerSelectedListener, player);
                break;
            case TYPE_HEADER:
                ViewHolderSegment headerHolder = (ViewHolderSegment) viewHolder;
                headerHolder.segmentText.setText(item.getTitle());
                break;
            case TYPE_SEGMENT:
                ImageViewHolder imageHolder = (ImageViewHolder) viewHolder;
                // Without an image path the view is left as it is and only a log line is written.
                if (item.imageFile != null) {
                    Glide.with(imageHolder.imageView).load(item.imageFile).into(imageHolder.imageView);
                } else {
                    L.log(this, "No valid background file data found. Showing default as fallback.");
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a type other than the three constants; getItemViewType produces no
        // other value.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_CONTENT:
                View v2 = inflater.inflate(R.layout.y0, parent, false);
                viewHolder = new SquadViewHolder(v2);
                break;
            case TYPE_HEADER:
                View v1 = inflater.inflate(R.layout.w0, parent, false);
                viewHolder = new ViewHolderSegment(v1);
                break;
            case TYPE_SEGMENT:
                View v3 = inflater.inflate(R.layout.x0, parent, false);
                viewHolder = new ImageViewHolder(v3);
                break;
        }

        return viewHolder;
    }

    public void onPlayerClicked(SquadPlayer player) {
        // The adapter opens nothing itself: it posts an event on Bus carrying a new detail
        // fragment for the tapped player, and a subscriber attaches it.
        Bus.post(new AttachFragmentEvent(SquadPlayerDetailsFragment.newInstance(player), true));
    }

    /**
     * A null list is ignored, and the current items stay on screen.
     */
    public void setPlayers(List<SquadPlayer> players) {
        if (players != null) {
            buildItems(players);
        }
    }

    @Override
    public List<?> getAdapterData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header flag is checked first, so an item with both flags set would render as a
        // header; SquadImageItem forces its header flag false so it gets the segment type.
        return items.get(position).isHeader() ? TYPE_HEADER :
                items.get(position).isSegment() ? TYPE_SEGMENT : TYPE_CONTENT;
    }

    /**
     * Holds no player, only a title and the position that sorts it ahead of that position's
     * players.
     */
    public static class SquadHeaderItem extends SquadItem implements StickyHeader {
        public SquadHeaderItem(boolean isHeader, SquadPlayer.PositionRegular position, String title) {
            this.isHeaderFlag = isHeader;
            this.positionRegular = position;
            this.title = title;
        }
    }

    /**
     * Shown with its own image layout while still marked as a StickyHeader. It is given the goalie
     * position so the sort groups it with the goalie items.
     */
    public static class SquadImageItem extends SquadItem implements StickyHeader {
        public SquadImageItem(boolean isSegment, SquadPlayer.PositionRegular position, String imagePath) {
            this.isHeaderFlag = false;
            this.isSegmentFlag = isSegment;
            this.positionRegular = position;
            this.imageFile = imagePath;
        }
    }

    /**
     * Entry of the flat list. The player constructor copies the player's regular position for
     * sorting, while the no-argument constructor lets the header and image subclasses set the
     * fields themselves.
     */
    public static class SquadItem {
        public boolean isHeaderFlag = false;
        public boolean isSegmentFlag = false;
        String title;
        String imageFile;

        @Nullable
        SquadPlayer player;
        SquadPlayer.PositionRegular positionRegular;

        SquadItem() {}

        public SquadItem(@NonNull SquadPlayer player) {
            this.player = player;
            positionRegular = player.getPositionRegular();
        }

        public String getTitle() {
            return title;
        }

        @Nullable
        public SquadPlayer getPlayer() {
            return player;
        }

        public SquadPlayer.PositionRegular getPositionRegular() {
            return positionRegular;
        }

        public boolean isHeader() {
            return isHeaderFlag;
        }

        public boolean isSegment() {
            return isSegmentFlag;
        }

    }

    public static class ViewHolderSegment extends RecyclerView.ViewHolder {
        TextView segmentText;

        public ViewHolderSegment(View v) {
            super(v);
            segmentText = (TextView) v.findViewById(R.id.Q1);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.B4);
        }
    }

    static class SquadViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;
        TextView nameText;
        TextView detailsText;
        ImageView photoView;
        View rowContainer;

        SquadViewHolder(@NonNull View itemView) {
            super(itemView);
            this.numberText = (TextView) itemView.findViewById(R.id.T1);
            this.nameText = (TextView) itemView.findViewById(R.id.S1);
            this.detailsText = (TextView) itemView.findViewById(R.id.U1);
            this.photoView = (ImageView) itemView.findViewById(R.id.V1);
            this.rowContainer = (View) itemView.findViewById(R.id.W1);
        }

        public void bindClick(final OnPlayerSelectedListener listener, final SquadPlayer player) {
            // The lambda captures this player, so each bind replaces the target of the earlier
            // click.
            rowContainer.setOnClickListener(view -> listener.onPlayerSelected(player));
        }


    }

    /**
     * Has one method, which lets the adapter store onPlayerClicked as a method reference.
     */
    public interface OnPlayerSelectedListener {
        void onPlayerSelected(SquadPlayer player);
    }
}
