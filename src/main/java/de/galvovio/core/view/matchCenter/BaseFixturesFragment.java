package de.galvovio.core.view.matchCenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.network.model.Match;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.ViewPagerMatchFragment;

import java.util.List;

/**
 * Shared fixtures list screen. It builds the recycler view, adapter and layout manager, toggles
 * the empty and progress views, and scrolls to the row the adapter names.
 */
public abstract class BaseFixturesFragment extends ViewPagerMatchFragment {

    @NonNull
    RecyclerView recyclerView;

    /** View that will become visible when the recycler view is empty. Can be null. */
    @Nullable
    View emptyView;

    /** Progress bar that will be visible when updating fixtures. Can be null. */
    @Nullable
    protected ProgressBar progressBar;

    /** The adapter actually containing the fixtures. */
    @NonNull
    protected BaseFixturesAdapter<?> adapter;

    /**
     * Creates a new adapter instance for the recycler view.
     */
    @NonNull
    protected abstract BaseFixturesAdapter<?> createAdapter();

    /**
     * Creates the layout manager for the fixtures' recycler view.
     * <p/>
     * Override to provide an own implementation. Must not return {@code null}.
     */
    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    @NonNull
    public BaseFixturesAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Hides the refresh progress-bar.
     */
    protected final void hideProgress() {
        if( progressBar != null ) progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the refresh progress-bar.
     */
    protected final void showProgress() {
        if( progressBar != null ) progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Calls {@link #updateEmptyView(List)}.
     * <p/>
     * After the new fixtures have been displayed, this posts a scroll via
     * {@link #postScrollToTop()}.
     *
     * @param fixtures The fixtures to display.
     */
    protected final void showFixtures(@NonNull List<Match> fixtures) {
        // The data is set first so that the posted scroll reads its position from the new
        // fixtures.
        getAdapter().setFixtures(fixtures);
        updateEmptyView(fixtures);

        postScrollToTop();
    }

    /**
     * Posts a runnable to the UI-thread that will instantly scroll to the position given by the
     * current adapter.
     */
    @AnyThread
    protected final void postScrollToTop() {
        // The adapter is captured when the scroll is posted, so the runnable uses the instance
        // that is current at call time.
        BaseFixturesAdapter<?> adapter = getAdapter();

        // Posting defers the scroll to the UI thread after pending layout, which is why callers
        // may be on any thread.
        recyclerView.post(() -> scrollToTop(adapter));
    }

    /**
     * Sets the visibility for the view associated via {@link #emptyView} to indicate that there are
     * no fixtures to show.
     *
     * @param fixtures The fixtures to potentially check for empty.
     */
    protected final void updateEmptyView(@NonNull List<Match> fixtures) {
        // An empty list does not show the empty view while offline, so "no fixtures" is claimed
        // only when the device is online.
        boolean empty = fixtures.size() < 1 && Data.getNetworkConnectivity().isOnline();

        if( emptyView != null )
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Scrolls the fixtures' recycler view to the row given by the adapter.
     * <p/>
     * Must be called on UI thread.
     */
    private void scrollToTop(BaseFixturesAdapter adapter) {
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();

        // Only linear layout managers are scrolled. The target row is whatever fixtureCount
        // returns, and offset 0 places that row flush with the top.
        if( layout instanceof LinearLayoutManager )
            ((LinearLayoutManager)layout).scrollToPositionWithOffset(adapter.fixtureCount(), 0);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // > Lifecycle
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.m, container, false);

        recyclerView = rootView.findViewById(R.id.R);
        emptyView = rootView.findViewById(R.id.m1);
        progressBar = rootView.findViewById(R.id.j2);

        // Configure the adapter and layout manager

        adapter = createAdapter();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(createLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter's row is scrolled to again once the superclass o1 has run.
        postScrollToTop();
    }

    @Override
    protected final void onPageActive() {
        EbAnalyticsTracking.getTrackingMap().fixtures();
    }

    @NonNull
    @Override
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
