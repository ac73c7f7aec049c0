/*
 * Supplies the slideshow pages. Each page is a freshly inflated layout whose image view Glide
 * fills from that image's URL. The page view itself serves as the key that ViewPager tracks.
 */
package de.galvovio.core.view.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.network.model.stream.GalleryImageSource;
import de.galvovio.core.util.ScaleDownTransform;

import java.util.List;

public class SlideshowPagerAdapter extends PagerAdapter {


    private Context context;
    private List<GalleryImageSource> images;

    SlideshowPagerAdapter(Context context, List<GalleryImageSource> images) {
        this.context = context;
        this.images = images;
    }

    private void bindPage(ViewGroup container, int position) {
        // Here container is the inflated page, not the pager, so the lookup finds that page's own
        // image view.
        ImageView imageView = container.findViewById(R.id.M2);
        Glide.with(imageView)
                .load(images.get(position).getUrl())
                .transform(new ScaleDownTransform(1080))
                .into(imageView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so the page can be bound first and then added to the pager
        // exactly once.
        ViewGroup layout = inflatePage(container, inflater);
        bindPage(layout, position);
        container.addView(layout);
        // Returning the view as the key lets isViewFromObject match it by identity and lets
        // destroyItem remove it directly.
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public ViewGroup inflatePage(ViewGroup container, LayoutInflater inflater) {
        return (ViewGroup) inflater.inflate(R.layout.L, container, false);
    }

}
