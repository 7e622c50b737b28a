package com.garvinex.library.download;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import java.io.File;

public abstract class BaseDownloader {

    protected DownloadManager downloadManager;
    protected Context context;

    public BaseDownloader(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        //注册下载完成的广播接收器。
        if(context instanceof Application){
            registerCompletionReceiver(context);
        }else{
            registerCompletionReceiver(context.getApplicationContext());
        }
    }

    /**
     * 通知管理对象的下载请求.
     * @param downloadUrl 要被下载的一个资源的URL.
     * @param title 文件下载的描述(Title for this download, shown in the notification)
     * @return 下载 ID，出错时返回 -100
     */
    public long enqueueDownload(String downloadUrl, String title) {
        recordDownload(downloadUrl, title);
        return enqueueRequest(downloadUrl, title);
    }

    @TargetApi(11)
    protected long enqueueRequest(String downloadUrl, String title) {
        long downloadId = -100;
        try {
            Uri Download_Uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            request.setVisibleInDownloadsUi(true);
            request.setTitle(title);

            if (Build.VERSION.SDK_INT >= 11) {
                //下载中及完成后都显示通知
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }

            //设置下载的网络类型.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

            //设置文件将被存储在外部公共目录 (see #setDestinationInExternalPublicDir(String, String)).
            request.setDestinationInExternalPublicDir(getDownloadDir(), buildFileName(downloadUrl));
            request.setMimeType("application/vnd.android.package-archive");
            request.setDescription(title);
            downloadId = downloadManager.enqueue(request);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return downloadId;
    }

    /**
     * 子类实现：在下载请求入队之前调用
     */
    public abstract void  recordDownload(String downloadUrl, String title);
    public abstract String  getDownloadDir();
    public abstract String  buildFileName(String downloadUrl);

    private void registerCompletionReceiver(final Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver receiver = new DownloadReceiver(this);
        context.registerReceiver(receiver, filter);
    }

    protected void openApk(Context context, File filePath) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("application/vnd.android.package-archive");
            Uri fileUri = Uri.fromFile(filePath);
            intent.setData(fileUri);
            //检查当前的 Context 是否是 Application
            // (Non-Activity contexts like the Application Context require Intents to set the FLAG_ACTIVITY_NEW_TASK flag for the Activity chooser dialog)
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(Uri.fromFile(filePath), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }
}
