/*
 * Base for pager pages that react to three EventBus events: a match picked in the match carousel,
 * a page being selected and a scroll-to-top request. A page is identified by the string resource
 * of its title, which events compare against getTitleRes. Subclasses override the empty hooks to
 * act.
 */
package de.galvovio.core.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import de.galvovio.core.network.model.Match;
import de.galvovio.core.util.L;
import de.galvovio.core.view.events.PageSelectedEvent;
import de.galvovio.core.view.events.ScrollToTopEvent;
import de.galvovio.core.view.matchCenter.MatchCarouselMatchSelectedEvent;

import org.greenrobot.eventbus.Subscribe;

public abstract class ViewPagerFragment extends EbFragment {

    protected void onMatchSelected(@NonNull Match match) {

    }

    @StringRes
    public abstract int getTitleRes();

    protected void onPageSelected() {

    }

    @Nullable
    protected abstract RecyclerView getRecyclerView();

    @Subscribe
    public void onMatchCarouselMatchSelectedEvent(@NonNull MatchCarouselMatchSelectedEvent event) {
        onMatchSelected(event.getMatch());
    }

    @Subscribe
    public void onPageSelectedEvent(@NonNull PageSelectedEvent event) {
        // Only the page whose title resource equals the event's page resource runs onPageSelected;
        // the others ignore it.
        if (event.getPageRes() == getTitleRes()) {
            onPageSelected();
        }
    }

    @Subscribe
    public void onScrollToTopEvent(@Nullable ScrollToTopEvent event) {
        // A null list is treated as outside the view lifecycle, and the request is dropped.
        if (getRecyclerView() == null) {
            L.warn(this, "Received onScrollToTopEvent out of life cycle. Ignored.");
            return;
        }

        // A label of 0 addresses every page; any other value scrolls only the page whose title
        // resource matches.
        if (event.getLabelRes() == 0 || event.getLabelRes() == getTitleRes()) {
            // getRecyclerView is called again here, so it must return the same non-null list as in
            // the check above.
            getRecyclerView().scrollToPosition(0);
        }
    }


}
