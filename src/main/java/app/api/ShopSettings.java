package app.api;

/** {@link ApiConfig} under the name the country picker uses. */
public class ShopSettings extends ApiConfig
{
}
