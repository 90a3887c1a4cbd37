package W5;

/**
 * {@link app.activity.ActivityHost} under the name the product page base (ProductDetailFragment3)
 * casts its activity to.
 */
public interface ActivityHost extends app.activity.ActivityHost
{
}
