package com.lorvonor.prophet_and_kings.utils;

import java.io.Serializable;

/**
 * One story of the category table. Serializable so the list travels in an Intent; Gson stores it
 * as a bookmark.
 */
public class CategoryItemModel implements Serializable {

    /**
     * Kept only for serialization and Gson; there is no getter or equals, so two models with equal
     * fields still differ in lists.
     */
    private int id;
    private String categoryTitle;
    private String categoryDesc;

    public CategoryItemModel(int id, String categoryTitle, String categoryDesc) {
        this.id = id;
        this.categoryTitle = categoryTitle;
        this.categoryDesc = categoryDesc;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }
}
