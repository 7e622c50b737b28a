/*
 * Sets up the app at process start and splits the work by process. When the process name ends with
 * ":service", it builds the LockScreenController and SoundPlayer, starts DaemonService if the lock
 * screen is on, updates the old-user flag and fills the notification app list. In any other
 * process it binds KeyguardRuntimeService so that DaemonConnection can fill keyguardService.
 * Shared setup runs in both, and the getters throw a RuntimeException when called from the wrong
 * process.
 */
package com.drarivo.suite.lockscreen;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.xinmei365.fontsdk.FontCenter;
import com.xinmei365.fontsdk.bean.Parameter;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.constants.StoragePaths;
import com.drarivo.suite.lockscreen.db.WallpaperDbManager;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.service.KeyguardRuntimeService;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.SmsAppUtils;
import com.drarivo.suite.lockscreen.utils.SoundPlayer;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class NiceLockApplication extends Application {

    /**
     * Set early in onCreate and never cleared; getInstance returns null before that.
     */
    private static NiceLockApplication instance;

    /**
     * Static, and assigned only in the service process.
     */
    private static SoundPlayer soundPlayer;

    private boolean serviceProcess;

    private LockScreenController lockStateManager;

    /**
     * Package-private so DaemonConnection can write it from its callbacks; null until the bind
     * completes and after a disconnect.
     */
    KeyguardRuntime keyguardService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Decided once here; every process-gated getter and branch below reads this flag.
        serviceProcess = com.garvinex.suite.utils.process2.ProcessUtils.getCurrentProcessName(this).endsWith(":service");
        instance = this;
        // Installed before the remaining setup, so uncaught exceptions from later steps reach it.
        CrashHandler.getInstance().init(getApplicationContext());
        ToastUtils.init(getApplicationContext());
        com.drarivo.suite.lockscreen.utils.AppContext.setContext(getApplicationContext());
        AppSettings.init(getApplicationContext());
        AppSettings2.init(getApplicationContext());
        com.drarivo.suite.lockscreen.utils.LockerSettings.init(getApplicationContext());
        WallpaperDataStore.init(getApplicationContext());
        FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY");
        if (serviceProcess) {
            WallpaperDbManager.getInstance(getApplicationContext()).seedWallpapersIfEmpty();
            FontManager.preloadDefaultTypeface(getApplicationContext());
            lockStateManager = new LockScreenController(this);
            soundPlayer = new SoundPlayer(this);
            soundPlayer.loadSound(R.raw.unlock, 2);
            soundPlayer.loadSound(R.raw.lock, 1);

            // 守护服务
            if (AppSettings.isLockScreenOn()) {
                getApplicationContext().startService(new Intent(this, DaemonService.class));
            }
            
            // 判断是否为旧版本用户
            int lastVersion = AppSettings2.getLastVersion();
            // A stored version of 0 or below leaves the flag untouched. Below 30207, old user is
            // set and the stored value is raised to 30207, so on the next start the same check
            // sets old user back to false: 30100 becomes old user, but 30300 does not.
            if (lastVersion > 0) {
                if (lastVersion < 30207) {
                    AppSettings2.setOldUser(true);
                    AppSettings2.setLastVersion(30207);
                } else {
                    AppSettings2.setOldUser(false);
                }
            }

            //监听默认短信
            if(AppSettings.getNotifyAppsRaw().equals("_")) { // 第一次设置
                // The raw value "_" means no list was saved yet: the default_apps array plus the
                // SMS packages is saved and the add-SMS flag is set, so later starts skip the else
                // branch's merge.
                String[] defaultApps = getResources().getStringArray(R.array.default_apps);
                Set<String> apps = new HashSet<String>(Arrays.asList(defaultApps));
                // API 19 and up have a single default SMS app, while older levels add every
                // package with an SMS receiver; the HashSet drops duplicates.
                if (Build.VERSION.SDK_INT >= 19) {
                    apps.add(SmsAppUtils.getDefaultSmsPackage(this));
                } else {
                    apps.addAll(SmsAppUtils.getSmsReceiverPackages(this));
                }
                AppSettings.saveNotifyApps(apps);
                AppSettings.setAddSmsAppNotify(true);
            } else {
                // When a list exists but the flag is unset, the SMS packages are merged in once,
                // and the flag then blocks repeats.
                if(!AppSettings.isAddSmsAppNotify()){
                    AppSettings.getNotifyApps();
                    Set<String> notifyApps = AppSettings.getNotifyApps();
                    if (Build.VERSION.SDK_INT >= 19) {
                        notifyApps.add(SmsAppUtils.getDefaultSmsPackage(this));
                    } else {
                        notifyApps.addAll(SmsAppUtils.getSmsReceiverPackages(this));
                    }
                    AppSettings.saveNotifyApps(notifyApps);
                    AppSettings.setAddSmsAppNotify(true);
                }
            }
        } else {
            // 启动服务并绑定创建远程对象
            DaemonConnection con = new DaemonConnection(this);
            // instance was assigned at the top of onCreate, so it is non-null here;
            // BIND_AUTO_CREATE creates the service if needed, and the binder arrives later through
            // DaemonConnection.
            Intent intent = new Intent(instance, KeyguardRuntimeService.class);
            bindService(intent, con, Context.BIND_AUTO_CREATE);
        }

        try {
            // Font SDK failures are printed and skipped, so the rest of onCreate still runs.
            FontCenter.initFontCenter(this, "YOUR_FONT_SDK_APP_KEY", new Parameter());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String sdcardDir = com.garvinex.suite.utils.storage.StorageUtils.getStorageDir(getApplicationContext());
            // The images directory is tried first. On IOException the failure is logged and
            // reported and the cache directory is tried; a second failure is only reported, and
            // startup continues.
            File cacheDir = new File(sdcardDir + File.separator + StoragePaths.imagesDir);
            initImageLoader(getApplicationContext(), cacheDir);
        } catch (IOException e) {
            LogUtil.error(NiceLockApplication.class.getSimpleName(),
                    "cache can't be initialized when instantiating UniversalImageLoader instance");

            MobclickAgent.reportError(
                    getApplicationContext(),
                    "ImageLoaderCacheInitError:" + e.toString());

            String sdcardDir = com.garvinex.suite.utils.storage.StorageUtils.getStorageDir(getApplicationContext());
            File cacheDir = new File(sdcardDir + File.separator + StoragePaths.cacheDir);
            MobclickAgent.onEvent(getApplicationContext(), "InitImageLoaderWithSpareDir");
            try {
                initImageLoader(getApplicationContext(), cacheDir);
            } catch (IOException e1) {
                e1.printStackTrace();
                MobclickAgent.reportError(
                        getApplicationContext(),
                        "ImageLoaderCacheReInitError:" + e1.toString());
                MobclickAgent.onEvent(getApplicationContext(), "InitImageLoaderWithSpareDirFailed");
            }
        }
    }

    public boolean isServiceProcess() {
        return serviceProcess;
    }

    public LockScreenController getLockStateManager() {
        // getLockStateManager and getSoundPlayer work only in the service process, and
        // getKeyguardService below is the reverse.
        if (!serviceProcess) {
            throw new RuntimeException("Only service process can call this method.");
        }
        return lockStateManager;
    }

    public KeyguardRuntime getKeyguardService() {
        if (serviceProcess) {
            throw new RuntimeException("Only setting process can call this method.");
        }
        return keyguardService;
    }

    public SoundPlayer getSoundPlayer() {
        if (!serviceProcess) {
            throw new RuntimeException("Only service process can call this method.");
        }
        return soundPlayer;
    }

    private void initImageLoader(Context context, File cacheDir) throws IOException {
        // By default each display caches in memory and on disk, memory keeps one size per image
        // with weak references, and the disk cache is capped at 50 * 1024 * 1024 = 52,428,800
        // bytes with MD5-named files.
        DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // Three loader threads run at priority NORM_PRIORITY - 2 = 3, in LIFO order, so the most
        // recently queued request runs first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .defaultDisplayImageOptions(defaultDisplayImageOptions)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCache(new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 50 * 1024 * 1024))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .threadPoolSize(3)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static NiceLockApplication getInstance() {
        return instance;
    }

}
