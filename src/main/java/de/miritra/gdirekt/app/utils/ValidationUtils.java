package de.miritra.gdirekt.app.utils;

import android.util.Patterns;

public class ValidationUtils {
    public static boolean hasText(String value) {
        return value != null && value.trim().length() > 0;
    }

    /**
     * An empty value is valid only when it is not required.
     */
    public static boolean isEmailAddress(String value, boolean required) {
        if (!hasText(value)) {
            return !required;
        }
        return Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    /**
     * An empty value is valid only when it is not required.
     */
    public static boolean startsWithNumber(String value, boolean required) {
        if (!hasText(value)) {
            return !required;
        }
        return Character.isDigit(value.trim().charAt(0));
    }
}
