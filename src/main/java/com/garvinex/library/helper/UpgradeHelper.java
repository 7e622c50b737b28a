/*
 * Asks the update API about the running package and turns the JSON reply into an UpdateInfo
 * through UpdateParser. Both check methods store the parsed version code, description and APK URL
 * in SharedPrefsStore before they notify the caller. The three getters read those stored values
 * back later, with defaults for a check that never succeeded. checkUpgrade reports raw fields or a
 * failure. checkUpgradeWithResult compares the offered version with the installed one and reports
 * a numeric code. A null callback is allowed in both methods and only skips the notification.
 */
package com.garvinex.library.helper;

import android.content.Context;

import com.garvinex.library.model.UpdateInfo;
import com.garvinex.library.network.ApiClient;
import com.garvinex.library.network.UpdateApi;
import com.garvinex.library.parser.UpdateParser;
import com.garvinex.library.storage.IgnoreVersionStore;
import com.garvinex.library.storage.SharedPrefsStore;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpgradeHelper {
    /**
     * A parse result of null counts as a failure, just like a network error, so onFailure covers
     * both cases.
     */
    public static void checkUpgrade(final Context context, final UpgradeCallback callback) {
        ApiClient.getInstance(context).create(UpdateApi.class)
                .fetchUpdate(context.getPackageName(), new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {
                        UpdateInfo updateInfo = UpdateParser.parse(context, jsonObject);

                        if (updateInfo != null) {
                            // The three values are written before the callback, so a caller that
                            // uses the getters from inside onSuccess already sees the new data.
                            SharedPrefsStore.getInstance(context).putInt("last_version", updateInfo.versionCode);
                            SharedPrefsStore.getInstance(context).putString("update_desc", updateInfo.description);
                            SharedPrefsStore.getInstance(context).putString("update_url", updateInfo.apkUrl);

                            if (callback != null) {
                                callback.onSuccess(updateInfo.versionCode, updateInfo.apkUrl, updateInfo.description);
                            }
                        } else if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    public static int getLastVersion(Context context) {
        // Returns 0 until a check has succeeded.
        return SharedPrefsStore.getInstance(context).getInt("last_version", 0);
    }

    public static String getUpdateDesc(Context context) {
        // Returns the empty string until a check has succeeded.
        return SharedPrefsStore.getInstance(context).getString("update_desc", "");
    }

    public static String getUpdateUrl(Context context) {
        // Returns the empty string until a check has succeeded.
        return SharedPrefsStore.getInstance(context).getString("update_url", "");
    }

    /**
     * With ignoreMode false, every successful parse yields 1 when the installed code is lower and
     * 0 otherwise. With ignoreMode true, the result depends on the update type. A network failure
     * yields -1 with a null UpdateInfo. A null parse result produces no callback at all.
     */
    public static void checkUpgradeWithResult(final Context context, final boolean ignoreMode, final UpgradeResultCallback callback) {
        ApiClient.getInstance(context).create(UpdateApi.class)
                .fetchUpdate(context.getPackageName(), new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {
                        UpdateInfo updateInfo = UpdateParser.parse(context, jsonObject);

                        if (updateInfo != null) {
                            SharedPrefsStore.getInstance(context).putInt("last_version", updateInfo.versionCode);
                            SharedPrefsStore.getInstance(context).putString("update_desc", updateInfo.description);
                            SharedPrefsStore.getInstance(context).putString("update_url", updateInfo.apkUrl);

                            // Result codes: 1 = newer version available, 0 = up to date
                            if (ignoreMode) {
                                // FORCE and NEXT never consult the ignored version, so they are
                                // reported even after the user chose to ignore a version.
                                if (updateInfo.updateType == UpdateInfo.UpdateType.FORCE || updateInfo.updateType == UpdateInfo.UpdateType.NEXT) {
                                    if (ApiClient.getAppVersionCode(context) < updateInfo.versionCode) {
                                        if (callback != null) {
                                            callback.onResult(1, updateInfo);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onResult(0, updateInfo);
                                        }
                                    }
                                } else if (updateInfo.updateType == UpdateInfo.UpdateType.IGNORE) {
                                    int currentVersion = ApiClient.getAppVersionCode(context);
                                    int ignoreVersion = IgnoreVersionStore.getInstance(context).getIgnoredVersionCode();
                                    // When the offered versionCode equals the one stored through
                                    // IgnoreVersionStore, no result is delivered. For example,
                                    // with ignored version 12 and offered version 12, nothing is
                                    // sent; with offered version 13 and installed version 11, the
                                    // result is 1.
                                    if (ignoreVersion != updateInfo.versionCode) {
                                        if (currentVersion < updateInfo.versionCode) {
                                            if (callback != null) {
                                                callback.onResult(1, updateInfo);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onResult(0, updateInfo);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (ApiClient.getAppVersionCode(context) < updateInfo.versionCode) {
                                    if (callback != null) {
                                        callback.onResult(1, updateInfo);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onResult(0, updateInfo);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (callback != null) {
                            callback.onResult(-1, null);
                        }
                    }
                });
    }

    /**
     * Gives the raw update fields on success. onFailure is called for transport errors and for
     * unparseable replies.
     */
    public interface UpgradeCallback {
        void onSuccess(int versionCode, String apkUrl, String description);

        void onFailure();
    }

    /**
     * code is 1 when a newer version exists, 0 when the app is up to date, and -1 on a network
     * failure, in which case updateInfo is null.
     */
    public interface UpgradeResultCallback {
        void onResult(int code, UpdateInfo updateInfo);
    }
}
