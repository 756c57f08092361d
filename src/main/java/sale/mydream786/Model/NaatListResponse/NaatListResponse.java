package sale.mydream786.Model.NaatListResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category's ringtone list as the API answers it: {"RashidFunction": [ ... ]}.
 */
public class NaatListResponse {
    @SerializedName("RashidFunction")
    private List<RashidFunction> rashidFunction;

    public List<RashidFunction> getRashidFunction() {
        return rashidFunction;
    }
}
