package dto;

import java.io.Serializable;

/**
 * One entry of a category list reply (the categories and lookbooks a picker offers); the picker
 * turns each into a CategoryListModel.CategoryItem.
 */
public class CategoryDto implements Serializable {

    private long id;
    private String name;
    private String url;
    @f4.b_2("imgurlsmall")
    private String imgUrlSmall;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrlSmall() {
        return imgUrlSmall;
    }
}
