/*
 * Turns an array of stream models into RecyclerView rows, each tagged with a RowType whose ordinal
 * is the view type and whose layout is inflated for that row. setItems asks the subclass's
 * getRowType for each model, and updateRows appends a loading-more row and, while a banner view is
 * set, splices an ad row in at index 1. Binding pushes each model into its IStreamRowView, wires
 * poll voting and removal of ads that fail, and loads live content presenters when a subclass
 * supplies an AdPage. Callbacks reach the host through StreamAdapterListener: load more when the
 * last row is bound, row clicks, and the match id for votes.
 */
package de.galvovio.core.view.home;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import de.galvovio.core.R;
import de.galvovio.core.advertising.AdManager;
import de.galvovio.core.advertising.AdPage;
import de.galvovio.core.advertising.EbSASBannerView;
import de.galvovio.core.advertising.LiveContentPresenterHolder;
import de.galvovio.core.advertising.LiveContentPresenterInfo;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.model.polls.PollSource;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.L;
import de.galvovio.core.util.UserPreference;
import de.galvovio.core.view.home.streamRows.AbstractStreamRowViewAd;
import de.galvovio.core.view.home.streamRows.IStreamRowView;
import de.galvovio.core.view.home.streamRows.StreamRowViewImage;
import de.galvovio.core.view.home.streamRows.StreamRowViewPoll;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A generic Stream(Matchday Activities) adapter
 */
public abstract class AbstractStreamAdapter extends RecyclerView.Adapter<AbstractStreamAdapter.ItemHolder> {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter; it is used to defer row removal out of the ad failure callback.
     */
    private final Handler handler = new Handler();

    /**
     * Used for ad loading, poll preferences, toasts and string lookup.
     */
    @NonNull
    private final Context context;

    /**
     * The listener that receives all callbacks
     */
    @NonNull
    private final StreamAdapterListener listener;

    /**
     * Backing list for every position: content rows plus the synthetic AD and LOADING_MORE rows,
     * which carry no model. It is replaced as a whole by updateRows, apart from ad rows removed
     * after a failed load.
     */
    @NonNull
    private final List<Row> rows;

    /**
     * Indicates if a `LoadingMore` row is currently visible
     */
    private boolean loadingMore;

    /**
     * Single shared banner view. While it is non-null, updateRows inserts an AD row and
     * onCreateViewHolder hands this same instance to AD holders instead of inflating row_ad.
     */
    @Nullable
    private EbSASBannerView bannerView;

    /**
     * Default constructor
     *
     * @param context  used to load ads
     * @param listener receives all callbacks
     */
    protected AbstractStreamAdapter(@NonNull final Context context, @NonNull final StreamAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.rows = new ArrayList<>();
    }

    /**
     * Binds the {@link ItemHolder} with a row type dependent value.
     *
     * @param holder   whose content should be updated
     * @param position position of the item within the list
     */
    @Override
    public final void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
        final Row row = rows.get(position);
        // The holder keeps its current row so the click handler reads whatever row the view shows
        // at click time.
        holder.row = row;

        if (row != null) {
            if (row.type == RowType.LOADING_MORE) {
                // Binding the loading-more row means the list has been scrolled to its end, so
                // this is what triggers fetching the next page; the row has no model to bind.
                listener.onLoadMore();
            } else if (holder.itemView instanceof IStreamRowView) {
                // try binding
                final IStreamRowView template = (IStreamRowView) holder.itemView;
                template.bindData(row.model);

                // custom bindings
                if (holder.itemView instanceof StreamRowViewPoll) {
                    // Re-registered on every bind so the vote listener always refers to this
                    // holder's current view.
                    bindPollVoting(holder);
                }

                // The response handler captures this row object rather than its position, because
                // positions can shift before the ad fails.
                if (holder.itemView instanceof AbstractStreamRowViewAd) {

                    ((AbstractStreamRowViewAd) holder.itemView).setResponseHandler(new SASAdView.AdResponseHandler() {
                        @Override
                        public void adLoadingCompleted(SASAdElement adElement) {

                        }

                        @Override
                        public void adLoadingFailed(Exception e) {

                            // Looks up the row's current position on the next handler turn,
                            // outside the ad callback, and removes and notifies together.
                            AbstractStreamAdapter.this.handler.post(() -> {
                                // Row does not override equals, so indexOf matches by identity. If
                                // setItems has replaced the rows in the meantime, index is -1 and
                                // nothing is removed.
                                final int index = AbstractStreamAdapter.this.rows.indexOf(row);
                                if (index >= 0) {
                                    AbstractStreamAdapter.this.rows.remove(index);
                                    // The list is mutated before notifyItemRemoved so that the
                                    // item count already agrees with the notification.
                                    removeRow(index);
                                }
                            });
                        }
                    });
                }
            }
        }

        // Runs for every row type, not only content rows: any item view implementing
        // LiveContentPresenterHolder gets a presenter once a subclass returns an AdPage.
        final AdPage adPage = getAdPage();
        if (adPage != null && holder.itemView instanceof LiveContentPresenterHolder) {
            bindLiveContentPresenter((LiveContentPresenterHolder) holder.itemView, position, adPage);
        }
    }

    private void removeRow(int position) {
        notifyItemRemoved(position);
    }


    /**
     * Shows the progress state first; the vote is sent only when the listener supplies a match id.
     * On success the poll is marked as voted in user preferences, all rows are rebound, and both
     * the activities feed and the match polls of that match are refreshed. On failure the progress
     * state is cleared and a short toast is shown.
     */
    private void submitPollVote(StreamRowViewPoll pollVote, int pollId, int pollAnswerId) {
        final Integer matchId = this.listener.getMatchId();

        pollVote.setInProgress(true);
        if (matchId != null) {
            Data.getPolls().vote(matchId, pollId, pollAnswerId, new IRequestCallback<PollSource>() {
                @Override
                public void onResponse(@NonNull PollSource response) {
                    new UserPreference(AbstractStreamAdapter.this.context).markVotedForPoll(pollId);

                    AbstractStreamAdapter.this.notifyDataSetChanged();

                    Data.getMatchDayActivities().getActivities(matchId).refresh(null, false);
                    Data.getPolls().getMatchPolls(matchId).refresh(null);
                }

                @Override
                public void onFailure(final Throwable throwable) {
                    pollVote.setInProgress(false);
                    Toast.makeText(AbstractStreamAdapter.this.context, R.string.poll_vote_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void bindPollVoting(@NonNull final ItemHolder holder) {
        final StreamRowViewPoll pollVote = ((StreamRowViewPoll) holder.itemView);

        pollVote.setOnVoteListener((pollId, pollOptionId) -> submitPollVote(pollVote, pollId, pollOptionId));
    }

    /**
     * Visibility depends on the subclass's LiveContentPresenterInfo, whose layout and text
     * resources must both be non-zero. With no banner in the holder yet, one is inflated and
     * loaded asynchronously and bound on completion; a banner left GONE by an earlier failure is
     * reloaded. Both cases return early and leave visibility to the callback, so only an already
     * loaded banner, or missing info, reaches setVisible here.
     */
    private void bindLiveContentPresenter(@NonNull final LiveContentPresenterHolder holder, final int position, @NonNull final AdPage adPage) {
        L.debug("Banner onBindLiveContentPresenter(" + holder + ", " + position + ", " + adPage + ")");
        boolean visible = false;
        final LiveContentPresenterInfo info = getLiveContentPresenterInfo(rows.get(position).model);

        @Nullable final EbSASBannerView bannerView = holder.getLiveContentPresenter();

        L.debug("Banner Live Content Presenter Info " + bannerView);

        if (info.getLayoutRes() != 0 && info.getTextRes() != 0) {
            visible = true;

            L.debug("ad Banner Live Content Presenter Info present");

            holder.setText(context.getString(info.getTextRes()));

            if (bannerView == null) {

                L.debug("ad Banner No banner view, trying to inflate and load the live content presenter...");

                AdManager.INSTANCE.loadFromContext(context, info.getLayoutRes(), null, adPage, new LiveContentPresenterResponseCallback(holder) {
                    @Override
                    public void onAdFinished(@NotNull EbSASBannerView adview) {
                        L.debug("ad Banner Inflation and loading complete, binding banner view to the holder");
                        holder.bindBannerView(adview);
                    }
                });
                // live content has loaded asynchronously

                return;
            }

            if (bannerView.getVisibility() == View.GONE) {
                L.debug("ad Banner view couldn't load the ad previously. Trying to load again...");

                // try to load something into the banner view
                AdManager.INSTANCE.loadIntoBanner(bannerView, adPage, new LiveContentPresenterResponseCallback(holder));
                return;
            }

            L.debug("ad Banner view is already inflated and the ad loaded. Showing banner holder view.");
        } else {
            L.debug("ad Banner No Live Content Presenter Info, hiding banner holder view");
        }

        holder.setVisible(visible);
    }

    /**
     * The default returns a fresh LiveContentPresenterInfo; subclasses override this to attach
     * presenters to particular models.
     */
    @NonNull
    protected LiveContentPresenterInfo getLiveContentPresenterInfo(@NonNull StreamItemModel model) {
        return new LiveContentPresenterInfo();
    }

    /**
     * Get the AdPage used for live content presenters. Default implementation of this method returns always null.
     * In this case no live content presenters are bound for the feed, this is a valid state. Override this method
     * to specify an ad page to load live content presenters with.
     *
     * @return the page to be used for the live content presenters or null
     */
    @Nullable
    protected AdPage getAdPage() {
        return null;
    }

    /**
     * Maps a model to its row type; returning null drops that model from the list in setItems.
     */
    @Nullable
    protected abstract RowType getRowType(@NonNull final StreamItemModel model);

    /**
     * Creates a new {@link ItemHolder} instance
     * Return a {@link ItemHolder} matching the {@link RowType#ordinal()} as view type.
     *
     * @param parent   inflation context
     * @param viewType {@link RowType#ordinal()}
     * @return the new {@link ItemHolder} instance
     */
    @Override
    @NonNull
    public final ItemHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // viewType comes from getItemViewType as a RowType ordinal, so indexing values() recovers
        // the row type.
        final RowType rowType = RowType.values()[viewType];

        // All AD rows share the one banner view instead of inflating the layout, and that view
        // gets no click listener here.
        if (viewType == RowType.AD.ordinal() && bannerView != null) {
            return new ItemHolder(bannerView);
        }

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(rowType.layoutRes, parent, false);

        final ItemHolder holder = new ItemHolder(view);
        if (view != null) {
            // The holder itself is the click listener and reads its current row when clicked.
            view.setOnClickListener(holder);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull ItemHolder holder) {
        super.onViewRecycled(holder);
        // Stops any GIF playing in an image row before the view is reused.
        holder.recycleImage();
    }

    public final void setBannerView(@NonNull final EbSASBannerView bannerView) {
        // Identity compare, so setting the same banner again does nothing. Otherwise rows are
        // rebuilt from the content rows, which adds the AD row and keeps the current loading-more
        // flag; no notify call is made here.
        if (this.bannerView != bannerView) {
            this.bannerView = bannerView;

            if (!rows.isEmpty()) {
                updateRows(contentRows(), this.loadingMore);
            }
        }
    }

    /**
     * Copies the rows that carry a model, leaving out the AD and LOADING_MORE rows.
     */
    private List<Row> contentRows() {
        final List<Row> content = new ArrayList<>(rows.size());
        for (final Row row : rows) {
            if (row.model != null) {
                content.add(row);
            }
        }
        return content;
    }

    /**
     * Takes the given list and mutates it. Example: three content rows with loadingMore true and a
     * banner set become [c0, c1, c2, LOADING_MORE] and then [c0, AD, c1, c2, LOADING_MORE]. With
     * no content rows but loadingMore true, the list [LOADING_MORE] is not empty, so the ad lands
     * after it at index 1.
     */
    private void updateRows(@NonNull final List<Row> rows, final boolean loadingMore) {
        this.loadingMore = loadingMore;

        // Add loading more progress view
        if (loadingMore) {
            rows.add(new Row(RowType.LOADING_MORE));
        }

        if (!rows.isEmpty() && this.bannerView != null) {
            rows.add(1, new Row(RowType.AD));
        }

        this.rows.clear();
        this.rows.addAll(rows);
    }

    public final void clearBannerView() {
        // Rebuilding afterwards drops the AD row, since updateRows inserts one only while
        // bannerView is set.
        this.bannerView = null;

        if (!rows.isEmpty()) {
            updateRows(contentRows(), this.loadingMore);
        }
        // Note: we don't want to notify the adapter
    }

    /**
     * @param items       models to show, those without a row type are skipped
     * @param loadingMore whether a loading more row is appended
     */
    public final void setItems(@NonNull final StreamItemModel[] items, final boolean loadingMore) {
        // The capacity leaves one extra slot for the loading-more row; updateRows may still add an
        // ad row beyond it.
        final List<Row> rows = new ArrayList<>(items.length + 1);

        RowType rowType;
        Row row;
        for (final StreamItemModel itemModel : items) {
            rowType = getRowType(itemModel);
            if (rowType != null) {
                row = new Row(rowType);
                row.model = itemModel;

                rows.add(row);
            }
        }

        updateRows(rows, loadingMore);
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    @Override
    public final long getItemId(final int position) {
        // Ids equal positions, so an id changes whenever rows before it are inserted or removed.
        return position;
    }

    /**
     * Uses the {@link RowType#ordinal()} of the row as view type.
     */
    @Override
    public final int getItemViewType(final int position) {
        // Because the ordinal is the view type, reordering RowType renumbers the view types;
        // onCreateViewHolder decodes them the same way.
        return rows.get(position).type.ordinal();
    }

    /**
     * All types defined with their layout resource identifiers.
     */
    public enum RowType {
        /**
         * All ad related rows.
         */
        AD(R.layout.row_ad),
        NEWS(R.layout.row_news),
        /**
         * SOCIAL_ROW and SOCIAL share row_social, and MUSIC_ROW reuses row_tweet, yet each keeps
         * its own view type, so RecyclerView does not pool their views together.
         */
        SOCIAL_ROW(R.layout.row_social),
        VIDEO_ROW(R.layout.row_video),
        VIDEO_WEBVIEW_ROW(R.layout.row_video_webview),
        GALLERY_ROW(R.layout.row_gallery),

        // Social
        SOCIAL(R.layout.row_social),
        FACEBOOK_POST_ROW(R.layout.row_facebook),
        TWEET_ROW(R.layout.row_tweet),
        INSTAGRAM_ROW(R.layout.row_instagram),
        MUSIC_ROW(R.layout.row_tweet),
        // Notifications
        COMMENT_ROW(R.layout.row_comment),
        GOAL_ROW_LOCAL_TEAM(R.layout.row_goal_local_team),
        GOAL_ROW_OPPONENT(R.layout.row_goal_opponent),
        CARD_ROW_LOCAL_TEAM(R.layout.row_card),
        CARD_ROW_OPPONENT(R.layout.row_card_opponent),
        SUBSTITUTION_ROW(R.layout.row_substitution),
        TIME_TABLE_ROW(R.layout.row_timetable),
        LINEUP_COMPLETE_ROW(R.layout.row_lineup),
        INJURY_TIME_ROW(R.layout.row_injury_time),
        CORNER_ROW(R.layout.row_corner),

        IMAGE_ROW(R.layout.row_image),

        STATS_ROW(R.layout.row_stats),
        POLL_ROW(R.layout.row_poll),

        MARKETING_ROW(R.layout.row_marketing),

        /**
         * Carries no model; binding it triggers onLoadMore, and clicks on it are ignored.
         */
        LOADING_MORE(R.layout.row_loading_more);

        @LayoutRes
        private final int layoutRes;

        RowType(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
        }

    }

    /**
     * Implemented by the host: onLoadMore runs when the loading-more row is bound, getMatchId is
     * read when a poll vote is submitted, and onRowClick runs when a row view is tapped.
     */
    public interface StreamAdapterListener {
        void onLoadMore();

        @Nullable
        Integer getMatchId();

        void onRowClick(@NonNull StreamItemModel itemModel, RowType rowType);
    }

    /**
     * Sets the presenter holder's visibility from the ad result: shown when the ad loads, hidden
     * when it fails. bindLiveContentPresenter adds an onAdFinished override when it inflates a new
     * banner.
     */
    private static class LiveContentPresenterResponseCallback extends AdManager.SimpleAdResponseCallback {
        @NonNull
        private final LiveContentPresenterHolder holder;

        private LiveContentPresenterResponseCallback(@NonNull final LiveContentPresenterHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onAdLoaded(@NotNull EbSASBannerView adview) {
            L.info("Banner Loading the ad successful");
            this.holder.setVisible(true);
        }

        @Override
        public final void adLoadingFailed(@Nullable Exception exception) {
            L.error("Banner Loading the ad failed with message: " + (exception != null ? exception.getLocalizedMessage() : null));
            this.holder.setVisible(false);
        }
    }

    /**
     * Wrapper Class for any model to be displayed in the {@link RecyclerView}.
     */
    private static class Row {
        final RowType type;

        /**
         * Set only by setItems, so it stays null for AD and LOADING_MORE rows.
         */
        StreamItemModel model;

        private Row(final RowType type) {
            this.type = type;
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Row row;

        ItemHolder(final View itemView) {
            super(itemView);
        }

        public void recycleImage() {
            if (this.itemView instanceof StreamRowViewImage)
                ((StreamRowViewImage) this.itemView).stopGif();
        }

        @Override
        public void onClick(View v) {
            // Loading-more rows do nothing; any other row forwards its model and type to the
            // listener.
            if (this.row.type != RowType.LOADING_MORE)
                listener.onRowClick(this.row.model, this.row.type);
        }
    }
}
