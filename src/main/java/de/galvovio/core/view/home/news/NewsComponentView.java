/*
 * Renders one news component as a vertical layout: the constructors inflate the child views and
 * then bindComponent fills in the subhead, the body and the images. The body takes one of four
 * routes. Iframe markup goes to the video view, tweet and Instagram embeds load into a
 * JavaScript-enabled WebView, and any other HTML is cleaned by reformatHtml, turned into spans by
 * buildText and toSpannedHtml, and shown in the text view. Images go either to one header image
 * or, when there are several, to a pager with a dot indicator. Links in the text open through an
 * ACTION_VIEW intent.
 */
package de.galvovio.core.view.home.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import de.galvovio.core.util.L;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.network.model.news.NewsComponent;
import de.galvovio.core.network.model.news.NewsComponentImage;
import de.galvovio.core.view.viewUtil.WebviewVideoView;
import de.galvovio.core.view.viewUtil.genericViews.DotPagerIndicator;

import java.util.List;

public class NewsComponentView extends LinearLayout {

	ImageView headerImage;
	ViewGroup webContainer;
	DotPagerIndicator pageIndicator;
	NewsImagesViewPager imagesPager;
	TextView subheadView;
	TextView textView;
	WebviewVideoView webviewVideoView;
	WebView webView;

	/**
	 * Inflation has to run first through the three-argument constructor, because bindComponent
	 * writes to the child views that initViews looks up.
	 */
	public NewsComponentView(@NonNull NewsComponent component, Context context) {
		this(context, null, 0);

		bindComponent(component);
	}

	public NewsComponentView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void loadComponentContent(@NonNull NewsComponent component) {
		String content = component.getTextOriginal();

		// The checks run in order, so content holding both an iframe and a tweet goes only to the
		// video view.
		if (content.contains("<iframe")) {
		    // Adds frame-border attributes to every iframe tag before the markup reaches the video
		    // view.
		    String videoIframe = content.replace("<iframe", "<iframe  frameBorder=\"0\" frameborder=\"none\"");
			webviewVideoView.initialize(getContext(), videoIframe);
			webviewVideoView.setVisibility(VISIBLE);
		} else if (content.contains("twitter-tweet")) {
            // This local refers to the same WebView field that setupWebView returns, so both embed
            // branches load into one view.
            WebView webView = setupWebView();
            // Relative URLs inside the embed markup resolve against the given base URL.
            webView.loadDataWithBaseURL("https://twitter.com", content, "text/html", "utf-8", null);
        } else if (content.contains("instagram-media")) {
            WebView webView = setupWebView();
            webView.loadDataWithBaseURL("https://instagram.com", content, "text/html", "utf-8", null);
        } else {
			webviewVideoView.setVisibility(GONE);
			setComponentHtmlReformattedText(reformatHtml(content));
		}
	}

	/**
	 * Returns the text between the first opening blockquote tag and the first closing tag after
	 * it, or an empty string when either tag is missing or nothing lies between them. For example,
	 * "x<blockquote>hi</blockquote>" gives start 1 and end 15, start moves past the tag to 13, and
	 * the result is "hi". Only the bare tag without attributes matches.
	 */
	static String extractBlockquote(String str) {
		final String OPENING_BLOCKQUOTE_TAG = "<blockquote>";
		final String CLOSING_BLOCKQUOTE_TAG = "</blockquote>";

		int startIndex;
		int endIndex;
		startIndex = str.indexOf(OPENING_BLOCKQUOTE_TAG);
		if (startIndex == -1) return "";
		endIndex = str.indexOf(CLOSING_BLOCKQUOTE_TAG, startIndex);
		if (endIndex == -1) return "";
		startIndex += OPENING_BLOCKQUOTE_TAG.length();
		if (startIndex >= endIndex) return "";
		return str.substring(startIndex, endIndex);
	}

	/**
	 * A null component binds nothing. The body is built only when the original text exists, but
	 * the images are always processed.
	 */
	private void bindComponent(@Nullable NewsComponent component) {
		if (component == null) return;
		setSubheadText(component.getSubhead());

		if (component.getTextOriginal() != null) {
			loadComponentContent(component);
		}
		setImages(component);

		// Without LinkMovementMethod the text view would not pass taps on to the ClickableSpans
		// that toSpannedHtml installs.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Null, whitespace-only and any string of three or fewer untrimmed characters count as blank,
	 * so "abc" is blank but "abcd" is not.
	 */
	public static boolean isBlank(@Nullable String text) {
		return text == null
				|| text.trim().isEmpty()
				|| text.trim().length() == 0
				|| "".equals(text.trim())
				|| text.length() <= 3;
	}

	@NonNull
	private CharSequence buildText(@NonNull String content) {
		SpannableString spannedHtml;
		if (content.contains("<blockquote>")) {
			String sublineText = extractBlockquote(content);
			// Strips every blockquote tag so the quote stays inline in the full rendering, and its
			// position is then found by searching for the rendered quote text.
			String cleanHtml = content.replaceAll("<blockquote>", "").replace("</blockquote>", "");
			SpannableString spannableFull = toSpannedHtml(cleanHtml);
			spannedHtml = new SpannableString(spannableFull);
			SpannableString spannableSubline = toSpannedHtml(sublineText);
			// indexOf takes the first match, so when the quote text also appears earlier in the
			// article the span lands there. When nothing matches, index is -1.
			int index = spannableFull.toString().indexOf(spannableSubline.toString());
			// charDelta is how many characters rendering removed, e.g. "a &amp; b" (9) renders "a
			// & b" (5), delta 4, so end = index + 5.
			int charDelta = sublineText.length() - spannableSubline.length();
			int start = index;
			int end = index + sublineText.length() - charDelta;

			// An out-of-range span would make setSpan throw, so in that case the text is returned
			// without the quote styling.
			if (!(start >= 0 && end > 0 && start <= spannedHtml.length() && end <= spannedHtml.length())) return spannedHtml;

			// Mark the former blockquote part of the text as a quote
			int colorInt = Color.parseColor("#5299C6");
			spannedHtml.setSpan(new FancyQuoteSpan(2, 16, colorInt), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			spannedHtml = toSpannedHtml(content);
		}
		return spannedHtml;
	}

	@NonNull
	private SpannableString toSpannedHtml(@NonNull String content) {
		Spanned spanned;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
		} else {
			spanned = Html.fromHtml(content);
		}
		SpannableString spannableString = new SpannableString(spanned);
		// getSpans returns an array, so removing spans inside the loop does not disturb the
		// iteration.
		for (URLSpan urlSpan : spannableString.getSpans(0, spannableString.length(), URLSpan.class)) {
			spannableString.setSpan(openLinkSpan(urlSpan), spannableString.getSpanStart(urlSpan), spannableString.getSpanEnd(urlSpan), spannableString.getSpanFlags(urlSpan));
			spannableString.removeSpan(urlSpan);
		}

		return spannableString;
	}

	/**
	 * Looks up every child view once. All other methods assume these fields are set.
	 */
	private void initViews() {
		LinearLayout.inflate(getContext(), R.layout.W0, this);
		webviewVideoView = findViewById(R.id.x5);
		webView = findViewById(R.id.r5);
		headerImage = findViewById(R.id.p1);
		webContainer = findViewById(R.id.r1);
		pageIndicator = findViewById(R.id.u1);
		imagesPager = findViewById(R.id.q1);
		subheadView = findViewById(R.id.o1);
		textView = findViewById(R.id.s1);
	}

	// Removes empty paragraphs and adds line breaks after paragraphs and bold text
	@NonNull
	private String reformatHtml(@NonNull String textOriginal) {
		String result = textOriginal;

		if (textOriginal.contains("<p class=\"bodytext\">&nbsp;</p>")) {
			result = textOriginal.replace("<p class=\"bodytext\">&nbsp;</p>", "");
		}

		if (result.contains("<p>&nbsp;</p>")) {
			result = result.replace("<p>&nbsp;</p>", "");
		}

		if (result.contains("<p class=\"bodytext\"><b>")) {
			final String REPLACEMENT = "<br/><p class=\"bodytext\"><b>";
			result = result.replace("<p class=\"bodytext\"><b>", REPLACEMENT);
		}
		if (result.contains("</b>")) {
			final String REPLACEMENT = "</b><br/><br/>";
			result = result.replace("</b>", REPLACEMENT);
		}
		// Each closing paragraph gets two breaks, and the next step collapses two break pairs,
		// with at most one CR or LF between them, into one pair. For example, "<b>y</b></p>"
		// becomes "</b><br/><br/><br/><br/></p>" after the two replacements and then
		// "</b><br/><br/></p>".
		result = result.replace("</p>", "<br/><br/></p>");
		result = result.replaceAll("<br/><br/>(\r|\n|)<br/><br/>", "<br/><br/>");
		// A blank line made of two CRLF pairs becomes a single space.
		result = result.replaceAll("\\r\\n\\r\\n", " ");
        // Non-breaking spaces become plain spaces first, so the next line also removes the opening
        // tag and leading space of paragraphs that began with &nbsp;.
        result = result.replace("&nbsp;", " ");
        result = result.replace("<p> ", "");
		return result;
	}

	/**
	 * Shows the shared WebView and turns on JavaScript and DOM storage before embed markup is
	 * loaded into it.
	 */
	private WebView setupWebView() {
		webView.setVisibility(VISIBLE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		return webView;
	}

	/**
	 * With several images, the pager is shown and linked to the dot indicator, and the header
	 * image is hidden at the end. With one image, the pager is hidden and the image loads into the
	 * header with a placeholder; the early return keeps the header visible. With no images or a
	 * null list, both are hidden.
	 */
	private void setImages(@NonNull NewsComponent component) {
		List<NewsComponentImage> imgs = component.getImages();

		if (imgs != null && imgs.size() > 0) {

			if (imgs.size() > 1) {
				webContainer.setVisibility(VISIBLE);

				NewsComponentImage[] imgsArray = imgs.toArray(new NewsComponentImage[]{});

				imagesPager.setAdapter(new NewsDetailsImagesAdapter(imgsArray));

				pageIndicator.setViewPager(imagesPager);
			} else {
				webContainer.setVisibility(GONE);
				headerImage.setVisibility(VISIBLE);
				Glide.with(headerImage)
						.load(imgs.get(0).getImageUrl())
						.placeholder(R.drawable.y)
						.into(headerImage);
				return;
			}
		} else {
			webContainer.setVisibility(GONE);
		}
		headerImage.setVisibility(GONE);
	}

	/**
	 * The blank test runs on the HTML string rather than the rendered text, so markup such as
	 * "<p></p>" (seven characters) counts as not blank.
	 */
	public void setComponentHtmlReformattedText(@NonNull String text) {
		if (isBlank(text)) {
			textView.setVisibility(GONE);
		} else {
			textView.setVisibility(VISIBLE);
			textView.setText(buildText(text));
		}
	}

	/**
	 * Shows prebuilt spans as they are, with no HTML parsing. Only null hides the view.
	 */
	public void setComponentText(@Nullable SpannableStringBuilder builder) {
		if (builder == null) {
			textView.setVisibility(GONE);
		} else {
			textView.setVisibility(VISIBLE);
			textView.setText(builder);
		}
	}

	/**
	 * Sets plain text without HTML parsing, hiding the view under the same blank rule as the HTML
	 * path.
	 */
	public void setComponentText(@Nullable String text) {
		if (isBlank(text)) {
			textView.setVisibility(GONE);
		} else {
			textView.setVisibility(VISIBLE);
			textView.setText(text);
		}
	}

	/**
	 * Despite the annotation, null is handled, because isBlank treats it as blank and hides the
	 * subhead.
	 */
	public void setSubheadText(@NonNull String text) {
		if (isBlank(text)) {
			subheadView.setVisibility(GONE);
		} else {
			subheadView.setVisibility(VISIBLE);
			subheadView.setText(text);
		}
	}

	@NonNull
	private ClickableSpan openLinkSpan(@NonNull final URLSpan urlSpan) {
		return new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
				L.log("Link clicked, opening Webview: " + urlSpan.getURL());
				Intent openlink = new Intent(Intent.ACTION_VIEW, Uri.parse(urlSpan.getURL()));
				try {
					getContext().startActivity(openlink);
				} catch (ActivityNotFoundException e) {
					L.log("No app found to open link: " + urlSpan.getURL());
				}
			}
		};
	}
}
