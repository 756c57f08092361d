package sale.mydream786.Model.IslamiDuasResponse;

/**
 * One dua's text with its translations: {"dua", "urduTranslation", "engTranslation"}.
 */
public class DuaList {
    private String dua;
    private String urduTranslation;
    private String engTranslation;

    public String getDua() {
        return dua;
    }

    public String getUrduTranslation() {
        return urduTranslation;
    }

    public String getEngTranslation() {
        return engTranslation;
    }
}
