package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class WallpaperHotContributeFragment$8 implements Callback<JSONObject> {


    final WallpaperHotContributeFragment owner;
    final int page;
    final boolean refresh;

    WallpaperHotContributeFragment$8(WallpaperHotContributeFragment wallpaperhotcontributefragment, int i, boolean flag) {
        super();
        owner = wallpaperhotcontributefragment;
        page = i;
        refresh = flag;
    }

    public void failure(RetrofitError retrofiterror) {
        owner.loading = false;
        owner.handler.post(new ExploreFailedRunnable(this));
    }

    public void success(JSONObject jsondata, Response response) {
        LogUtil.error((new StringBuilder("queryImagesWithHotContribute req succ=")).append(response.getUrl()).toString());

        List<Wallpaper> wallpapers = Wallpaper.parsePictures(owner.getActivity(), owner.getActivity().getResources().getDisplayMetrics(),
                jsondata.optJSONArray("images"), jsondata.optString("base_url"), 1);
        owner.hasMore = jsondata.optBoolean("has_next");
        owner.loading = false;

        if (owner.hasMore) {
            owner.handler.post(new ExploreResetRefreshRunnable(this));
        } else {
            owner.handler.post(new ExploreSetRefreshRunnable(this));
        }

        if (wallpapers != null) {
            if (page == 1) {
                WallpaperDataStore.saveWallpaperList(wallpapers, 1);
            }

            owner.currentPage = page + 1;
            owner.handler.post(new ExploreLoadedRunnable(this, wallpapers));
        } else {
            owner.handler.post(new ExploreEmptyRunnable(this));
        }
    }
}
