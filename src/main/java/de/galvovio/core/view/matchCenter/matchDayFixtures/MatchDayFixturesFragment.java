/*
 * An abstract fixtures fragment that loads the fixtures of the current match's match day into a
 * MatchDayFixturesAdapter shown with sticky date headers. onViewCreated starts the first load
 * through onMatchChanged. When a match is set, a load shows progress, requests the match day
 * through Data.getRound(), then shows either the returned matches or an empty list before hiding
 * progress.
 */
package de.galvovio.core.view.matchCenter.matchDayFixtures;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.model.Match;
import de.galvovio.core.network.model.MatchDayMatches;
import de.galvovio.core.view.matchCenter.BaseFixturesAdapter;
import de.galvovio.core.view.matchCenter.BaseFixturesFragment;

import java.util.Collections;

public abstract class MatchDayFixturesFragment extends BaseFixturesFragment {

    @Override
    protected final void onMatchChanged() {
        Match match = getMatch();

        // With no match, no request is made and the list keeps its current rows.
        if (match != null) {
            showProgress();
            Data.getRound().loadMatchDay(match, new IRequestCallback<MatchDayMatches>() {
                @Override
                public void onResponse(@NonNull MatchDayMatches item) {
                    showFixtures(item.getMatches());
                    hideProgress();
                }

                @Override
                public void onFailure(Throwable t) {
                    // A failed load shows an empty list, so setFixtures clears the rows of any
                    // earlier match day.
                    showFixtures(Collections.emptyList());
                    hideProgress();
                }
            });
        }
    }

    @NonNull
    @Override
    protected BaseFixturesAdapter<?> createAdapter() {
        return new MatchDayFixturesAdapter(requireContext());
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager(@NonNull Context context) {
        // The cast holds only while getAdapter returns the MatchDayFixturesAdapter from
        // createAdapter, which implements StickyHeaderHandler.
        StickyLayoutManager layoutManager = new StickyLayoutManager(getActivity(), (StickyHeaderHandler) getAdapter());
        layoutManager.elevateHeaders(true);
        layoutManager.elevateHeaders(0);
        return layoutManager;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load runs after the base class has finished setting up the view.
        onMatchChanged();
    }
}
