/*
 * Gson deserializer that reads a time of day from a JSON string of two digits, a colon and two
 * digits. It returns null for any other form.
 */
package de.miritra.gdirekt.app.domain.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.miritra.gdirekt.app.domain.models.input.Time;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class TimeDeserializer implements JsonDeserializer<Time> {

    /**
     * Anchored at both ends with exactly two digits in each group. "07:45" gives Time(7, 45),
     * while "7:45" and "07:45:00" do not match.
     */
    Pattern pattern = Pattern.compile("^(\\d{2}):(\\d{2})$");

    @Inject
    public TimeDeserializer() {
    }

    @Override
    public Time deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Matcher matcher = pattern.matcher(json.getAsString());

        if (matcher.find()) {
            // regex match -> string format is "HH:mm"
            return new Time(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)));
        } else {
            // A string that does not match yields null rather than an exception, so the target
            // field ends up null.
            return null;
        }
    }
}
