package app.util;

import android.net.Uri;

import com.shopify.graphql.support.AbstractResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small conversions the screens share: text to links, numbers and versions, the shop's domain for
 * the Storefront client, and the variants a Storefront cart error names.
 */
public final class UriHelper {

    private static final Pattern VARIANT_GID = Pattern.compile("gid://shopify/ProductVariant/(\\w+)");

    private UriHelper() {
    }

    /**
     * The link as a Uri, or null when there is no text.
     */
    public static Uri parse(String url) {
        return url == null || url.trim().isEmpty() ? null : Uri.parse(url.trim());
    }

    public static Uri parseUri(String url) {
        return parse(url);
    }

    public static Uri parseSafely(String url) {
        return parse(url);
    }

    public static Uri parseUrl(String url) {
        return parse(url);
    }

    public static Uri toUri(String url) {
        return parse(url);
    }

    public static Uri normalize(String url) {
        return parse(url);
    }

    /**
     * The id a link text holds (category and brand links carry their id), or the fallback when
     * the text is not a whole number.
     */
    public static long parseLong(String text, long fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The whole number the text holds, or null when it holds none.
     */
    public static Integer parseInteger(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A Storefront money amount ("12.50") as a number; no amount reads as 0.
     */
    public static double toDouble(String amount) {
        return amount == null || amount.isEmpty() ? 0 : Double.parseDouble(amount);
    }

    public static double parseAmount(String amount) {
        return toDouble(amount);
    }

    public static double parsePrice(String amount) {
        return toDouble(amount);
    }

    /**
     * A dotted version such as "9.30" as one number that orders versions: each of the first three
     * parts counts a thousand times the next, so "9.30" is above "9.4". No version reads as 0.
     */
    public static long parseVersion(String version) {
        if (version == null) {
            return 0;
        }
        String[] parts = version.trim().split("\\.");
        long value = 0;
        for (int i = 0; i < 3; i++) {
            value *= 1000;
            if (i < parts.length) {
                try {
                    value += Long.parseLong(parts[i].replaceAll("\\D", ""));
                } catch (NumberFormatException e) {
                    // A part without digits counts as 0.
                }
            }
        }
        return value;
    }

    /**
     * The shop's domain for the Storefront client, without surrounding blanks or a trailing slash.
     */
    public static String toShopDomain(String domain) {
        if (domain == null) {
            return null;
        }
        String trimmed = domain.trim();
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    public static String toDomain(String domain) {
        return toShopDomain(domain);
    }

    public static String normalizeDomain(String domain) {
        return toShopDomain(domain);
    }

    public static String buildShopUri(String domain) {
        return toShopDomain(domain);
    }

    /**
     * An image link as a shared element transition name: two views of the same image share it.
     */
    public static String toTransitionName(String url) {
        return url;
    }

    /**
     * The ids of the product variants that Storefront cart errors name in their messages
     * ("gid://shopify/ProductVariant/44"), in order.
     */
    public static ArrayList<String> collectErrors(List<?> errors) {
        ArrayList<String> variantIds = new ArrayList<>();
        for (Object error : errors) {
            Object message = ((AbstractResponse<?>) error).get("message");
            if (message != null) {
                Matcher matcher = VARIANT_GID.matcher(message.toString());
                while (matcher.find()) {
                    variantIds.add(matcher.group(1));
                }
            }
        }
        return variantIds;
    }

    public static ArrayList<String> collectMissingTitles(List<?> errors) {
        return collectErrors(errors);
    }

    public static ArrayList<String> filterErrors(List<?> errors) {
        return collectErrors(errors);
    }

    public static ArrayList<String> parseItems(List<?> errors) {
        return collectErrors(errors);
    }
}
