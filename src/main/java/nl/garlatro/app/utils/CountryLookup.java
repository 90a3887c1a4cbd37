/*
 * Case-insensitive lookups over the country list from config.AnalyticsTracker.getCountries(): by
 * country code, by country name, and by region name across every country that has regions. Null or
 * blank input returns null before the list is read, and each lookup returns its first match or
 * null.
 */
package nl.garlatro.app.utils;

import nl.garlatro.app.model.gson.startup.Country;

public abstract class CountryLookup {
	
	public static Country findCountryByCode(String code) {
		if ( code == null || code.trim().isEmpty() ) {
			return null;
		}
		for ( Country country : config.AnalyticsTracker.getCountries() ) {
			if ( country.getCode().equalsIgnoreCase(code) ) {
				return country;
			}
		}
		return null;
	}

    public static Country findCountryByName( String name ) {
        if ( name == null || name.trim().isEmpty() ) {
            return null;
        }
        for ( Country country : config.AnalyticsTracker.getCountries() ) {
            if ( country.getName().equalsIgnoreCase( name ) ) {
                return country;
            }
        }
        return null;
    }

    /**
     * Searches each country's regions in list order and returns the code of the first region whose
     * name matches. If two countries share a region name, the first country's region wins.
     */
    public static String findRegionCodeByName( String name ) {
        if ( name == null || name.trim().isEmpty() ) {
            return null;
        }
        for ( Country country : config.AnalyticsTracker.getCountries() ) {
            if ( !country.hasRegions() ) {
                continue;
            }
            for( Country.Region r : country.getRegions() ) {
                if ( r.getName().equalsIgnoreCase( name ) ) {
                    return r.getCode();
                }
            }
        }
        return null;
    }
	
}
