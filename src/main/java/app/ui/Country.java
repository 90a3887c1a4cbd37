package app.ui;

/**
 * The countries CountryPickerDialog offers, in the order of its rows (NL, DE, GB, FR, IT). code is
 * the shop id the pick selects and the suffix of the flag drawable icon_flag_&lt;code&gt;.
 */
public enum Country {
    NL("NL"),
    DE("DE"),
    GB("GB"),
    FR("FR"),
    IT("IT");

    public final String code;

    Country(String code) {
        this.code = code;
    }
}
