package com.drarivo.suite.lockscreen.restful;

import com.drarivo.suite.lockscreen.restful.zhihu.JsonConverter;

import java.lang.reflect.Type;

import org.json.JSONObject;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

/**
 * The app servers' converter: a JSONObject like JsonConverter, taken out of its "data" member when
 * the server wraps it so (the bundled fallbacks are stored as {"data":{...}}).
 */
public class ResponseConverter extends JsonConverter {

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        JSONObject object = (JSONObject) super.fromBody(body, type);
        JSONObject data = object.optJSONObject("data");
        return data != null ? data : object;
    }
}
