package nl.garlatro.app.model;

import java.io.Serializable;

/**
 * One value of a filter (a brand, a category of the search ...): its id, as the search request
 * takes it, its name and whether it is selected.
 */
public class FilterOption implements Serializable {

    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
