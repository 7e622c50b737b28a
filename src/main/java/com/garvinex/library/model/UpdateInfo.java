package com.garvinex.library.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable{

    public String apkUrl;
    public String description;

    public int versionCode;
    //升级类型: 1 强制升级, 2 忽略继续使用, 其他 非强制
    public   UpdateType updateType;/* 软件检查更新类型
                                            FORCE   强制更新
											IGNORE  忽略该版本
											NEXT     下次提醒*/


    public enum UpdateType{
        NEXT,IGNORE,FORCE
    }
}
