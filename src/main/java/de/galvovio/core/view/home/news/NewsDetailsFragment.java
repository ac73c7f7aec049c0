/*
 * An abstract news detail screen that hands the article's components to its subclass instead of
 * building them itself. onCreate unwraps the item from the EXTRA_NEWS_ITEM argument. The final
 * onCreateView inflates the layout, sets up the app bar with a back action and a hidden right
 * button, binds the date and localized category, calls onViewInflated, passes the components to
 * onComponentsLoaded when they exist, and last binds the headline and header image. onResume
 * paints the window background color, onPause calls applyBackground, and onPageActive tracks the
 * article by id and headline.
 */
package de.galvovio.core.view.home.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import de.galvovio.core.util.L;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.network.model.news.NewsComponent;
import de.galvovio.core.network.model.news.NewsItemModel;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.EbFragment;
import de.galvovio.core.view.viewUtil.TextViewFunctionsKt;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public abstract class NewsDetailsFragment extends EbFragment {

	ImageView headerImage;

	TextView titleView;
	TextView subtitleView;
	protected TextView headlineView;

	@NonNull
	private NewsItemModel newsItem;
	protected AppBarCustomLayout appBar;

	private void setupAppBar() {
		if (appBar != null) {
			appBar.setTitleText(getResources().getString(R.string.w0));
			if (appBar.getLeftButton() != null) {
				appBar.getLeftButton()
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Ignores the tap when the activity is gone or already destroyed.
								if (getActivity() != null && !getActivity().isDestroyed()) {
									getActivity().onBackPressed();
								}
							}
						});
			}
            appBar.setRightButtonVisible(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setDecorBackgroundColor();
	}

	private void setDecorBackgroundColor() {
		Activity activity = getActivity();
		if(activity == null || !isAdded()) {
			return;
		}
		activity.getWindow().getDecorView().setBackgroundColor(getBackgroundColor(activity));
	}

    /**
     * The headline is set when its view exists. The image loads only when the teaser has an image
     * URL, with a placeholder while loading.
     */
    private void bindHeader() {
		if (headlineView != null) {
			headlineView.setText(newsItem.getTeaserTitle());
		}
        String headerImageUrl = newsItem.getTeaserImageUrl();
        if (headerImageUrl != null) {
			Glide.with(headerImage)
					.load(headerImageUrl)
					.placeholder(R.drawable.y)
					.into(headerImage);
        }
    }

	/**
	 * Called from onCreateView after onViewInflated and before the header is bound, and only when
	 * the component list is not null. The list can still be empty.
	 */
	protected abstract void onComponentsLoaded(@NonNull List<NewsComponent> components);

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newsItem = Parcels.unwrap(getArguments().getParcelable("EXTRA_NEWS_ITEM"));
	}

	@NonNull
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.A, container, false);
		Toolbar toolbar = v.findViewById(R.id.R4);
		appBar = v.findViewById(R.id.b);
		headerImage = v.findViewById(R.id.x1);
		titleView = v.findViewById(R.id.t1);
		subtitleView = v.findViewById(R.id.n1);
		headlineView = v.findViewById(R.id.w1);
		AppCompatImageButton shareButton = v.findViewById(R.id.y0);

		setupAppBar();
		if (titleView != null) {
			TextViewFunctionsKt.setNewsDateText(titleView, newsItem.getPublishedAt());
		}
		if (subtitleView != null) {
			subtitleView.setText(newsItem.getLocalizedCategory());
		}

        // Subclasses receive the inflated root before the components arrive, so they can look up
        // their own views first.
        onViewInflated(v);

        ArrayList<NewsComponent> components = newsItem.getComponents();
		if (components != null) {
			onComponentsLoaded(components);
		}
        bindHeader();

		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
		applyBackground();
	}

	@Override
	protected void onPageActive() {
		// The numeric id is converted to a string before tracking, alongside the teaser title.
		EbAnalyticsTracking.getTrackingMap().newsById(String.valueOf(newsItem.getId()));
		EbAnalyticsTracking.getTrackingMap().newsByHeadline(newsItem.getTeaserTitle());
	}

	@ColorInt
	protected int getBackgroundColor(@NonNull Context context) {
		return ContextCompat.getColor(context, R.color.p);
	}

    /**
     * Hook that does nothing by default; subclasses override it to set up their own views.
     */
    protected void onViewInflated(@NonNull View v) {
    }

    /**
     * Runs on every pause and resets the window background to a drawable. The activity must still
     * be attached.
     */
    protected void applyBackground() {
        getActivity().getWindow().getDecorView().setBackgroundResource(R.drawable.a);
    }

	@NonNull
	private ClickableSpan openLinkSpan(@NonNull final URLSpan urlSpan) {
		return new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				L.log("Link clicked, opening Webview: " + urlSpan.getURL());
				Intent openlink = new Intent(Intent.ACTION_VIEW, Uri.parse(urlSpan.getURL()));
				try {
					startActivity(openlink);
				} catch (ActivityNotFoundException e) {
					L.log("No app found to open link: " + urlSpan.getURL());
				}
			}
		};
	}
}
