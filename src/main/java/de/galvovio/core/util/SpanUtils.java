/*
 * Adds clickable spans to text for chosen kinds of match: mentions, hashtags, web links, phone
 * numbers and email addresses, each keyed by a power-of-two flag. For one pattern at a time,
 * linkifyText first collects every match position and then attaches the spans. A click on a span
 * builds an intent for that kind of match and starts it from the given context.
 */
package de.galvovio.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

    /**
     * HashMap of necessary pattern to use for link matching
     */
    private final static Map<Integer, Pattern> PATTERNS =
            new HashMap<Integer, Pattern>() {{
                // The keys are bit values combined in the flags argument: 1 mentions, 2 hashtags,
                // 4 web links, 8 phone numbers, 16 email addresses.
                put(1, Pattern.compile("@[A-Za-z0-9_-]+"));
                put(2, Pattern.compile("#([A-Za-z0-9_-]+)"));
                put(4, Pattern.compile("(https?:\\/\\/)([\\da-zA-Z\\.-]+)\\.([a-z\\.]{2,6})([\\/\\w\\.-]*)*\\/?"));
                put(8, Pattern.compile("(\\+[0-9]+[\\- \\/]*)?(\\([0-9]+\\)[\\- \\/]*)?([0-9][0-9\\- \\/]+[0-9])"));
                put(16, Patterns.EMAIL_ADDRESS);
            }};

    /**
     * Parse string and highlight each social tag
     *
     * @param str String
     * @return SpannableString
     */
    @NonNull
    public static SpannableString linkifyText(@NonNull final Context context, @NonNull SpannableString str, int flags) {

        // loop through each type of flag specified
        for (final int flag : PATTERNS.keySet()) {

            // only check for specified flags
            if((flag & flags) != flag) continue;

            // A pattern is used only if all its bits are set in flags, so flags 12 enables web
            // links (4) and phones (8) but not mentions. Patterns run in the map's iteration
            // order, and spans from different patterns may overlap.
            final List<Pair<Integer, Integer>> linkTextPositions = new ArrayList<>();

            // add each match location to list
            Matcher matcher = PATTERNS.get(flag).matcher(str);
            while (matcher.find()) {
                // Skip short digit groups for phone numbers
                if (flag == 8 && matcher.group().length() <= 9)
                {
                    L.log("SpanUtils linkText: flag is PHONE and matcher group are numbers 9 characters long or shorter");
                    continue;
                }

                // A phone match is kept only when it is longer than nine characters: 123 45 678 is
                // skipped, while 0123 456 789 is kept.
                linkTextPositions.add(new Pair<>(matcher.start(), matcher.end()));
            }

            // match each item
            for (final Pair<Integer, Integer> position : linkTextPositions) {
                // The matched text is captured for each span, so its click handler uses that text
                // rather than the whole string.
                final String linkText = str.subSequence(position.first, position.second).toString();

                // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the span,
                // while text inserted at its end does not.
                str.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        Intent intent;
                        // An email opens a send intent with the address as recipient, and a phone
                        // number opens a dial intent with a tel: URI. Every other kind opens a
                        // view intent on the raw matched text.
                        switch (flag) {
                            case 16:

                                intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/html");
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{linkText});
                                break;
                            case 8:
                                intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:"+linkText));
                                break;
                            default:
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(linkText));
                        }

                        if (context != null) {
                            try {
                                // If no activity handles the intent, the exception is logged and
                                // the tap does nothing.
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                L.log("SpanUtils linkText: no activity found to handle link");
                            }
                        }
                    }
                }, position.first, position.second, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }

        // The given SpannableString is changed in place and returned.
        return str;
    }


}
