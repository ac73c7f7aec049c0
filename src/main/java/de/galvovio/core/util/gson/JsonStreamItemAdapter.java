/*
 * Reads and writes StreamItemModel objects whose nested "source" object has a shape that depends
 * on the item's type. Deserializing first maps the whole object to the model with an inner Gson.
 * It then reads the model's type, parses "source" into the matching payload class and stores it
 * through that type's setter. Serializing does the reverse: the inner Gson turns the model into a
 * tree, and the payload for the type is converted separately and written under "source". The inner
 * Gson is created lazily and shared by both directions.
 */
package de.galvovio.core.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.galvovio.core.network.model.news.NewsItemModel;
import de.galvovio.core.network.model.polls.PollSource;
import de.galvovio.core.network.model.stream.AStreamItemSource;
import de.galvovio.core.network.model.stream.StreamItemAttendanceSource;
import de.galvovio.core.network.model.stream.StreamItemCardEventSource;
import de.galvovio.core.network.model.stream.StreamItemCommentSource;
import de.galvovio.core.network.model.stream.StreamItemCornerSource;
import de.galvovio.core.network.model.stream.StreamItemFacebookSource;
import de.galvovio.core.network.model.stream.StreamItemGallerySource;
import de.galvovio.core.network.model.stream.StreamItemGoalEventSource;
import de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource;
import de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource;
import de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource;
import de.galvovio.core.network.model.stream.StreamItemMarketingSource;
import de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.network.model.stream.StreamItemStatsSource;
import de.galvovio.core.network.model.stream.StreamItemSubstitutionEventSource;
import de.galvovio.core.network.model.stream.StreamItemTimetableActionEventSource;
import de.galvovio.core.network.model.stream.StreamItemTwitterSource;
import de.galvovio.core.network.model.stream.StreamItemVideoSource;
import de.galvovio.core.util.L;

import java.lang.reflect.Type;

/**
 * Only GsonFactory.createGson registers this adapter, so a Gson built straight from createBuilder
 * maps StreamItemModel by plain reflection.
 */
class JsonStreamItemAdapter
implements JsonSerializer<StreamItemModel>,
JsonDeserializer<StreamItemModel> {
    /**
     * Built from GsonFactory.createBuilder, which lacks this adapter. A Gson with the adapter
     * registered would call back into deserialize or serialize for the top-level model and recurse
     * without end.
     */
    private Gson gson;

    JsonStreamItemAdapter() {
    }

    /**
     * deserialize and serialize both call this before anything else, and their later lines read
     * the gson field directly, relying on it having been filled here.
     */
    private Gson getGson() {
        if (this.gson == null) {
            this.gson = GsonFactory.createBuilder().create();
        }
        return this.gson;
    }

    @Override
    public StreamItemModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsJsonObject throws IllegalStateException when the item is not a JSON object, so
        // arrays or primitives fail here before any mapping.
        JsonObject jsonObject = json.getAsJsonObject();
        // This first pass yields the model with its type, which decides every branch below.
        StreamItemModel model = this.getGson().fromJson(jsonObject, typeOfT);
        JsonElement sourceElement = jsonObject.get("source");
        // If there is no type, no "source" element, or sourceElement.isJsonObject() is false, nothing is
        // parsed from "source". Only COMMENT items still get a payload, and it is read from the
        // whole item object instead.
        if (model.getType() == null || sourceElement == null || !sourceElement.isJsonObject()) {
            // For COMMENT items the whole item object is parsed as StreamItemCommentSource, so
            // comment fields at the top level still fill the payload.
            if (model.getType() == StreamItemModel.StreamItemType.COMMENT) {
                model.setCommentPayload(this.gson.fromJson(json, StreamItemCommentSource.class));
            }
            return model;
        }
        // From here on the switch parses the "source" object, not the whole item.
        json = jsonObject.getAsJsonObject("source");
        // Each case parses "source" into one payload class and stores it with the matching setter.
        // For example, a TWEET item gets a StreamItemTwitterSource through setTwitterPayload.
        switch (model.getType()) {
            case TWEET: {
                model.setTwitterPayload(this.gson.fromJson(json, StreamItemTwitterSource.class));
                break;
            }
            case FACEBOOK: {
                model.setFacebookPayload(this.gson.fromJson(json, StreamItemFacebookSource.class));
                break;
            }
            case GRAPH_INSTAGRAM: {
                model.setGraphInstagramPayload(this.gson.fromJson(json, StreamItemGraphInstagramSource.class));
                break;
            }
            case COMMENT: {
                model.setCommentPayload(this.gson.fromJson(json, StreamItemCommentSource.class));
                break;
            }
            case LINE_UP_COMPLETE: {
                model.setLineUpCompletePayload(this.gson.fromJson(json, StreamItemLineUpCompleteSource.class));
                break;
            }
            case GOAL_EVENT: {
                model.setGoalEventPayload(this.gson.fromJson(json, StreamItemGoalEventSource.class));
                break;
            }
            case CARD_EVENT: {
                model.setCardEventPayload(this.gson.fromJson(json, StreamItemCardEventSource.class));
                break;
            }
            case TIME_TABLE_ACTION_EVENT: {
                model.setTimetableActionEventPayload(this.gson.fromJson(json, StreamItemTimetableActionEventSource.class));
                break;
            }
            case STATS: {
                model.setStatsPayload(this.gson.fromJson(json, StreamItemStatsSource.class));
                break;
            }
            case GALLERY: {
                StreamItemGallerySource payload = this.gson.fromJson(json, StreamItemGallerySource.class);
                model.setGalleryPayload(payload);
                // The item id is replaced by the gallery payload's id converted to a string, so
                // gallery items take their identity from "source" rather than from the outer
                // object.
                model.setId(String.valueOf(payload.getId()));
                break;
            }
            case SUBSTITUTION_EVENT: {
                model.setSubstitutionEventPayload(this.gson.fromJson(json, StreamItemSubstitutionEventSource.class));
                break;
            }
            case INJURY_TIME_EVENT: {
                model.setInjuryTimeEventPayload(this.gson.fromJson(json, StreamItemInjuryTimeEventSource.class));
                break;
            }
            case NEWS: {
                // News payloads use NewsItemModel rather than a stream-specific source class.
                model.setNewsPayload(this.gson.fromJson(json, NewsItemModel.class));
                break;
            }
            case VIDEO: {
                model.setVideoPayload(this.gson.fromJson(json, StreamItemVideoSource.class));
                break;
            }
            case POLL: {
                model.setPollPayload(this.gson.fromJson(json, PollSource.class));
                break;
            }
            case IMAGE: {
                model.setImagePayload(this.gson.fromJson(json, StreamItemMatchdayImageSource.class));
                break;
            }
            case MARKETING_ITEM: {
                model.setMarketingPayload(this.gson.fromJson(json, StreamItemMarketingSource.class));
                break;
            }
            case ATTENDANCE_FIGURE: {
                model.setAttendancePayload(this.gson.fromJson(json, StreamItemAttendanceSource.class));
                L.debug(this, "Not setting any payload for type: " + model.getType() + "! Investigate if forgotten!");
                break;
            }
            case CORNER: {
                model.setCornerPayload(this.gson.fromJson(json, StreamItemCornerSource.class));
                break;
            }
            // A type with no case here gets no payload; only a debug line is logged, and the model
            // is still returned.
            default: {
                L.debug(this, "Not setting any payload for type: " + model.getType() + "! Investigate if forgotten!");
            }
        }
        return model;
    }

    @Override
    public JsonElement serialize(StreamItemModel src, Type type, JsonSerializationContext context) {
        // A null model is logged as an error and written as JsonNull, with no "source" member
        // added.
        if (src == null) {
            L.error(this, "Can not serialize `null` instance. Returning empty element instead.");
            return JsonNull.INSTANCE;
        }
        // The inner Gson serializes the model with its own rules. Any "source" member in this tree
        // is overwritten at the end.
        JsonElement result = this.getGson().toJsonTree(src, type);
        // Stays JsonNull when the type is null, the type has no case, or that type's payload is
        // missing, so "source" is then set to JsonNull.
        JsonElement payloadElement = JsonNull.INSTANCE;
        if (src.getType() != null) {
            AStreamItemSource payload;
            StreamItemModel.StreamItemType itemType = src.getType();
            // Each case reads only the payload for the item's own type; payloads stored for other
            // types are ignored. For example, a TWEET item that has only a Facebook payload set
            // still gets a JsonNull source.
            switch (itemType) {
                case TWEET: {
                    payload = src.getTwitterPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case FACEBOOK: {
                    payload = src.getFacebookPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case GRAPH_INSTAGRAM: {
                    payload = src.getGraphInstagramPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case COMMENT: {
                    payload = src.getCommentPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case LINE_UP_COMPLETE: {
                    payload = src.getLineUpCompletePayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case GOAL_EVENT: {
                    payload = src.getGoalEventPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case CARD_EVENT: {
                    payload = src.getCardEventPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case TIME_TABLE_ACTION_EVENT: {
                    payload = src.getTimetableActionEventPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case STATS: {
                    payload = src.getStatsPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case GALLERY: {
                    payload = src.getGalleryPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case SUBSTITUTION_EVENT: {
                    payload = src.getSubstitutionEventPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case INJURY_TIME_EVENT: {
                    payload = src.getInjuryTimeEventPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case NEWS: {
                    payload = src.getNewsPayload();
                    // Without a null check the result is the same: toJsonTree on a null news
                    // payload returns JsonNull, matching the default.
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case VIDEO: {
                    payload = src.getVideoPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case POLL: {
                    payload = src.getPollPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case IMAGE: {
                    payload = src.getImagePayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case MARKETING_ITEM: {
                    payload = src.getMarketingPayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case ATTENDANCE_FIGURE: {
                    payload = src.getAttendancePayload();
                    if (payload == null) break;
                    payloadElement = this.gson.toJsonTree(payload);
                    break;
                }
                case CORNER: {
                    // Gson.toJsonTree(null) returns JsonNull, so a missing corner payload also
                    // becomes a null source.
                    payloadElement = this.gson.toJsonTree(src.getCornerPayload());
                    break;
                }
                // An unknown type leaves payloadElement as JsonNull, so the output still carries a
                // "source" member set to null.
                default: {
                    L.debug(this, "Unknown payload type: " + src.getType() + "! Will NOT be serialized.");
                }
            }
        }
        // add replaces any "source" member the inner Gson produced, so the written source always
        // comes from the payload chosen for the item's type.
        result.getAsJsonObject().add("source", payloadElement);
        return result;
    }
}
