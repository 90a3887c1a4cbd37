/*
 * Replaces the client on the StateHolder passed to invoke with a new ApiClient built from
 * HttpClient.createConfig(0, false), then returns the Unit instance.
 */
package app.activity.callbacks;

import shop.cart.response.StateHolder;

import functions.ActionHandler;

import app.network.HttpClient;

import http.ApiClient;
import http.HttpConfig;

import lang.KotlinUnit;

import nl.garlatro.app.activity.MainActivity;

/**
 * Installs a new ApiClient on the given state holder; every mode does the same.
 */
public final class ClientInitializer implements ActionHandler {

    /**
     * Every value, including any above 2, runs the same client setup, so the index does not change
     * the result.
     */
    public final int caseIndex;

    public ClientInitializer(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object param1) {
        KotlinUnit result = KotlinUnit.INSTANCE;

        switch (this.caseIndex) {
            case 0: {
                boolean flag = false;
                int defaultFlags = MainActivity.defaultFlags;
                HttpConfig config1 = HttpClient.createConfig(0, flag);
                ApiClient client = new ApiClient(config1);
                ((StateHolder) param1).client = client;
                break;
            }
            case 1: {
                boolean flag = false;
                HttpConfig config1 = HttpClient.createConfig(0, flag);
                ApiClient client = new ApiClient(config1);
                ((StateHolder) param1).client = client;
                break;
            }
            case 2: {
                boolean flag = false;
                HttpConfig config4 = HttpClient.createConfig(0, flag);
                ApiClient client = new ApiClient(config4);
                ((StateHolder) param1).client = client;
                break;
            }
            default: {
                boolean flag = false;
                HttpConfig config5 = HttpClient.createConfig(0, flag);
                ApiClient client = new ApiClient(config5);
                ((StateHolder) param1).client = client;
            }
        }

        return result;
    }
}
