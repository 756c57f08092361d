/*
 * Read-only holder; SerializedName maps the snake_case JSON keys onto the camelCase fields, so
 * renaming a field is harmless but changing an annotation breaks parsing.
 */
package sale.mydream786.Model.NaatListResponse;

import com.google.gson.annotations.SerializedName;

/**
 * One ringtone of a category: {"ringtone_name": "...", "ringtones_url": "..."}.
 */
public class RashidFunction {
    @SerializedName("ringtone_name")
    private String ringtoneName;
    @SerializedName("ringtones_url")
    private String ringtonesUrl;

    public String getRingtoneName() {
        return ringtoneName;
    }

    public String getRingtonesUrl() {
        return ringtonesUrl;
    }
}
