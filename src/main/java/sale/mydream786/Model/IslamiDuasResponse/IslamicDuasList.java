/*
 * Read-only holder for a dua's two names, which Gson fills from keys spelled like the fields.
 */
package sale.mydream786.Model.IslamiDuasResponse;

/**
 * One dua's names: {"duaUrduName", "duaEnglishName"}.
 */
public class IslamicDuasList {
    private String duaUrduName;
    private String duaEnglishName;

    public String getDuaUrduName() {
        return duaUrduName;
    }

    public String getDuaEnglishName() {
        return duaEnglishName;
    }
}
