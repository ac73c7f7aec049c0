/*
 * Assembles the Gson configuration shared by the network models. It registers type adapters for
 * Calendar, GregorianCalendar, Joda DateTime and VoteRequest, plus two exclusion strategies driven
 * by the GsonIgnore annotation. createBuilder returns this base setup without the stream item
 * adapter, and createGson adds JsonStreamItemAdapter on top before building. The stream item
 * adapter builds its own inner Gson from createBuilder, so that Gson applies every other rule but
 * not the stream item adapter itself.
 */
package de.galvovio.core.util.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.galvovio.core.network.model.polls.VoteRequest;
import de.galvovio.core.network.model.stream.StreamItemModel;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;

public class GsonFactory {

    /**
     * Package-private so JsonStreamItemAdapter can reuse the base setup. Calendar and
     * GregorianCalendar are registered separately because registerTypeAdapter matches the exact
     * type, so a GregorianCalendar field would otherwise not reach JsonCalendarAdapter.
     */
    static GsonBuilder createBuilder() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Calendar.class, new JsonCalendarAdapter());
        builder.registerTypeAdapter(GregorianCalendar.class, new JsonCalendarAdapter());
        builder.registerTypeAdapter(DateTime.class, new JsonDateTimeAdapter());
        builder.registerTypeAdapter(VoteRequest.class, new JsonVoteRequestAdapter());
        builder.addSerializationExclusionStrategy(new AnnotationExclusionSerializationStrategy());
        builder.addDeserializationExclusionStrategy(new AnnotationExclusionDeserializationStrategy());
        return builder;
    }

    public static Gson createGson() {
        GsonBuilder builder = createBuilder();
        builder.registerTypeAdapter(StreamItemModel.class, new JsonStreamItemAdapter());
        return builder.create();
    }

    private static class AnnotationExclusionDeserializationStrategy
    implements ExclusionStrategy {
        private AnnotationExclusionDeserializationStrategy() {
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            GsonIgnore gsonIgnore = field.getAnnotation(GsonIgnore.class);
            return gsonIgnore != null && !gsonIgnore.deserialize();
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }

    private static class AnnotationExclusionSerializationStrategy
    implements ExclusionStrategy {
        private AnnotationExclusionSerializationStrategy() {
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            GsonIgnore gsonIgnore = field.getAnnotation(GsonIgnore.class);
            return gsonIgnore != null && !gsonIgnore.serialize();
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }

}
