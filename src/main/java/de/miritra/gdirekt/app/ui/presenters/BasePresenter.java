package de.miritra.gdirekt.app.ui.presenters;

import android.os.Bundle;

import de.miritra.gdirekt.app.ui.views.BaseView;

/**
 * Base of all presenters: holds the view between setView and destroy and receives the lifecycle
 * calls of its fragment or activity.
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Null before setView and after destroy; asynchronous callbacks check it.
     */
    protected V view;

    public void setView(V view) {
        this.view = view;
    }

    public void initialize() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        view = null;
    }

    public void saveState(Bundle outState) {
    }

    public void loadState(Bundle savedInstanceState) {
    }
}
