/*
 * Captures List<CategoryEntity2> as a full generic type for Gson deserialization.
 */
package com.drarivo.suite.lockscreen.utils;

import com.google.gson.reflect.TypeToken;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;

import java.util.List;

final class CategoryListType extends TypeToken<List<CategoryEntity2>> {
}
