/*
 * Reads the update-warning level from a nested settings and general structure and reports whether
 * that level is BLOCK.
 */
package nl.garlatro.app.model.gson.startup;

public class UpdateStatus {
    private StartupSettings settings;

    public StartupSettings getSettings() {
        return settings;
    }

    /**
     * Any missing level gives false instead of a NullPointerException; only BLOCK gives true.
     */
    public boolean isUpdateAppRequired() {
        return (getSettings() != null &&getSettings().getGeneral() != null &&
                getSettings().getGeneral().getUpdateWarning() == Settings.AppConfig.UpdateWarning.BLOCK);
    }

    public static class StartupSettings {
        private GeneralSettings general;

        public GeneralSettings getGeneral() {
            return general;
        }

        public static class GeneralSettings {
            @f4.b_2("updatewarning")
            private String updateWarning;

            /**
             * Blank text, or text that matches no UpdateWarning value after trimming and ignoring
             * case, falls back to Settings.DEFAULT_GENERAL_UPDATEWARNING.
             */
            public Settings.AppConfig.UpdateWarning getUpdateWarning() {
                if (updateWarning == null || updateWarning.trim().isEmpty()) return Settings.DEFAULT_GENERAL_UPDATEWARNING;
                for (Settings.AppConfig.UpdateWarning item : Settings.AppConfig.UpdateWarning.values()) {
                    if (updateWarning.trim().equalsIgnoreCase(item.value())) return item;
                }
                return Settings.DEFAULT_GENERAL_UPDATEWARNING;
            }
        }
    }
}
