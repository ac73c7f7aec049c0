/*
 * Renders a page made of HTML components, supplied by subclasses through getPagesData, into one
 * TextView with clickable links below an app bar. buildContent joins the HTML of all components
 * into one string and parses it into styled text. It then sets the heading font on the first place
 * where each heading's text occurs. Content is rendered in onCreateView and rendered again on the
 * main thread whenever a subscribed data-changed event arrives.
 */
package de.galvovio.core.view.moreMenu;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.events.PageDataChangedEvent;
import de.galvovio.core.network.model.PagesResponse;
import de.galvovio.core.util.L;
import de.galvovio.core.util.SpanUtils;
import de.galvovio.core.view.EbFragment;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class PageFragment<DataChangedEvent extends PageDataChangedEvent> extends EbFragment {
    protected TextView contentView;
    protected AppBarCustomLayout appBar;

    @NonNull
    private CharSequence buildContent(@Nullable PagesResponse.Data pagesData) {
        // Every component, even one with empty HTML, adds a leading "<br>", and each "</p>" gets
        // an extra "<br>". For example, "<p>A</p>" becomes "<br><p>A</p><br>".
        StringBuilder content = new StringBuilder();
        ArrayList<String> headings = new ArrayList<>();

        if (pagesData != null && pagesData.getComponents() != null) {
            for (PagesResponse.Component component : pagesData.getComponents()) {
                content.append("<br>");
                String html = component.getHtml();
                if (!TextUtils.isEmpty(html)) {
                    if ("heading".equals(component.getType())) {
                        // Each heading is stored as its plain parsed text so it can be matched
                        // against the final parsed text below.
                        headings.add(parseHtml(html).toString());
                    }
                    content.append(html.replaceAll("</p>", "</p><br>"));
                }
            }
        }
        CharSequence text = parseHtml(content.toString());

        SpannableString result = new SpannableString(text);

        for (String heading : headings) {
            // Only the first match is found. If a heading's text already appears earlier in the
            // body, that earlier place gets the font instead, and headings with the same text all
            // style the same spot.
            final int index = result.toString().indexOf(heading); //returns -1 if not found
            if (index >= 0) {
                Typeface font = ResourcesCompat.getFont(getContext(), R.font.a);
                // A span that carries a Typeface exists from Android P on; earlier versions keep
                // the body font for headings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    result.setSpan(new TypefaceSpan(font), index, index + heading.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else {
                L.error("Something went wrong on finding our page headlines, please check!");
            }

        }

        // Linkify works on a copy of the styled text, and the font spans are copied into it.
        SpannableString linkedText = new SpannableString(result);
        SpanUtils.linkifyText(getActivity(), linkedText, 28);
        return linkedText;
    }

    protected abstract PagesResponse.Data getPagesData();

    @StringRes
    protected abstract int getTitleRes();

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Parses the passed html content and returns it as android.text.Spanned,
     * or an empty string if parsing yields nothing.
     */
    @NonNull
    protected CharSequence parseHtml(@NonNull String content) {
        Spanned parsedText = null;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // From Android N on, the flag separates paragraphs with a single line break; below N
            // the older overload is used.
            parsedText = Html.fromHtml(content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
        } else {
            parsedText = Html.fromHtml(content);
        }

        // A null parse result becomes "", so the method never returns null.
        return parsedText != null ? parsedText : "";
    }

    protected void renderContent() {
        // Uses contentView, so it can only run after the view lookup in onCreateView.
        contentView.setText(buildContent(getPagesData()));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setLinkTextColor(Color.WHITE);
    }

    protected void setupAppBar() {
        // Returns early when the inflated layout has no view with the app bar id.
        if (appBar == null) {
            return;
        }

        appBar.setTitleText(getString(getTitleRes()));
        appBar.getLeftButton().setOnClickListener(this::onBackClicked);
        appBar.setRightButtonVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.B, container, false);
        appBar = (AppBarCustomLayout) root.findViewById(R.id.b);
        contentView = (TextView) root.findViewById(R.id.G1);
        // App bar setup and the first render both need the views looked up above, so they run
        // before the root is returned.
        setupAppBar();
        renderContent();
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull DataChangedEvent event) {
        L.debug("pages Update PageFragment data…");
        renderContent();
    }
}
