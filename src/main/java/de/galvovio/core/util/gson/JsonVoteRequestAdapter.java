/*
 * Writes a VoteRequest with a fresh Gson whose only custom rule encodes byte arrays as single-line
 * Base64 strings instead of arrays of numbers. It then parses the resulting text back into a tree.
 */
package de.galvovio.core.util.gson;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.galvovio.core.network.model.polls.VoteRequest;

import java.lang.reflect.Type;

public class JsonVoteRequestAdapter
implements JsonSerializer<VoteRequest> {
    @Override
    public JsonElement serialize(VoteRequest src, Type typeOfSrc, JsonSerializationContext context) {
        // A new builder lacks this adapter, so toJson does not loop back here. It also lacks the
        // GsonFactory date adapters and GsonIgnore strategies.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(byte[].class, new JsonSerializer<byte[]>(){

            @Override
            public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
                return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
            }
        });
        Gson gson = gsonBuilder.create();
        return new JsonParser().parse(gson.toJson(src));
    }
}
