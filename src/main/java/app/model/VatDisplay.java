package app.model;

import nl.garlatro.app.model.gson.startup.settings.GeneralSettings;
import nl.garlatro.app.utils.AppConfigUtils;

/**
 * Tells the models' "RespectVat" getters which of their two prices to give: the one including VAT
 * or the one excluding it, after the VAT toggle and the shop's mode (AppConfigUtils.getEffectiveVat).
 */
public final class VatDisplay {

    private VatDisplay() {
    }

    public static boolean isIncluded() {
        return AppConfigUtils.getEffectiveVat() == GeneralSettings.VatType.INCL_VAT;
    }
}
