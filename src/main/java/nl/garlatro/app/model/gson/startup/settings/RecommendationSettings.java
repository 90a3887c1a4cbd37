package nl.garlatro.app.model.gson.startup.settings;

/**
 * The product page's recommendations under the name ProductFragment uses.
 */
public abstract class RecommendationSettings extends ProductPageSettings {

    /** ProductRecommendations as ProductFragment names it. */
    public interface RecommendationStyle {
        ProductRecommendations NONE = ProductRecommendations.NONE;
    }
}
