/*
 * Gson deserializer that turns a JSON string into an attachment type. "image" maps to IMAGE and
 * every other string maps to UNKNOWN, so an unrecognised value never yields null.
 */
package de.miritra.gdirekt.app.domain.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.miritra.gdirekt.app.domain.models.input.Attachment;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class AttachmentTypeDeserializer implements JsonDeserializer<Attachment.AttachmentType> {
    @Inject
    public AttachmentTypeDeserializer() {
    }

    @Override
    public Attachment.AttachmentType deserialize(final JsonElement json, final Type typeOfT,
                                                 final JsonDeserializationContext context) throws JsonParseException {
        Attachment.AttachmentType attachmentType;
        // Matching is exact and case-sensitive. For example, "Image" or "png" both fall through to
        // the default branch.
        switch (json.getAsString()) {
            case "image":
                attachmentType = Attachment.AttachmentType.IMAGE;
                break;
            default:
                attachmentType = Attachment.AttachmentType.UNKNOWN;
                break;
        }

        return attachmentType;
    }
}
