package de.galvovio.core.view.matchCenter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.galvovio.core.network.model.Match;

import java.util.List;

/**
 * Adapter contract that the fixtures fragment uses to set data and to pick the row it scrolls to.
 */
public abstract class BaseFixturesAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Returns the position the fixtures' list is scrolled to.
     */
    public abstract int fixtureCount();

    /**
     * Sets the fixtures to show.
     */
    public abstract void setFixtures(@NonNull List<Match> fixtures);
}
