/*
 * The argument form numbers its arguments from "1" and delegates to the map form, which walks each
 * regex match and appends its replacement. For example format("#{1}-#{2}", "a") gives "a-".
 */
package com.quasatia.sdk.utils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills "#{name}" placeholders from a map, or "#{1}", "#{2}", ... from the arguments; one that has no value
 * becomes empty.
 */
public class Strings {

    /**
     * Captures everything up to the first closing brace, so "#{}" looks up the empty key and
     * placeholders cannot nest.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("#\\{([^}]*)\\}");

    public static String format(String template, Map<String, String> values) {
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String value = values.get(matcher.group(1));
            // quoteReplacement keeps $ and backslashes in values literal; otherwise
            // appendReplacement would read them as group references.
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : value));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    public static String format(String template, String... args) {
        Map<String, String> values = new java.util.HashMap<>();
        for (int i = 0; i < args.length; i++) {
            values.put(Integer.toString(i + 1), args[i]);
        }
        return format(template, values);
    }
}
