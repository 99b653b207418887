/*
 * Dagger module that keeps the Activity passed to its constructor and supplies that same instance
 * wherever the component needs an Activity.
 */
package de.miritra.gdirekt.app.ui.di;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public final class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivityContext() {
        return activity;
    }
}
