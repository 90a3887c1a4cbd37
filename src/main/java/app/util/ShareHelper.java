package app.util;

import android.app.Activity;
import android.content.Context;

/**
 * IntentUtil under the name some screens use, with the synonyms they call.
 */
public class ShareHelper extends IntentUtil {

    public static void shareText(Activity activity, String text) {
        share(activity, text);
    }

    public static void openStore(Context context, String packageName) {
        openStoreListing(context, packageName);
    }

    public static boolean hasNotificationPermission(Context context) {
        return isNotificationsEnabled(context);
    }

    public static void requestNotificationPermission(Context context) {
        openNotificationSettings(context);
    }

    /**
     * Opens a WhatsApp chat with the shop's number.
     */
    public static void openWhatsapp(Activity activity, String number) {
        openUrl(activity, "https://wa.me/" + number);
    }
}
