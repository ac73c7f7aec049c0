/*
 * Converts Joda DateTime values to and from ISO 8601 strings. Reading goes through parseDateTime,
 * which tries the fallback formatters in order. Writing always prints the full ISO form with
 * milliseconds, so every value is emitted in one shape whatever form it arrived in.
 */
package de.galvovio.core.util.gson;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import de.galvovio.core.util.L;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class JsonDateTimeAdapter
implements JsonDeserializer<DateTime>,
JsonSerializer<DateTime> {
    /**
     * Tried from strictest to most lenient: full ISO with milliseconds, then ISO without
     * milliseconds, then Joda's general ISO parser, which also accepts partial forms such as a
     * bare date.
     */
    private DateTimeFormatter[] fallbackFormatters = new DateTimeFormatter[]{ISODateTimeFormat.dateTime(), ISODateTimeFormat.dateTimeNoMillis(), ISODateTimeFormat.dateTimeParser()};
    private DateTimeFormatter formatter = ISODateTimeFormat.dateTime();

    @NonNull
    private DateTime parseDateTime(@NonNull String date) {
        DateTimeFormatter[] dateTimeFormatterArray = this.fallbackFormatters;
        int formatterCount = dateTimeFormatterArray.length;
        int index = 0;
        IllegalArgumentException inner = null;
        // A timestamp without fractional seconds fails the first formatter and is accepted by the
        // second. When none match, the last failure is wrapped in a JsonSyntaxException whose
        // message is the offending string.
        while (index < formatterCount) {
            DateTimeFormatter formatter = dateTimeFormatterArray[index];
            try {
                return formatter.parseDateTime(date);
            }
            catch (IllegalArgumentException e) {
                ++index;
                inner = e;
            }
        }
        throw new JsonSyntaxException(date, inner);
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String dateString = json.getAsString();
        // An empty string becomes null instead of a parse error.
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }
        return this.parseDateTime(dateString);
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        if (src != null) {
            return new JsonPrimitive(this.formatter.print(src));
        }
        L.warn(this, "Can not serialize `null` DateTime. Fallback to empty.");
        return JsonNull.INSTANCE;
    }
}
