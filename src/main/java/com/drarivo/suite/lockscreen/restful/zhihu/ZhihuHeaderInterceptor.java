/*
 * Adds a fixed set of client headers to each request from ZhihuRestAdapterFactory's adapter. They
 * are an Authorization header and a User-Agent built from the Android version, device model, build
 * fields and locale. Version, OS, device and uuid headers follow. Any failure while gathering
 * values is printed and swallowed, so a request can still go out carrying only the headers added
 * before the error.
 */
package com.drarivo.suite.lockscreen.restful.zhihu;

import android.os.Build;

import com.garvinex.suite.utils.device.DisplayUtils;

import java.util.Locale;

import retrofit.RequestInterceptor;

final class ZhihuHeaderInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade requestFacade) {
        try{
            String version = DisplayUtils.getAndroidVersion();
            requestFacade.addHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            String deviceName = DisplayUtils.getDeviceModel();

            // The seven %s slots are filled in order; the last joins language and upper-cased
            // country, e.g. en and us give en_US.
            requestFacade.addHeader("User-Agent", String.format("ZhihuApi/1.0.0-beta (Linux; Android %s; %s Build/%s/%s/%s/%s/%s) Google-HTTP-Java-Client/1.20.0 (gzip) Google-HTTP-Java-Client/1.20.0 (gzip)",
                    version, deviceName, Build.BRAND, Build.PRODUCT,
                    SystemPropertyReader.get("ro.build.product"), Build.ID,
                    Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry().toUpperCase()));
            requestFacade.addHeader("x-api-version", "3");
            requestFacade.addHeader("x-app-version", "2.5.3");

            requestFacade.addHeader("x-os", "Android " + version);
            requestFacade.addHeader("x-device", deviceName);
            requestFacade.addHeader("x-uuid", "YOUR_DEVICE_UUID");
            // Packs OS and platform into one query-string-style value, e.g. OS=Android
            // 10&Platform=<model>.
            requestFacade.addHeader("za", "OS=Android " + version + "&Platform=" + deviceName);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }
}
