package de.galvovio.core.view.home.news;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import de.galvovio.core.util.L;

/**
 * Opens the span's URL in whichever app handles ACTION_VIEW for it.
 */
class NewsDetailsFragment$1 extends ClickableSpan {

	NewsDetailsFragment fragment;
	URLSpan urlSpan;

	/**
	 * Both fragment and urlSpan must be set before the span is clicked.
	 */
	@Override
	public void onClick(@NonNull View view) {
		L.log("Link clicked, opening Webview: " + urlSpan.getURL());
		Intent openlink = new Intent(Intent.ACTION_VIEW, Uri.parse(urlSpan.getURL()));
		fragment.n2(openlink);
	}
}
