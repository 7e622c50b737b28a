/*
 * Plain data holder for one row of the CATEGORY_ENTITY2 table. CategoryEntity2Dao reads and writes
 * it through these getters, setters and the five-argument constructor. Every field is boxed, so
 * any column can be null.
 */
package com.drarivo.suite.lockscreen.greendao;

/**
 * Entity mapped to table CATEGORY_ENTITY2.
 */
public class CategoryEntity2 {

    /**
     * Row key, which stays null until an insert copies the new row id into it.
     */
    private Long id;
    private Long categoryId;
    private String categoryName;
    private String enName;
    private String cover;

    public CategoryEntity2() {
    }

    public CategoryEntity2(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order the DAO reads: id, categoryId, categoryName,
     * enName, cover.
     */
    public CategoryEntity2(Long id, Long categoryId, String categoryName, String enName, String cover) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.enName = enName;
        this.cover = cover;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
