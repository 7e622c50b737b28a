package com.drarivo.suite.lockscreen.model;

import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;

import java.util.List;

/**
 * The category list answer: a success flag and the categories.
 */
public class CategoryModel2 {

    private boolean succeed;
    public List<CategoryEntity2> result;

    public boolean isSucceed() {
        return succeed;
    }

}
