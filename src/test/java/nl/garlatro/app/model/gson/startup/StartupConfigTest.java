/*
 * Parses one sample startup reply with Gson and checks that each top-level section arrived. It
 * then stores the settings, content blocks, custom content and countries in PreferenceStore and
 * asks AppConfigUtils and the field-type lookups for the values they derive. The puts must come
 * before those lookups, because the later assertions read back what was stored.
 */
package nl.garlatro.app.model.gson.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.data.PreferenceStore;

import config.AnalyticsTracker;

import nl.garlatro.app.model.gson.startup.AppConfig.CheckoutMode;
import nl.garlatro.app.model.gson.startup.AppConfig.VatType;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock.HomeNumber;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ItemsContentBlock;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;
import nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType;
import nl.garlatro.app.utils.AppConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A startup reply of the shape in notes/API.md parses into StartupConfig with every section, and
 * once its sections are stored the way StartupLoadCallback stores them, AppConfigUtils and the
 * settings repository answer from them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupConfigTest
{
	/**
	 * Keys are all lowercase, and several raw values differ from what the lookups return, so the
	 * test checks the conversion and not only the copying: TOGGLE_EXCL, " Warn ", "4x3", a default
	 * sort option in second place, and two home2 blocks.
	 */
	private static final String STARTUP = "{"
			+ "\"settings\":{"
			+ "\"general\":{\"vat\":\"TOGGLE_EXCL\",\"currency\":{\"code\":\"EUR\",\"value\":\"€\"},\"paymentflow\":\"WEBVIEW\",\"updatewarning\":\" Warn \"},"
			+ "\"layout\":{\"maincolor\":\"#1F3A5F\"},"
			+ "\"images\":{\"logo\":{\"default\":{\"url\":\"http://shop/logo.png\"}}},"
			+ "\"navigation\":{\"tabbar\":\"TABBAR_0\",\"topbarhome\":\"TOPBAR_1\"},"
			+ "\"homepage\":{\"home1\":\"C_2_ROW_1\",\"home2\":\"C_1_ROW_2\",\"imageratiohome2\":\"4x3\"},"
			+ "\"headerstyles\":{\"home\":{\"home1\":\"HEADER_LEFT_1\"}},"
			+ "\"overviewpage\":{\"availableviews\":[\"OVERVIEW_1_ROW_1\"],\"sortoptions\":[{\"value\":\"new\"},{\"value\":\"price\",\"default\":true}]},"
			+ "\"customerfields\":[{\"apifieldname\":\"email\",\"entity\":\"customer\",\"fieldtype\":\"EMAIL\",\"validation\":{\"required\":true}}]},"
			+ "\"menu\":[{\"name\":\"Cart\",\"type\":0,\"url\":\"cart\"}],"
			+ "\"tabbar\":[{\"name\":\"Home\",\"destination\":\"home\"}],"
			+ "\"contentblocks\":{\"home1\":[{\"name\":\"Sale\",\"linktype\":\"category\",\"linkurl\":\"1\"}],"
			+ "\"home2\":[{\"name\":\"A\"},{\"name\":\"B\"}]},"
			+ "\"customcontent\":{\"headerstylehomehome1\":{\"text1\":\"This week\"}},"
			+ "\"countries\":[{\"code\":\"NL\",\"name\":\"Netherlands\",\"regions\":[{\"code\":\"NH\",\"name\":\"Noord-Holland\"}]}],"
			+ "\"productcategories\":[],\"brands\":[],\"featuredproducts\":[],\"datasource\":{}}";

	@Test
	public void startupReplyParsesAndAppConfigUtilsAnswersFromIt()
	{
		// A field carrying the f4.b_2 annotation is matched to the JSON key given by its value();
		// any other field is matched by its Java field name.
		Gson gson = new GsonBuilder().setFieldNamingStrategy(f -> f.getAnnotation(f4.b_2.class) != null
				? f.getAnnotation(f4.b_2.class).value() : f.getName()).create();
		StartupConfig config = gson.fromJson(STARTUP, StartupConfig.class);

		assertNotNull(config.getSettings());
		assertEquals(1, config.getMenu().size());
		assertNotNull(config.getContentBlocks());
		assertNotNull(config.getCustomContent());
		// Traced through countries[0].regions[0].name, so the nested lists are checked as well as
		// the top level.
		assertEquals("Noord-Holland", config.getCountries().get(0).getRegions().get(0).getName());
		// productcategories, brands and featuredproducts are empty arrays and datasource is an
		// empty object, yet each must still come out non-null.
		assertNotNull(config.getProductCategories());
		assertNotNull(config.getBrands());
		assertNotNull(config.getFeaturedProducts());
		assertNotNull(config.getDataSource());
		// Sections the reply leaves out keep their defaults.
		assertNotNull(config.getSettings().getCartPage());

		// The lookups below find the sections under these key strings, so the keys must match what
		// the readers use.
		PreferenceStore.put("STARTUP_SETTINGS", config.getSettings());
		PreferenceStore.put("STARTUP_CONTENTBLOCKS", config.getContentBlocks());
		PreferenceStore.put("STARTUP_CUSTOMCONTENT", config.getCustomContent());
		PreferenceStore.putList("STARTUP_COUNTRIES", config.getCountries(), true);

		// TABBAR_0 takes the tabs from the reply.
		assertEquals(1, config.getTabBar().size());

		assertEquals(CheckoutMode.WEBVIEW, AppConfigUtils.getPaymentFlow());
		// The raw value TOGGLE_EXCL must resolve to EXCL_VAT, not to an enum constant of the same
		// name.
		assertEquals(VatType.EXCL_VAT, AppConfigUtils.getEffectiveVat());
		// The reply's " Warn " has surrounding spaces and mixed case, yet it must map to WARN.
		assertEquals(AppConfig.UpdateWarning.WARN, config.getSettings().getGeneral().getUpdateWarning());
		assertEquals("€", AppConfigUtils.getCurrencyValue());
		assertEquals("http://shop/logo.png", AppConfigUtils.getLogoUrl());
		// "new" comes first, but "price" carries default:true, so the default is picked by that
		// flag and not by position.
		assertEquals("price", AppConfigUtils.getDefaultSortValue());
		// The reply's "4x3" for home2 comes back with the x replaced by a colon.
		assertEquals("4:3", AppConfigUtils.getHomeImageRatioFormatted(HomeNumber.HOME_2));
		assertEquals(ContentBlockStyle.C_2_ROW_1, AppConfigUtils.getHomeSection1());
		assertEquals(HeaderLayoutType.HEADER_LEFT_1, AppConfigUtils.getHome1HeaderStyle());
		// The match needs both the EMAIL type and the CUSTOMER entity, which here come from the
		// field's fieldtype "EMAIL" and entity "customer".
		assertTrue(AppConfigUtils.findCustomerFieldByType(Settings.StartupField.FieldType.EMAIL,
				Settings.StartupField.EntityType.CUSTOMER).getValidation().isRequired());
		// Resolves the code "NL" against the countries stored above, so it depends on the putList
		// before it.
		assertEquals("Netherlands", Settings.StartupField.FieldType.getNameByCode("NL", Settings.StartupField.FieldType.COUNTRY));
		// A carousel section's blocks come as one row holding them all.
		assertEquals(2, ((ItemsContentBlock) AnalyticsTracker.homeContent().getHome2Formatted().get(0)).getItems().size());
	}
}
