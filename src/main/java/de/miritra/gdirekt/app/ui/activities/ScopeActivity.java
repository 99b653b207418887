package de.miritra.gdirekt.app.ui.activities;

import de.miritra.gdirekt.app.ui.di.ActivityComponent;

/**
 * Implemented by activities that host injected fragments.
 */
public interface ScopeActivity {
    ActivityComponent component();
}
