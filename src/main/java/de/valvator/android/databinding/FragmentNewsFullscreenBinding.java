/*
 * Typed holder for the fullscreen news layout: a back-to-top button, a sponsor image, the news
 * RecyclerView, a SwipeRefreshLayout and a LoadingStatusView, plus a bindable
 * NewsFullscreenViewModel. The subclass supplies the views in its constructor call and implements
 * setViewModel. Unlike the other holders, inflate takes no parent: the layout is always inflated
 * with a null root and never attached.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.valvator.android.R;
import de.valvator.android.screens.news.NewsFullscreenViewModel;
import de.valvator.android.views.LoadingStatusView;

public abstract class FragmentNewsFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBackToTop;

  @NonNull
  public final ImageView ivSponsorTransparent;

  @NonNull
  public final RecyclerView rvNewsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LoadingStatusView loadingStatus;

  /**
   * Filled only through the subclass's setViewModel; getViewModel returns it unchanged, and it is
   * null before a model is set.
   */
  @Bindable
  protected NewsFullscreenViewModel mViewModel;

  protected FragmentNewsFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBackToTop, ImageView ivSponsorTransparent,
      RecyclerView rvNewsList, SwipeRefreshLayout swipeRefresh,
      LoadingStatusView loadingStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackToTop = btnBackToTop;
    this.ivSponsorTransparent = ivSponsorTransparent;
    this.rvNewsList = rvNewsList;
    this.swipeRefresh = swipeRefresh;
    this.loadingStatus = loadingStatus;
  }

  public abstract void setViewModel(@Nullable NewsFullscreenViewModel viewModel);

  @NonNull
  public static FragmentNewsFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag mean the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_fullscreen, null, false, component);
  }

  @Nullable
  public NewsFullscreenViewModel getViewModel() {
    return mViewModel;
  }
}
