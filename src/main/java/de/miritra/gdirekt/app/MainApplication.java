/*
 * Application subclass that builds the process-wide dependency graph once at startup and hands it
 * out to callers.
 */
package de.miritra.gdirekt.app;

import android.app.Application;

import de.miritra.gdirekt.app.di.DaggerRootComponent;
import de.miritra.gdirekt.app.di.RootComponent;
import de.miritra.gdirekt.app.di.RootModule;

public class MainApplication extends Application {
    private RootComponent rootComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // Built after super.onCreate(), so component() returns null until the platform has run
        // Application.onCreate. RootModule receives this Application as its constructor argument.
        rootComponent = DaggerRootComponent.builder()
                .rootModule(new RootModule(this))
                .build();
    }

    public RootComponent component() {
        return rootComponent;
    }
}
