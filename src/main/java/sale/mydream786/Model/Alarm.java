package sale.mydream786.Model;

/**
 * A prayer alarm: its name, its 24-hour time and whether it is set (onOff 1) or not (0).
 */
public class Alarm {
    private String alarm_Name;
    private int hour_x;
    private int minute_x;
    private int onOff;

    public String getAlarm_Name() {
        return alarm_Name;
    }

    public int getHour_x() {
        return hour_x;
    }

    public int getMinute_x() {
        return minute_x;
    }

    public int getOnOff() {
        return onOff;
    }
}
