/*
 * Binds the home screen's tiles into a grid RecyclerView. The constructor or updateItems supply
 * the items and span count. getItemViewType maps each item class to a layout, onCreateViewHolder
 * inflates that layout into one shared holder type, and onBindViewHolder fills only the views that
 * layout has. Every position is shifted by spanCount through getItem, so the spacer row and the
 * item list must use the same span count. Taps on bound tiles reach the ClickListener with the
 * item itself.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Appointment;
import de.miritra.gdirekt.app.ui.models.AppointmentItem;
import de.miritra.gdirekt.app.ui.models.BaseItem;
import de.miritra.gdirekt.app.ui.models.IconItem;
import de.miritra.gdirekt.app.ui.models.IconOnlyItem;
import de.miritra.gdirekt.app.ui.models.PictureItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Home grid. The first row (positions 0 to spanCount - 1) holds empty spacer cells under the
 * parallax header; the items follow from position spanCount. The view type is the layout id.
 */
public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then counts only the spacer row, so getItem is never reached.
     */
    private List<BaseItem> items;
    /**
     * Number of columns, which is also the number of spacer cells and the offset between adapter
     * positions and list indices.
     */
    private int spanCount;
    private int headerHeight;
    private ClickListener listener;

    public MainAdapter(List<BaseItem> items, int spanCount, int headerHeight, ClickListener listener) {
        this.items = items;
        this.spanCount = spanCount;
        this.headerHeight = headerHeight;
        this.listener = listener;
    }

    /**
     * A new span count moves every item to a new position, which is why the whole data set is
     * reported as changed instead of single items.
     */
    public void updateItems(List<BaseItem> items, int spanCount) {
        this.items = items;
        this.spanCount = spanCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 3 columns and 5 items give 8 positions: spacers at 0 to 2 and items at 3 to
        // 7.
        return spanCount + (items != null ? items.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < spanCount) {
            return R.layout.adapter_main_header;
        }
        // Any item that is not one of the three checked classes, PictureItem included, falls
        // through to the picture layout.
        BaseItem item = getItem(position);
        if (item instanceof IconItem) {
            return R.layout.adapter_main_icon;
        } else if (item instanceof IconOnlyItem) {
            return R.layout.adapter_main_icon_only;
        } else if (item instanceof AppointmentItem) {
            return R.layout.adapter_main_appointment;
        }
        return R.layout.adapter_main_picture;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // For example, a 300 px header with a 16 px margin gives a 332 px spacer.
        if (viewType == R.layout.adapter_main_header) {
            // The spacer is as tall as the header with its margin above and below.
            view.getLayoutParams().height = headerHeight
                    + 2 * parent.getResources().getDimensionPixelSize(R.dimen.recycler_parallax_header_margin);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Spacer cells carry no data and get no click listener.
        if (position < spanCount) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        // Final so the click listener below captures the item bound now; a recycled holder gets a
        // new listener on its next bind.
        final BaseItem item = getItem(position);

        if (item instanceof IconItem) {
            IconItem iconItem = (IconItem) item;
            holder.background.setBackgroundColor(ContextCompat.getColor(context, iconItem.getBackgroundRes()));
            holder.icon.setImageDrawable(tint(context, iconItem.getIconRes(), iconItem.getIconColorRes()));
            holder.title.setText(iconItem.getTitleRes());
            holder.title.setTextColor(ContextCompat.getColor(context, iconItem.getTitleColorRes()));
        } else if (item instanceof IconOnlyItem) {
            IconOnlyItem iconItem = (IconOnlyItem) item;
            holder.background.setBackgroundColor(ContextCompat.getColor(context, iconItem.getBackgroundRes()));
            holder.icon.setImageDrawable(tint(context, iconItem.getIconRes(), iconItem.getIconColorRes()));
        } else if (item instanceof AppointmentItem) {
            bindAppointment(context, holder, (AppointmentItem) item);
        } else if (item instanceof PictureItem) {
            // Picture tiles return before the listener is set, so they do not react to taps.
            holder.picture.setImageResource(((PictureItem) item).getImageRes());
            return;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(item);
            }
        });
    }

    private void bindAppointment(Context context, ViewHolder holder, AppointmentItem item) {
        int textColor = ContextCompat.getColor(context, item.getTextColorRes());
        holder.background.setBackgroundColor(ContextCompat.getColor(context, item.getBackgroundRes()));
        holder.title.setText(item.getTextRes());
        holder.title.setTextColor(textColor);
        holder.date.setTextColor(textColor);
        holder.time.setTextColor(textColor);
        holder.subject.setTextColor(textColor);

        // Holders are reused, so a tile that showed an appointment must hide these fields when the
        // next item has none, and the code below must make them visible again.
        Appointment appointment = item.getAppointment();
        if (appointment == null) {
            holder.date.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.subject.setVisibility(View.GONE);
            return;
        }

        // Same formats as the appointment list.
        DateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
        DateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        // Follows the device's 12 or 24 hour setting.
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        // The two-digit day and the abbreviated month are joined with a space, for example "05
        // Mar" in an English locale; Locale.US keeps the day in Western digits while the month
        // name follows the device locale.
        holder.date.setText(dayFormat.format(appointment.getMoment()) + " " + monthFormat.format(appointment.getMoment()));
        holder.time.setText(context.getString(R.string.time, timeFormat.format(appointment.getMoment())));
        holder.subject.setText(appointment.getSubject());
        holder.date.setVisibility(View.VISIBLE);
        holder.time.setVisibility(View.VISIBLE);
        holder.subject.setVisibility(View.VISIBLE);
    }

    private Drawable tint(Context context, int drawableRes, int colorRes) {
        // mutate gives this drawable its own state, so tinting it does not recolour other users of
        // the same resource; wrap lets setTint work on API levels before 21.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }

    private BaseItem getItem(int position) {
        // Converts an adapter position to a list index: with 3 columns, position 5 reads
        // items.get(2).
        return items.get(position - spanCount);
    }

    public interface ClickListener {
        /**
         * Receives the bound item rather than its position, so callers need not undo the spacer
         * offset.
         */
        void click(BaseItem item);
    }

    /**
     * One holder for every cell type; the views a layout lacks stay null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View background;
        ImageView icon;
        TextView title;
        ImageView picture;
        TextView date;
        TextView time;
        TextView subject;

        /**
         * Each lookup runs once per holder, not on every bind.
         */
        ViewHolder(View view) {
            super(view);
            background = ButterKnife.findById(view, R.id.tile_background);
            icon = ButterKnife.findById(view, R.id.tile_icon);
            title = ButterKnife.findById(view, R.id.tile_title);
            picture = ButterKnife.findById(view, R.id.tile_picture);
            date = ButterKnife.findById(view, R.id.tile_date);
            time = ButterKnife.findById(view, R.id.tile_time);
            subject = ButterKnife.findById(view, R.id.tile_subject);
        }
    }
}
