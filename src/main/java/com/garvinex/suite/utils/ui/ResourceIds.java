/*
 * Looks up resource ids by name and type in the app's own package through a lazily created,
 * process-wide singleton. The first Context passed to getInstance fixes the package name and
 * Resources for every later call, and any later context is ignored.
 */
package com.garvinex.suite.utils.ui;

import android.content.Context;
import android.content.res.Resources;

public class ResourceIds {
  private static ResourceIds instance;
  private String packageName;
  private Resources resources;

  private ResourceIds(Context context) {
    this.packageName = context.getPackageName();
    this.resources = context.getResources();
  }

  public static ResourceIds getInstance(Context context){
    if(instance == null){
      instance = new ResourceIds(context);
    }
    return instance;
  }

  /**
   * Each getter returns 0 when no resource has that name and also when the lookup throws, so
   * callers must check for 0 before using the id.
   */
  public int getColorId(String name) {
    int id = 0;
    try {
      id = resources.getIdentifier(name, "color", packageName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return id;
  }

  public int getStyleId(String name) {
    int id = 0;
    try {
      id = resources.getIdentifier(name, "style", packageName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return id;
  }

  public int getLayoutId( String name) {
    int id = 0;
    try {
      id = resources.getIdentifier(name, "layout", packageName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return id;
  }

  public int getIdId(String name) {
    int id = 0;
    try {
      id = resources.getIdentifier(name, "id", packageName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return id;
  }

  public int getDrawableId(String name) {
    int id = 0;
    try {
      id = resources.getIdentifier(name, "drawable", packageName);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return id;
  }
}
