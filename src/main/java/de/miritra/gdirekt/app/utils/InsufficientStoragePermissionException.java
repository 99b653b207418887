/*
 * Checked exception that only wraps a cause, so callers must declare or catch it.
 */
package de.miritra.gdirekt.app.utils;

public class InsufficientStoragePermissionException extends Exception {
    public InsufficientStoragePermissionException(Throwable cause) {
        super(cause);
    }
}
