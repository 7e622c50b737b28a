package com.garvinex.library.storage;

import android.content.Context;

public class IgnoreVersionStore {

    private final String key = "ignore_version_code";
    private static IgnoreVersionStore instance;

    private Context context;


    private IgnoreVersionStore(Context context) {
        this.context = context;
    }
    public static IgnoreVersionStore getInstance(Context con){
        if(instance==null){
            instance =new IgnoreVersionStore(con);
        }
        return instance;
    }

    public void setIgnoredVersionCode(int versionCode){
        SharedPrefsStore.resetInstance(context).putInt(key, versionCode);
    }

    public int getIgnoredVersionCode(){
        return SharedPrefsStore.resetInstance(context).getInt(key, -1);
    }

}
