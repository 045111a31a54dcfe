/*
 * Holds one language's code, order and default flag, set once in the constructor; nothing here
 * checks that only one language is default or that orders are unique.
 */
package smart.resortuno.modulos;

/**
 * A language of the establishment (establishment "languages").
 */
public class Language {

    private String languageCode;
    private int languageOrder;
    private boolean isDefault;

    public Language(String languageCode, int languageOrder, boolean isDefault) {
        this.languageCode = languageCode;
        this.languageOrder = languageOrder;
        this.isDefault = isDefault;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getLanguageOrder() {
        return languageOrder;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
