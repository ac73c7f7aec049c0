/*
 * An abstract news detail screen that builds the article out of component views. onCreate unwraps
 * the news item from the arguments. onCreateView then binds the toolbar, date, category, headline
 * and header image, lets the subclass prepare its content through initContentView and
 * showHeaderImage, and queues one NewsComponentView per component that has text or images. A
 * scroll listener records when the article bottom is reached, onPause reports that as a 100% or
 * 50% read event, and onDestroyView removes the listener.
 */
package de.galvovio.core.view.home.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.network.model.news.NewsComponent;
import de.galvovio.core.network.model.news.NewsItemModel;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.EbFragment;
import de.galvovio.core.view.viewUtil.TextViewFunctionsKt;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;

import org.parceler.Parcels;

public abstract class NewsDetailsComponentsFragment extends EbFragment {

	/**
	 * Held per instance, so each article keeps its own flag; it is only ever set to
	 * true here.
	 */
	private boolean scrolledToEnd = false;

	/**
	 * Kept so onDestroyView can remove exactly the listener that onCreateView added. It is null
	 * before the view exists and after teardown.
	 */
	@Nullable
	private ViewTreeObserver.OnScrollChangedListener scrollListener;

	/**
	 * Null when the arguments held no item. Every method here that reads it checks for null first.
	 */
	@Nullable
	private NewsItemModel newsItem;

	protected AppBarCustomLayout appBar;
	ImageView headerImage;

	TextView titleView;
	TextView subtitleView;
	TextView headlineView;
	LinearLayout componentsContainer;
	ScrollView scrollView;
	AppCompatImageButton shareButton;

	private void onShareButtonClick(final View view) {
		onShare();
	}

	private void onBackButtonClick(final View view) {
		if (getActivity() != null && !getActivity().isDestroyed()) {
			getActivity().onBackPressed();
		}
	}

	/**
	 * The right app-bar button shares as well, the same as the separate share button.
	 */
	private void onRightButtonClick(final View view) {
		onShare();
	}

	/**
	 * Skips when the fragment is not attached, since getActivity can return null then.
	 */
	private void setDecorBackgroundColor() {
		Activity activity = getActivity();
		if(activity == null || !isAdded()) {
			return;
		}
		activity.getWindow().getDecorView().setBackgroundColor(getBackgroundColor(activity));
	}

	private void setupToolbar() {
		if (appBar == null) {
			return;
		}
		appBar.setTitleText(getString(R.string.w0));
		appBar.getLeftButton().setOnClickListener(v -> onBackButtonClick(v));
		appBar.getRightBtnLayout().setOnClickListener(v -> onRightButtonClick(v));
	}

	/**
	 * The shared text joins the teaser title, a string resource and the article URL with single
	 * spaces, and the system chooser lets the user pick the target app.
	 */
	private void shareNews() {
		if (newsItem == null) {
			return;
		}

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/html");
		sendIntent.putExtra(Intent.EXTRA_TEXT, newsItem.getTeaserTitle() + " " + getString(R.string.D) + " " + newsItem.getUrl());
		startActivity(Intent.createChooser(sendIntent, "Share"));
	}

	private void addNewsComponents() {
		if (newsItem == null || newsItem.getComponents() == null) {
			return;
		}

		for (NewsComponent component : newsItem.getComponents()) {
			// Skip components that have neither text nor images
			if ((component.getTextOriginal() == null || component.getTextOriginal().trim().isEmpty()) &&
					(component.getImages() == null || component.getImages().size() == 0)) {
				continue;
			}
			// Each view is added in a message posted to the container rather than right away.
			// Posted messages run in order, so the components keep the article's order.
			componentsContainer.post(() -> addComponentView(component));
		}
	}

	private void addComponentView(NewsComponent component) {
		// A posted add can run after the fragment has detached, and in that case the view is
		// dropped.
		if (getActivity() == null) return;

		NewsComponentView componentView = new NewsComponentView(component, getActivity());

		componentsContainer.addView(componentView);
	}

	/**
	 * The click is tracked only when an item exists, right after the share chooser is started.
	 */
	void onShare() {
		if (newsItem == null) {
			return;
		}
		shareNews();
		EbAnalyticsTracking
				.getTrackingMap()
				.trackClick(
						"Content Interaction",
						"Share",
						"News: " + newsItem.getTeaserTitle());
	}

	public abstract void initContentView(@NonNull View v);

	/**
	 * Runs on every pause; onResume puts the color back through setDecorBackgroundColor. The
	 * fragment must still have its activity at that point.
	 */
	protected void setBackground() {
		getActivity().getWindow().getDecorView().setBackgroundResource(R.drawable.a);
	}

	/**
	 * Reports 100% when the bottom was reached at any time during the visit. Any visit that never
	 * reached the bottom is reported as 50%.
	 */
	public void trackReadProgress(boolean scrolledToBottom) {
		if (newsItem == null) {
			return;
		}
		if (scrolledToBottom) {
			EbAnalyticsTracking.getTrackingMap()
					.trackClick("Engagement", "Read-100%", "News: " + newsItem.getTeaserTitle());
		} else {
			EbAnalyticsTracking.getTrackingMap()
					.trackClick("Engagement", "Read-50%", "News: " + newsItem.getTeaserTitle());
		}
	}

	/**
	 * The headline is always shown when its view exists. The header image loads only when
	 * requested and when the teaser has an image URL, with a vector placeholder while it loads.
	 */
	protected void bindHeader(boolean withImage) {
		if (newsItem == null) {
			return;
		}
		if (headlineView != null) {
			headlineView.setVisibility(View.VISIBLE);
			headlineView.setText(newsItem.getTeaserTitle());
		}
		if (withImage) {
			String headerImageUrl = newsItem.getTeaserImageUrl();
			if (headerImageUrl != null) {
				Glide.with(headerImage)
						.load(headerImageUrl)
						.placeholder(VectorDrawableCompat.create(getResources(), R.drawable.y, null))
						.into(headerImage);
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so the item is ready when the views are bound.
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
		TextView rightBtnText = v.findViewById(R.id.Q4);
		componentsContainer = v.findViewById(R.id.s);
		shareButton = v.findViewById(R.id.y0);
		scrollView = v.findViewById(R.id.v1);

		shareButton.setOnClickListener(v1 -> onShareButtonClick(v1));

		setupToolbar();
		// The subclass hook runs after the toolbar is set up and before any article content is
		// bound.
		initContentView(v);

		if (newsItem != null) {
			if (titleView != null) {
				TextViewFunctionsKt.setNewsDateText(titleView, newsItem.getPublishedAt());
			}
			if (subtitleView != null) {
				subtitleView.setText(newsItem.getCategory());
			}

			bindHeader(showHeaderImage());

			if (newsItem.getComponents() != null && !newsItem.getComponents().isEmpty()) {
				addNewsComponents();
			}
		}

		if (scrollView != null) {
			// Remember when the article has been scrolled to its end
			scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
				@Override
				public void onScrollChanged() {
					if (scrollView != null) {
						// A ScrollView holds a single child, whose bottom is the full content
						// height. For example, a bottom of 2000 with a height of 800 scrolled to
						// 1200 gives a diff of 0, which counts as the end.
						View view = scrollView.getChildAt(0);
						int diff = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());

						if (diff <= 0) {
							scrolledToEnd = true;
						}
					}
				}
			});
		}
		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
		setBackground();
		// Every pause sends a read event, so leaving the screen twice reports twice.
		trackReadProgress(scrolledToEnd);
	}

	@Override
	public void onResume() {
		super.onResume();
		setDecorBackgroundColor();
	}

	@Override
	public void onDestroyView() {
		// Removing the listener here stops it from firing against a scroll view whose fragment
		// view is gone.
		if (scrollView != null && scrollListener != null) {
			scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		}
		scrollListener = null;
		super.onDestroyView();
	}

	@Override
	protected void onPageActive() {
		// Tracks an empty URL when no item exists.
		EbAnalyticsTracking.getTrackingMap().newsByUrl(newsItem != null ? newsItem.getUrl() : "");
	}

	@ColorInt
	protected int getBackgroundColor(@NonNull Context context) {
		return ContextCompat.getColor(context, R.color.p);
	}

	public abstract boolean showHeaderImage();

}
