/*
 * Full-screen step of wallpaper contribution. It receives a local image path in the "URI" extra
 * and shows it through a content controller and a tag list controller, both inside the content
 * root box. It reports back with result 102 on cancel, or 103 with the path, description and
 * need-wallpaper flag. The back key first goes to whichever overlay controller is showing and
 * cancels the screen only when none is. The content controller's sensor follows resume and pause,
 * and its bitmaps are recycled on destroy.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeCheckViewController;
import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeContentController;
import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeProgressViewController;
import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeTagEditViewController;
import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeTagListViewController;

public class WallpaperContributeActivity extends BaseActivity {

    /**
     * Local file path sent by WallpaperContributeEnterActivity, which is passed to the content
     * controller.
     */
    String contributeUri;
    ViewGroup contentRootBox, checkRootBox;
    WallpaperContributeContentController contentController;
    WallpaperContributeCheckViewController backController;
    WallpaperContributeTagEditViewController dialogController;
    WallpaperContributeProgressViewController previewController;
    WallpaperContributeTagListViewController checkController;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        contributeUri = intent.getStringExtra("URI");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // contentController is assigned only in initData, hence the null check.
        if (contentController != null) {
            contentController.setSensorEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sensor input is switched off while the activity is paused.
        if (contentController != null) {
            contentController.setSensorEnabled(false);
        }
    }

    @Override
    protected void initData() {
        // Full-screen flags are set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.wallpaper_contribute_activity);

        contentRootBox = (ViewGroup) findViewById(R.id.wallpaper_contribute_content_root_box);
        checkRootBox = (ViewGroup) findViewById(R.id.wallpaper_contribute_check_root_box);

        backController = new WallpaperContributeCheckViewController();
        backController.setListener(new WallpaperContributeCallback(this));


        contentController = new WallpaperContributeContentController(this, contentRootBox, contributeUri);
        contentController.setListener(new WallpaperContributeUploadCallback(this));
        contentController.show();

        checkController = new WallpaperContributeTagListViewController(this, contentRootBox);
        checkController.setListener(new WallpaperContributeTemplateCallback(this));
        checkController.show();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back handling from closing the
        // screen, so each of these branches only deals with its own overlay.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backController != null && backController.isShowing()) {
                return false;
            } else if (dialogController != null && dialogController.isShowing()) {
                dialogController.hide();
                return false;
            } else if (previewController != null && previewController.isShowing()) {
                // While the preview controller is not idle, back does nothing at all, not even
                // hide.
                if (previewController.isIdle()) {
                    previewController.hide();
                }
                return false;
            } else {
                // With no overlay showing, back cancels with result 102, and the key is still
                // passed to super afterwards.
                cancelContribute();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    final void cancelContribute() {
        // Result 102 is what WallpaperContributeEnterActivity treats as cancel; it then finishes
        // as well.
        setResult(102);
        finish();
    }

    void finishWithResult(String localPath, String desc, boolean needWallpaper) {
        Intent intent = new Intent();
        intent.putExtra("wallpaper_contribute_local_path", localPath);
        intent.putExtra("wallpaper_contribute_desc", desc);
        intent.putExtra("wallpaper_contribute_need_wallpaper", needWallpaper);
        // Result 103 with these three extra keys is what WallpaperContributeEnterActivity reads to
        // apply the wallpaper.
        setResult(103, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The hide runnable runs 800 ms after finishing and holds a reference to this activity
        // until it runs.
        getHandler().postDelayed(new WallpaperContributeHideRunnable(this), 800L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentController != null) {
            // The controller's bitmaps are recycled after super.onDestroy.
            contentController.recycleBitmaps();
        }
    }
}
