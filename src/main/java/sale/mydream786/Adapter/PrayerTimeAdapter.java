/*
 * Binds a list of Alarm objects to RecyclerView rows showing the shared city and country, the
 * prayer's name, its time in 12-hour form, and a toggle for whether its alarm is on. Flipping the
 * toggle does not change any Alarm here. Instead it calls the owner's CallBack with the row
 * position and its Alarm, and the owner starts or cancels the alarm. The toggle's starting state
 * comes from the Alarm's onOff value each time the row is bound.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mydream786.ringtones.R;

import java.util.ArrayList;

import sale.mydream786.Model.Alarm;

public class PrayerTimeAdapter extends RecyclerView.Adapter<PrayerTimeAdapter.ViewHolder> {
    ArrayList<Alarm> PrayersAlarm;
    CallBack callBack;
    String cityName, countryName;

    /**
     * Implemented by the screen that owns the list; it receives the row position and that row's
     * Alarm whenever the user flips a toggle.
     */
    public interface CallBack {
        void startAlarm(int position, Alarm alarm);

        void cancelAlarm(int position, Alarm alarm);
    }

    Context context;

    public PrayerTimeAdapter(Context context, ArrayList<Alarm> PrayersAlarm, CallBack callBack, String cityName, String countryName) {
        this.context = context;
        this.PrayersAlarm = PrayersAlarm;
        this.callBack = callBack;
        this.countryName = countryName;
        this.cityName = cityName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated with its parent for layout parameters but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_prayertime, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every row shows the same city and country passed to the constructor.
        holder.location.setText(cityName + ", " + countryName);
        holder.prayer_name.setText(PrayersAlarm.get(position).getAlarm_Name());
        holder.prayerTime.setText(getStringFromTime(PrayersAlarm.get(position)));
        //Update views with alarm data
        holder.bindView(PrayersAlarm.get(position));
    }

    @Override
    public int getItemCount() {
        return PrayersAlarm.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView prayer_name, prayerTime, location;
        ToggleButton prayer_alarm;

        public ViewHolder(View itemView) {
            super(itemView);
            prayer_name = itemView.findViewById(R.id.tv_prayer_name);
            prayerTime = itemView.findViewById(R.id.tv_prayerTime);
            location = itemView.findViewById(R.id.tv_location);
            prayer_alarm = itemView.findViewById(R.id.prayer_alarm);
            // The listener is set once per holder, and getPosition is read at click time, so it
            // follows the holder when RecyclerView binds it to another row.
            prayer_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the toggle has already flipped, so checked means
                    // the user has just switched the alarm on.
                    if (prayer_alarm.isChecked()) {
                        //callback to start alarm
                        callBack.startAlarm(getPosition(), PrayersAlarm.get(getPosition()));
                    } else {
                        //callback to cancel alarm
                        callBack.cancelAlarm(getPosition(), PrayersAlarm.get(getPosition()));
                    }
                }
            });
        }

        private void bindView(Alarm alarm) {
            //Will display whether the alarm is set or not with the toggle buttons state
            switch (alarm.getOnOff()) {
                case 0:
                    prayer_alarm.setChecked(false);
                    break;
                case 1:
                    prayer_alarm.setChecked(true);
                    break;
            }

        }
    }

    /**
     * Turns the Alarm's 24-hour hour and minute into padded 12-hour text. For example, 0:05 gives
     * "12 : 05  AM", 12:30 gives "12 : 30  PM", 18:07 gives "06 : 07  PM", and 9:45 gives "09 : 45
     * AM".
     */
    private String getStringFromTime(Alarm alarm) {
        int minute_x = alarm.getMinute_x();
        int hour_x = alarm.getHour_x();
        String format = "";
        // Midnight hour 0 becomes 12 AM, and noon keeps 12 but becomes PM.
        if (hour_x == 0) {
            hour_x += 12;
            format = "AM";
        } else if (hour_x == 12) {
            format = "PM";
        } else if (hour_x > 12) {
            hour_x -= 12;
            format = "PM";
        } else {
            format = "AM";
        }
        String hours = "";
        // Hours below 10 get a leading zero, so 6 shows as "06".
        if (hour_x < 10) {
            hours = "0" + hour_x;
        } else {
            hours = "" + hour_x;
        }
        String minutes = "";
        // Minutes are padded the same way, so 7 shows as "07".
        if (minute_x < 10)
            minutes = "0" + minute_x;
        else
            minutes = "" + minute_x;
        // Hours and minutes are joined by " : ", and two spaces come before AM or PM.
        return hours + " : " + minutes + "  " + format;
    }
}
