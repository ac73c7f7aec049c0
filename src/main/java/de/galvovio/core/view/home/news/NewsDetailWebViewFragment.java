/*
 * A web page screen for a news link. The URL comes from the EXTRA_URL_TO_OPEN argument and the
 * title from a string resource. After the base class builds the view, this class tints the
 * toolbar, makes the left button step back through the web history before leaving the screen, and
 * enables JavaScript.
 */
package de.galvovio.core.view.home.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.galvovio.core.R;
import de.galvovio.core.view.viewUtil.WebViewFragment;

public class NewsDetailWebViewFragment extends WebViewFragment {

	@Nullable
	@Override
	protected String getTitle() {
		return getString(R.string.w0);
	}

	@Nullable
	@Override
	protected String getUrl() {
		// Arguments must be set when the fragment is created, otherwise getArguments returns null
		// and this line throws.
		return getArguments().getString("EXTRA_URL_TO_OPEN");
	}

	@Override
	protected void onPageActive() {

	}

	@NonNull
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View viewWebViewFragment = super.onCreateView(inflater, container, savedInstanceState);

		appBar.setToolbarTintColor(ContextCompat.getColor(viewWebViewFragment.getContext(), R.color.q));
		appBar.getLeftButton()
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (webView.canGoBack()) {
							webView.goBack();
						} else {
							getActivity().onBackPressed();
						}
					}
				});

		setJavaScriptEnabled(true);
		return viewWebViewFragment;
	}
}
