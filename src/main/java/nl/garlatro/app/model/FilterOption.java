package nl.garlatro.app.model;

import java.io.Serializable;

/**
 * One value of a filter (a brand, a category of the search ...) and whether it is selected.
 */
public class FilterOption implements Serializable {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
