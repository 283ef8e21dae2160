/*
 * Gson deserializer that yields an AREXToken only when the JSON object's "name" is "arex" and it
 * has an "auth_token" entry, and a bare SSF in every other case.
 */
package com.telrenor.esp.ssf;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import checks.ArgumentChecksKt;

public final class SSFAdapter implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        ArgumentChecksKt.checkNotNullParameter("json", json);
        ArgumentChecksKt.checkNotNullParameter("typeOfT", typeOfT);
        ArgumentChecksKt.checkNotNullParameter("context", context);
        // The input must be a JSON object, since getAsJsonObject throws for anything else. A
        // missing name yields null, which takes the SSF path.
        final JsonElement name = json.getAsJsonObject().get("name");
        if (!ArgumentChecksKt.areEqual((name != null) ? name.getAsString() : null, "arex")) {
            return new SSF();
        }
        final JsonElement authToken = json.getAsJsonObject().get("auth_token");
        if (authToken != null) {
            // A new Gson, without this adapter registered, parses the nested object straight into
            // AREXToken.
            final AREXToken arexToken = new Gson().fromJson(authToken.getAsJsonObject(), AREXToken.class);
            ArgumentChecksKt.checkNotNullExpressionValue("Gson().fromJson(it.asJso\u2026t, AREXToken::class.java)", arexToken);
            return arexToken;
        }
        return new SSF();
    }
}
