package de.miritra.gdirekt.app.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Draws the theme's list divider between the topics.
 */
public class TopicListItemDecoration extends DividerItemDecoration {
    public TopicListItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
