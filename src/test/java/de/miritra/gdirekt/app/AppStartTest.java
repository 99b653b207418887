/*
 * Checks that the package's launch intent resolves to MainActivity and that the started screen
 * fills its tile grid from ClientConfig.MAIN_ITEMS. The test server is started first, then the
 * activity is built from that very intent. Each IconItem's title string is compared, in order,
 * with the text its tile shows.
 */
package de.miritra.gdirekt.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.activities.MainActivity;
import de.miritra.gdirekt.app.ui.models.IconItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The 1500dp-high screen gives the recycler room to lay out every tile, so
 * findViewHolderForAdapterPosition can find a holder for each one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class AppStartTest {
    @Test
    public void launcherShowsTheMainScreenWithItsTiles() throws Exception {
        TestSupport.startServer();
        // The launch intent comes from the package manager, so the check covers the manifest's
        // launcher entry and not only the activity class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // The adapter puts spanCount items before the configured tiles, one full grid row. With a
        // span of 3 and 5 items, for example, the count must be 8 and item i sits at position 3 +
        // i.
        int spanCount = ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount();
        assertEquals(spanCount + ClientConfig.MAIN_ITEMS.length, recycler.getAdapter().getItemCount());

        List<String> expected = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < ClientConfig.MAIN_ITEMS.length; i++) {
            // Only IconItem entries have a title resource to compare, so other item kinds are
            // skipped, both in the expected titles and in the shown ones.
            if (ClientConfig.MAIN_ITEMS[i] instanceof IconItem) {
                expected.add(activity.getString(((IconItem) ClientConfig.MAIN_ITEMS[i]).getTitleRes()));
                TextView title = (TextView) recycler.findViewHolderForAdapterPosition(spanCount + i).itemView
                        .findViewById(R.id.tile_title);
                shown.add(title.getText().toString());
            }
        }
        assertEquals(expected, shown);
    }
}
