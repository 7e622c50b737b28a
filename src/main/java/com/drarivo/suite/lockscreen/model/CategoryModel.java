/*
 * Serializable value object for a category, built from a greenDAO CategoryEntity2. convert copies
 * the entity's id, name, cover and English name into a new model. convert2ContentValues packs the
 * same four values into ContentValues keyed by upper-case column names, ready for an insert or
 * update.
 */
package com.drarivo.suite.lockscreen.model;

import android.content.ContentValues;

import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;

import java.io.Serializable;

public class CategoryModel implements Serializable {


    private Long categoryId;
    private String categoryName;
    private String cover;

    private String enName;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }


    /**
     * Field-for-field copy, so any null in the entity passes through unchanged.
     */
    public static CategoryModel convert(CategoryEntity2 categoryEntity) {
        CategoryModel category = new CategoryModel();
        category.setCategoryId(categoryEntity.getCategoryId());
        category.setCover(categoryEntity.getCover());
        category.setCategoryName(categoryEntity.getCategoryName());
        category.setEnName(categoryEntity.getEnName());
        return category;
    }

    /**
     * Reads the entity directly rather than a CategoryModel. The keys must match the column names
     * of whatever table the values are written to.
     */
    public static ContentValues convert2ContentValues(CategoryEntity2 categoryEntity) {
        ContentValues categoryContentValues = new ContentValues();
        categoryContentValues.put("CATEGORY_ID", categoryEntity.getCategoryId());
        categoryContentValues.put("CATEGORY_NAME", categoryEntity.getCategoryName());
        categoryContentValues.put("COVER", categoryEntity.getCover());
        categoryContentValues.put("EN_NAME", categoryEntity.getEnName());
        return categoryContentValues;
    }

}
