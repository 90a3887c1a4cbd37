package app.model;

import java.io.Serializable;

/**
 * One review of a product, as the product page's reviews list shows it: who wrote it, the stars,
 * the text and the date it was added.
 */
public class Review implements Serializable {

    @f4.b_2("id")
    private long id;

    @f4.b_2("firstname")
    private String firstName;

    @f4.b_2("rating")
    private float rating;

    @f4.b_2("comment")
    private String comment;

    @f4.b_2("dateadd")
    private String dateAdd;

    public long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public float getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public String getDateAdd() {
        return dateAdd;
    }
}
