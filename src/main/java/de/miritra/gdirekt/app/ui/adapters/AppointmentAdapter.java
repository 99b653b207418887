/*
 * Shows appointments as RecyclerView rows with day, abbreviated month, localized time and subject,
 * and colours each row by how far its moment is from now. onBindViewHolder formats the date parts
 * and picks one of three background and text colour pairs from getDaysAway. A null list counts as
 * empty.
 */
package de.miritra.gdirekt.app.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Appointment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.ViewHolder> {

    private Context context;
    private List<Appointment> appointments;

    public AppointmentAdapter(Context context, List<Appointment> appointments) {
        this.context = context;
        this.appointments = appointments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_appointment, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Appointment appointment = getItem(position);

        Date moment = appointment.getMoment();

        // The day is two digits with a fixed US locale, the month name follows the device locale,
        // and the time follows the device's 12/24-hour setting.
        DateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
        DateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        holder.day.setText(dayFormat.format(moment));
        holder.month.setText(monthFormat.format(moment));
        // The formatted time is passed as the argument of the time string resource.
        holder.time.setText(context.getString(R.string.time, timeFormat.format(moment)));
        holder.subject.setText(appointment.getSubject());

        // Example: a moment 3.5 days away gives 3 + 1 = 4 and the week style, exactly 7 days gives
        // 8 and the two-week style, and 14.2 days gives 15 and the distant style.
        int daysAway = getDaysAway(appointment.getMoment());

        if (daysAway <= 7) {
            holder.layout.setBackgroundResource(R.drawable.appointment_week_background);
            holder.time.setTextColor(ContextCompat.getColor(context, R.color.appointment_week));
        } else if (daysAway <= 14) {
            holder.layout.setBackgroundResource(R.drawable.appointment_2weeks_background);
            holder.time.setTextColor(ContextCompat.getColor(context, R.color.appointment_2weeks));
        } else {
            holder.layout.setBackgroundResource(R.drawable.appointment_distant_background);
            holder.time.setTextColor(ContextCompat.getColor(context, R.color.appointment_distant));
        }
    }

    @Override
    public int getItemCount() {
        if (appointments != null) {
            return appointments.size();
        }

        return 0;
    }

    private Appointment getItem(int position) {
        return appointments.get(position);
    }

    private int getDaysAway(Date moment) {
        // abs makes past moments count by their distance too, so an appointment 2 days ago is
        // styled like one 2 days ahead; a moment within 24 hours either way gives 1.
        long millis = Math.abs(moment.getTime() - System.currentTimeMillis());
        // Whole days between now and the moment, counted from 1
        return (int) (millis / TimeUnit.DAYS.toMillis(1)) + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.appointment_day)
        TextView day;
        @Bind(R.id.appointment_month)
        TextView month;
        @Bind(R.id.appointment_time)
        TextView time;
        @Bind(R.id.appointment_subject)
        TextView subject;
        @Bind(R.id.appointment_layout)
        View layout;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
