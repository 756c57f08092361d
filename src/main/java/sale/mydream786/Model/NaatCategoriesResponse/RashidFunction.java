package sale.mydream786.Model.NaatCategoriesResponse;

/**
 * One naat category: {"name": "..."}.
 */
public class RashidFunction {
    private String name;

    public String getName() {
        return name;
    }
}
