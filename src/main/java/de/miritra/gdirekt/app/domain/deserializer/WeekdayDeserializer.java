/*
 * Gson deserializer that reads a JSON number as an int and wraps it in a Weekday.
 */
package de.miritra.gdirekt.app.domain.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.miritra.gdirekt.app.domain.models.input.Weekday;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class WeekdayDeserializer implements JsonDeserializer<Weekday> {
    @Inject
    public WeekdayDeserializer() {
    }

    @Override
    public Weekday deserialize(final JsonElement json, final Type typeOfT,
                               final JsonDeserializationContext context) throws JsonParseException {
        // The int goes to the Weekday constructor exactly as read, so 3 becomes new Weekday(3).
        return new Weekday(json.getAsInt());
    }
}
