/*
 * Creates a product for a requested class by comparing its simple name against six known product
 * classes, passing the stored context to the matching constructor. Every product it can return is
 * a ProductCallbacks.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.b;

import android.content.Context;

import com.drarivo.suite.lockscreen.view.lockerNews.product.AdProduct;
import com.drarivo.suite.lockscreen.view.lockerNews.product.NewsProduct;
import com.drarivo.suite.lockscreen.view.lockerNews.product.NiceAppProductCard;
import com.drarivo.suite.lockscreen.view.lockerNews.product.ProductCallbacks;
import com.drarivo.suite.lockscreen.view.lockerNews.product.WallpaperLoader;
import com.drarivo.suite.lockscreen.view.lockerNews.product.WxAdProduct;
import com.drarivo.suite.lockscreen.view.lockerNews.product.ZhiHuProduct;

/**
 * Used to create product types
 *
 */
public class ProductFactory {

    private Context context;

    public ProductFactory(Context context) {
        this.context = context;
    }

    /**
     * A null clazz throws NullPointerException when getSimpleName is called.
     */
    public ProductCallbacks createProduct(Class<?> clazz) {

        // Only the simple name is compared, so a class with the same simple name in another
        // package yields the same product.
        if (clazz.getSimpleName().equals(NewsProduct.class.getSimpleName())) {
            return new NewsProduct(context);
        } else if (clazz.getSimpleName().equals(ZhiHuProduct.class.getSimpleName())) {
            return new ZhiHuProduct(context);
        } else if (clazz.getSimpleName().equals(WallpaperLoader.class.getSimpleName())) {
            return new WallpaperLoader(context);
        } else if (clazz.getSimpleName().equals(NiceAppProductCard.class.getSimpleName())) {
            return new NiceAppProductCard(context);
        }else if (clazz.getSimpleName().equals(AdProduct.class.getSimpleName())) {
            return new AdProduct(context);
        } else if (clazz.getSimpleName().equals(WxAdProduct.class.getSimpleName())) {
            return new WxAdProduct(context);
        }

        // Returned for any class whose simple name matches none of the six, so callers must handle
        // null.
        return null;
    }
}
