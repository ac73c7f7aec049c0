/*
 * Converts Calendar values to and from JSON strings. Reading tries three SimpleDateFormat patterns
 * in array order and keeps the first one that parses. Writing always uses the first pattern, a
 * full timestamp with offset, so a value read with a later pattern is written back in that fuller
 * form.
 */
package de.galvovio.core.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.galvovio.core.util.L;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JsonCalendarAdapter
implements JsonDeserializer<Calendar>,
JsonSerializer<Calendar> {
    private final DateFormat[] formats;
    private final DateFormat primaryFormat;

    JsonCalendarAdapter() {
        Locale locale = Locale.US;
        // Order matters: the strict timestamp comes first, then a date-only pattern, then a
        // textual form. All of them use Locale.US, so day and month names parse whatever the
        // device language is.
        this.formats = new DateFormat[]{new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", locale), new SimpleDateFormat("yyyy-MM-dd", locale), new SimpleDateFormat("E MMM d HH:mm:ss Z yyyy", locale)};
        this.primaryFormat = this.formats[0];
    }

    @Override
    public Calendar deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Calendar calendar = Calendar.getInstance();
        String date = json.getAsString();
        ParseException inner = null;
        DateFormat[] dateFormatArray = this.formats;
        int formatCount = dateFormatArray.length;
        int index = 0;
        // Each failure keeps its exception and moves on to the next pattern. A yyyy-MM-dd string
        // fails the first pattern at the missing 'T', then matches the second and yields midnight
        // in the default time zone. If all three fail, the last pattern's exception is wrapped.
        while (index < formatCount) {
            DateFormat formatter = dateFormatArray[index];
            try {
                calendar.setTime(formatter.parse(date));
                return calendar;
            }
            catch (ParseException e) {
                inner = e;
                ++index;
            }
        }
        throw new JsonParseException(inner);
    }

    @Override
    public JsonElement serialize(Calendar src, Type type, JsonSerializationContext context) {
        if (src != null) {
            return new JsonPrimitive(this.primaryFormat.format(new Date(src.getTimeInMillis())));
        }
        L.warn(this, "Can not serialize null Calendar. Fallback to empty.");
        return JsonNull.INSTANCE;
    }
}
