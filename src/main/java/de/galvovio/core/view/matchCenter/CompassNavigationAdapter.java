/*
 * Feeds carousel pages to a compass-style navigation bar, labelling each page with its title
 * resource in a TextView. Selecting an item moves the linked circular pager adapter to that index.
 * Activating an item posts a scroll-to-top event tagged with the page's title resource. With at
 * most two items, each label takes half the screen width so the pair fills the bar.
 */
package de.galvovio.core.view.matchCenter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.util.Bus;
import de.galvovio.core.view.ICarouselPage;
import de.galvovio.core.view.events.ScrollToTopEvent;
import de.galvovio.core.view.viewUtil.genericViews.CircularFragmentPagerAdapter;
import de.galvovio.core.view.viewUtil.genericViews.CompassNavigationArrayAdapter;

import java.util.List;

public class CompassNavigationAdapter extends CompassNavigationArrayAdapter<ICarouselPage> {

    @NonNull
    private final CircularFragmentPagerAdapter pagerAdapter;

    public CompassNavigationAdapter(@NonNull Context          context,
                                    @NonNull List<ICarouselPage> items,
                                    @NonNull CircularFragmentPagerAdapter pagerAdapter) {
        super(context);

        this.pagerAdapter = pagerAdapter;

        setItems(items);
    }

    @Override
    public void onItemActivated(int index) {
        ICarouselPage item = getItem(index);

        // A missing item posts 0, which is never a valid Android resource id.
        Bus.post(new ScrollToTopEvent(item != null ? item.getTitleRes() : 0));
    }

    @Override
    public void onItemSelected(int index) {
        // The navigation index is passed to setRealCurrentItem unchanged.
        pagerAdapter.setRealCurrentItem(index, true);
    }

    @Override
    @NonNull
    public View createExtraView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        return inflater.inflate(R.layout.h, parent, false);
    }

    @NonNull
    @Override
    public View getItemView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Only new views are inflated; a passed-in convertView is reused and relabelled.
        if( convertView == null ) {
            LayoutInflater inflater = LayoutInflater.from(context);

            convertView = inflater.inflate(R.layout.g, parent, false);
        }

        // Example: on a 1080-pixel-wide screen with two items, each label gets 540 pixels and
        // centred text. With three or more items the layout's own width is kept.
        if( getItemCount() <= 2 ) {
            // If at most two items are to be shown, set their
            // width to half of the screen's width.

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int halfWidth = metrics.widthPixels / 2;

            convertView.getLayoutParams().width = halfWidth;
            ((TextView) convertView).setGravity(Gravity.CENTER);
        }

        ICarouselPage item = getItem(position);

        // getString resolves the page's title resource into the label text.
        if( item != null ) ((TextView) convertView).setText(context.getString(item.getTitleRes()));

        return convertView;
    }
}
