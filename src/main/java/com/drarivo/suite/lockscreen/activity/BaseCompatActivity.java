/*
 * An empty subclass of BaseActivity with the same lifecycle hooks and overlay-permission check.
 */
package com.drarivo.suite.lockscreen.activity;

public abstract class BaseCompatActivity extends BaseActivity {

}
