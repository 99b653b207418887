/*
 * Shows announcements as RecyclerView rows and reports taps on a row to a ButtonListener.
 * onCreateViewHolder inflates the layout named by the view type, makes the adapter the row's click
 * listener and wraps the row in a ViewHolder. onBindViewHolder hands the announcement at that
 * position to ViewHolder.bind, which fills the views and stores the announcement as the row's tag.
 * onClick reads that tag back, so a row reports the announcement it was last bound to. A null list
 * counts as empty.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.utils.HtmlUtils;
import de.miritra.gdirekt.app.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AnnouncementListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private AnnouncementListAdapter.ButtonListener mListener;
    private List<Announcement> mAnnouncements;

    public AnnouncementListAdapter(Context context, List<Announcement> announcements, ButtonListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mAnnouncements = announcements;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is itself a layout resource id, so it is inflated directly.
        View view = LayoutInflater.from(mContext).inflate(viewType, viewGroup, false);
        view.setOnClickListener(this);
        return getNewViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same layout, and its id doubles as the view type that
        // onCreateViewHolder inflates and getNewViewHolder switches on.
        return R.layout.adapter_announcement;
    }

    /**
     * Returns null for any view type other than the announcement layout.
     */
    private RecyclerView.ViewHolder getNewViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case R.layout.adapter_announcement:
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case R.layout.adapter_announcement:
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.bind(getItem(position));
                break;

        }
    }

    @Override
    public int getItemCount() {
        if (mAnnouncements != null) {
            return mAnnouncements.size();
        }

        return 0;
    }

    @Override
    public void onClick(View v) {
        // Without a listener taps are ignored; the tag is the Announcement set in bind.
        if (mListener != null) {
            mListener.more((Announcement) v.getTag());
        }
    }

    /**
     * Callback for a tapped row, receiving that row's announcement.
     */
    public interface ButtonListener {
        void more(Announcement announcement);
    }

    public Announcement getItem(int position) {
        return mAnnouncements.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.announcement_content)
        TextView content;
        @Bind(R.id.announcement_date)
        TextView date;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.more)
        ImageView more;
        @Bind(R.id.divider)
        View divider;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Announcement announcement) {
            // Wraps the more icon so it can be tinted with the primary colour; SRC_IN keeps the
            // icon's shape and replaces its colours.
            Drawable moreIcon = DrawableCompat.wrap(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_navigation_more_horiz));
            DrawableCompat.setTintMode(moreIcon, PorterDuff.Mode.SRC_IN);
            DrawableCompat.setTint(moreIcon, ContextCompat.getColor(itemView.getContext(), R.color.primary));
            more.setImageDrawable(moreIcon);

            // Rows are recycled, so visibility and line count are reset here before the checks
            // below hide views for this announcement.
            title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            content.setLines(4);

            if (Utilities.isNullOrEmpty(announcement.getTitle())) {
                title.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                title.setText(announcement.getTitle());
            }

            // As on the detail page, the image appears only with both title and image. Without it
            // the fixed four lines are dropped and the text is capped at three lines.
            if (Utilities.isNullOrEmpty(announcement.getTitle()) || Utilities.isNullOrEmpty(announcement.getImage())) {
                image.setVisibility(View.GONE);
                content.setLines(-1);
                content.setMaxLines(3);
            } else {
                Picasso.with(itemView.getContext())
                        .load(Utilities.getAnnouncementImageUrl(announcement.getImage()))
                        .into(image);
            }

            content.setText(HtmlUtils.fromHtml(announcement.getContent()));

            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
            date.setText(sdf.format(announcement.getPublishedAt()));

            // onClick reads this tag to know which announcement was tapped.
            itemView.setTag(announcement);
        }
    }

}
