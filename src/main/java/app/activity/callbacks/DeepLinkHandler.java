/*
 * Listens for a deep-link event, turns its link into a normalized Uri and sends the activity to a
 * category, a brand or a product page. Query parameters are checked first, then the product URL
 * pattern. The product fragment class comes from the configured page layout and gets the link as
 * its "productUrl" argument. Links that match none of these, are missing or fail to normalize are
 * ignored.
 */
package app.activity.callbacks;

import app.product.ProductDetailFragment;
import app.product.ProductDetailFragment2;
import app.product.ProductDetailFragment4;
import app.product.ProductFragment;
import app.product.ProductFragment2;
import app.product.ProductFragment3;

import android.net.Uri;
import android.os.Bundle;

import app.util.UriHelper;

import fragments.FragmentBase;

import patterns.UrlPatterns;

import listeners.SuccessListener;
import observers.EventListener;

import linking.DeepLinkEvent;
import linkdata.DeepLinkData;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;

/**
 * Opens the category, brand or product page that a deep link points to.
 */
    public final class DeepLinkHandler implements SuccessListener, EventListener {
    
        public final MainActivity activity;

        public DeepLinkHandler(MainActivity enclosing) {
            this.activity = enclosing;
        }

        @Override
        public void onSuccess(Object param1) {
            DeepLinkEvent event = (DeepLinkEvent) param1;
            int defaultFlags = MainActivity.defaultFlags;
            MainActivity activity = this.activity;
            LogUtils.logSuccess();
            // A null event, or one without a deep-link string, ends handling quietly; success is
            // logged before these checks.
            if (event == null) {
                return;
            }

            DeepLinkData data = event.data;
            String featureFlag;
            Uri uri;
            if (data != null && (featureFlag = data.deepLink) != null) {
                uri = Uri.parse(featureFlag);
            } else {
                uri = null;
            }

            if (uri == null) {
                return;
            }

            Uri linkUri;
            // Parsed again from the same field as uri, so it cannot be null here.
            if (data != null && (featureFlag = data.deepLink) != null) {
                linkUri = Uri.parse(featureFlag);
            } else {
                linkUri = null;
            }

            Uri uriFin = UriHelper.normalize(linkUri.toString());

            // Links that UriHelper.normalize rejects stop here.
            if (uriFin == null) {
                return;
            }

            String queryValue = uriFin.getQueryParameter("category_id");

            // category_id wins over brand_id, so a link carrying both, such as
            // ?category_id=5&brand_id=9, opens category 5.
            if (queryValue != null) {
                activity.openCategoryById(uriFin.getQueryParameter("category_id"));
                return;
            }

            queryValue = uriFin.getQueryParameter("brand_id");

            if (queryValue != null) {
                activity.openBrandById(uriFin.getQueryParameter("brand_id"));
                return;
            }

            // Only product links get past this point
            if (!UrlPatterns.productUrl.matches(uriFin.toString())) {
                return;
            }

            Bundle bundle = new Bundle();
            String productUrl = uriFin.toString();

            // The normalized link, not the raw deep-link string, is what gets stored.
            bundle.putString("productUrl", productUrl);
            m0.u_2 fragment;
            // Opens the product fragment that matches the configured page layout.
            switch (AppConfigUtils.getProductPageLayout()) {
                case PRODUCT_PAGE_3:
                    fragment = new ProductDetailFragment2();
                    break;
                case PRODUCT_PAGE_9:
                    fragment = new ProductDetailFragment4();
                    break;
                default:
                    fragment = new ProductDetailFragment();       // PRODUCT_PAGE_1 and any other layout
                    break;
                case PRODUCT_PAGE_17:
                    fragment = new ProductFragment3();
                    break;
                case PRODUCT_PAGE_18:
                    fragment = new ProductFragment();
                    break;
                case PRODUCT_PAGE_20:
                    fragment = new ProductFragment2();
                    break;
            }

            fragment.setArguments(bundle);
            activity.openFragment(fragment, null);
        }

    }
