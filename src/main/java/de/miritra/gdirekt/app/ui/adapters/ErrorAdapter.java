/*
 * Lets a Spinner's adapter show an error on that spinner's selection.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.widget.Spinner;

public interface ErrorAdapter {

    void setError(Spinner spinner, CharSequence error);

}
