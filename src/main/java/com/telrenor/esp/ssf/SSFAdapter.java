package com.telrenor.esp.ssf;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import checks.ArgumentChecksKt;

/**
 * Chooses the SSF subtype from the "name" member of the JSON object.
 */
public final class SSFAdapter implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
        ArgumentChecksKt.checkNotNullParameter("json", jsonElement);
        ArgumentChecksKt.checkNotNullParameter("typeOfT", type);
        ArgumentChecksKt.checkNotNullParameter("context", jsonDeserializationContext);
        // getAsJsonObject throws if the element is not a JSON object.
        final JsonElement jsonElement2 = jsonElement.getAsJsonObject().get("name");
        // A missing name, or any name other than "arex", gives a bare SSF.
        if (!ArgumentChecksKt.areEqual((jsonElement2 != null) ? jsonElement2.getAsString() : null, "arex")) {
            return new SSF();
        }
        final JsonElement jsonElement3 = jsonElement.getAsJsonObject().get("auth_token");
        if (jsonElement3 != null) {
            // Only the nested auth_token object is parsed. A missing auth_token also ends in a
            // bare SSF.
            final AREXToken arexToken = new Gson().fromJson(jsonElement3.getAsJsonObject(), AREXToken.class);
            ArgumentChecksKt.checkNotNullExpressionValue("Gson().fromJson(it.asJso\u2026t, AREXToken::class.java)", arexToken);
            return arexToken;
        }
        return new SSF();
    }
}
