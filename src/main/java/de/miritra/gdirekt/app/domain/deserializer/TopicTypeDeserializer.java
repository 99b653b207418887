/*
 * Gson deserializer that maps the JSON strings "inquiry" and "damage" to the two topic types and
 * returns null for anything else.
 */
package de.miritra.gdirekt.app.domain.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.miritra.gdirekt.app.domain.models.input.Topic;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class TopicTypeDeserializer implements JsonDeserializer<Topic.TopicType> {
    @Inject
    public TopicTypeDeserializer() {
    }

    @Override
    public Topic.TopicType deserialize(final JsonElement json, final Type typeOfT,
                                       final JsonDeserializationContext context) throws JsonParseException {
        Topic.TopicType topicType;
        // Unlike the attachment type, there is no fallback constant. Strings such as "Damage" or
        // "report" give null, so code reading a topic's type has to handle null.
        switch (json.getAsString()) {
            case "inquiry":
                topicType = Topic.TopicType.INQUIRY;
                break;
            case "damage":
                topicType = Topic.TopicType.DAMAGE_REPORT;
                break;
            default:
                topicType = null;
                break;
        }

        return topicType;
    }
}
