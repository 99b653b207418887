/*
 * Supplies the collapsible backdrop layout to ToolbarActivity. Subclasses and their fragments can
 * switch collapsing on and off at runtime by rewriting the collapsing toolbar's scroll flags.
 */
package de.miritra.gdirekt.app.ui.activities;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import de.miritra.gdirekt.abgwuppertal.R;

/**
 * Toolbar activity whose toolbar sits under a backdrop image that collapses while the content
 * scrolls, as long as scrolling is enabled.
 */
public abstract class CollapsibleBackdropToolbarActivity extends ToolbarActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_collapsible_backdrop_toolbar;
    }

    public void enableScrolling() {
        // SCROLL makes the bar follow the content, and EXIT_UNTIL_COLLAPSED stops it at its
        // collapsed height instead of scrolling it out of view.
        setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
    }

    public void disableScrolling() {
        ((AppBarLayout) findViewById(R.id.app_bar)).setExpanded(true, false);
        setScrollFlags(0);
    }

    /**
     * The flags live on the view's layout params, which must be AppBarLayout.LayoutParams;
     * setLayoutParams is called again so the change takes effect.
     */
    private void setScrollFlags(int flags) {
        View collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(flags);
        collapsingToolbar.setLayoutParams(params);
    }
}
