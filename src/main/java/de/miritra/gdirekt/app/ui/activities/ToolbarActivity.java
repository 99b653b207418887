/*
 * Serves as the base for screens with an optional toolbar. When a toolbar view is bound, onCreate
 * makes it the support action bar and then calls two hooks that subclasses can override. It also
 * supplies the default layout and a dependency component that is built on first use for each
 * activity.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.MainApplication;
import de.miritra.gdirekt.app.ui.di.ActivityComponent;
import de.miritra.gdirekt.app.ui.di.ActivityModule;
import de.miritra.gdirekt.app.ui.di.DaggerActivityComponent;

public abstract class ToolbarActivity extends BaseActivity implements ScopeActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private ActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // toolbar is null when the layout has no toolbar view; then neither hook runs.
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            initActionBar(getSupportActionBar());
            initToolbar(toolbar);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_view;
    }

    @Override
    public ActivityComponent component() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .rootComponent(((MainApplication) getApplication()).component())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    /**
     * By default the up arrow is shown. This runs only after the toolbar became the action bar, so
     * actionBar is not null here.
     */
    protected void initActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Empty by default; subclasses override it to adjust the toolbar itself.
     */
    protected void initToolbar(Toolbar toolbar) {

    }
}
