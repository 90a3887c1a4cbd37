package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activity.ActivityHost;
import app.util.IntentUtil;
import config.AnalyticsTracker;
import fonts.FontLoader;
import fonts.FontWeight;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.settings.GeneralSettings;
import nl.garlatro.app.utils.StringResources;

/**
 * The links page of the account menu: the shop's web shop and, when the startup settings give
 * them, its WhatsApp number and Messenger page. A tap (LinkClickListener) opens the link in the
 * app named by its package when that app is installed, else in the browser.
 */
public class LinksFragment extends m0.u_2 {

    public ActivityHost listener;

    @Override
    public void U(android.content.Context context) {
        super.U(context);
        listener = (ActivityHost) E();
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.links_screen, container, false);
        ImageButton back = view.findViewById(R.id.links_back);
        TextView title = view.findViewById(R.id.links_title);
        LinearLayout links = view.findViewById(R.id.links_container);
        title.setText(StringResources.getString(R.string.links_title));
        title.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        back.setOnClickListener(v -> ((MainActivity) listener).onBackPressed());
        GeneralSettings general = AnalyticsTracker.getSettings().getGeneral();
        addLink(inflater, links, R.string.links_website, general.getWebsiteUrl(), null);
        if (!isBlank(general.getWhatsapp())) {
            addLink(inflater, links, R.string.links_whatsapp, "https://wa.me/" + general.getWhatsapp().trim(), "com.whatsapp");
        }
        if (!isBlank(general.getFacebookMessengerKey())) {
            addLink(inflater, links, R.string.links_messenger, "https://m.me/" + general.getFacebookMessengerKey().trim(), "com.facebook.orca");
        }
        return view;
    }

    /** One row; a link without an address is left out. */
    private void addLink(LayoutInflater inflater, LinearLayout links, int label, String website, String packageName) {
        if (isBlank(website)) {
            return;
        }
        TextView row = (TextView) inflater.inflate(R.layout.links_row, links, false);
        row.setText(StringResources.getString(label));
        row.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        row.setOnClickListener(new LinkClickListener(this, website, packageName, 0));
        links.addView(row);
    }

    /**
     * Opens website in the app named by packageName when it is installed and handles the address,
     * else in the browser.
     */
    public final void openLink(String website, String packageName) {
        if (packageName != null) {
            Intent inApp = new Intent(Intent.ACTION_VIEW, Uri.parse(website)).setPackage(packageName);
            if (inApp.resolveActivity(G().getPackageManager()) != null) {
                r0(inApp);
                return;
            }
        }
        IntentUtil.openUrl(E(), website);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
