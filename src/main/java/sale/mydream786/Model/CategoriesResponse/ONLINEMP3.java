/*
 * Read-only holder; SerializedName lets Gson fill categoryName from the snake_case key
 * category_name.
 */
package sale.mydream786.Model.CategoriesResponse;

import com.google.gson.annotations.SerializedName;

/**
 * One ringtone category: {"category_name": "..."}.
 */
public class ONLINEMP3 {
    @SerializedName("category_name")
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
