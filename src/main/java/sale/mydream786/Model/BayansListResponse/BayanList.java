/*
 * Read-only holder; Gson fills name from the key of that spelling.
 */
package sale.mydream786.Model.BayansListResponse;

/**
 * One bayan: {"name": "..."}.
 */
public class BayanList {
    private String name;

    public String getName() {
        return name;
    }
}
