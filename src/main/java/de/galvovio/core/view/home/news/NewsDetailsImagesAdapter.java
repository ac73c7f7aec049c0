/*
 * Feeds a ViewPager with one image page per NewsComponentImage. The constructor wraps the given
 * array in a list. instantiateItem builds an ImageView for the requested position, adds it to the
 * pager's container and returns that same view as the page key, so isViewFromObject can match by
 * identity and destroyItem can remove it directly. Images load asynchronously through Glide,
 * showing a placeholder drawable until the URL resolves.
 */
package de.galvovio.core.view.home.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import de.galvovio.core.EbApplication;
import de.galvovio.core.R;
import de.galvovio.core.network.model.news.NewsComponentImage;

import java.util.Arrays;
import java.util.List;

/*
 * PagerAdapter to display a collection of NewsComponentImage objects via a ViewPager.
 */
public class NewsDetailsImagesAdapter extends PagerAdapter {

	protected List<NewsComponentImage> images;

	public NewsDetailsImagesAdapter(NewsComponentImage[] imageArray) {
		// Arrays.asList gives a fixed-size list backed by the array, so later writes to the array
		// show through here.
		this.images = Arrays.asList(imageArray);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		NewsComponentImage imageModel = images.get(position);
		View imageView = createImageView(imageModel, position);

		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
		container.removeView((View)view);
	}

	@Override
	public int getCount() {
		if (images != null) {
			return images.size();
		} else {
			return 0;
		}
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

	private View createImageView(NewsComponentImage image, int viewType) {

		ImageView imageView = new ImageView(EbApplication.getInstance());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		Glide.with(imageView)
				.load(image.getImageUrl())
				.placeholder(R.drawable.y)
				.into(imageView);

		return imageView;
	}
}
