/*
 * Supplies the Application and Android system services built from it to the dependency graph, each
 * as a single shared instance. Most providers take the Context from provideApplicationContext, so
 * every service is tied to the application.
 */
package de.miritra.gdirekt.app.di;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RootModule {
    private final Application application;

    /**
     * The Application passed here becomes the Context that every provider below receives, so
     * services live as long as the application rather than any one screen.
     */
    public RootModule(Application application) {
        this.application = application;
    }

    /**
     * Returns the Application typed as Context. The other providers take this binding as a
     * parameter, except provideResources, which reads the field directly.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    /**
     * The default preferences, so values written by the settings screen are read here too.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    AlarmManager provideAlarmManager(Context context) {
        // getSystemService returns Object, so the cast is needed. @Singleton makes the lookup run
        // once per component.
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Provides
    @Singleton
    Resources provideResources() {
        return application.getResources();
    }

    @Provides
    @Singleton
    LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    @Provides
    @Singleton
    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }
}
