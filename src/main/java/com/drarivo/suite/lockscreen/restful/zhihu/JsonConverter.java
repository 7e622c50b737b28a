/*
 * Retrofit converter that reads each response body as text and parses it into an org.json
 * JSONObject. It does this whatever type is requested. It writes request bodies as Gson JSON in a
 * chosen charset. ZhihuRestAdapterFactory installs it with the default charset. I/O and JSON
 * failures while reading become ConversionException, and the response stream is closed in the
 * finally block.
 */
package com.drarivo.suite.lockscreen.restful.zhihu;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import com.garvinex.suite.utils.io.StreamUtils;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class JsonConverter implements Converter {
    /**
     * Used only when encoding request bodies and in their content type; decoding picks its own
     * charset.
     */
    private String charset;

    public JsonConverter(){
        this("UTF-8");
    }

    public JsonConverter(String charset){
        this.charset = charset;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // Decoding falls back to UTF-8 when the response has no MIME type; otherwise the charset
        // comes from parsing the content type.
        String charset = "UTF-8";
        if (body.mimeType() != null) {
            charset = MimeUtil.parseCharset(body.mimeType());
        }

        try {
            String jsonStr = StreamUtils.readToString(body.in(), charset);
            // The result is a JSONObject whatever Type Retrofit requests, so service callbacks
            // must be declared as JSONObject, and a top-level JSON array fails with JSONException.
            JSONObject object = new JSONObject(jsonStr);
            return object;
        } catch (IOException e) {
            throw new ConversionException(e);
        } catch (JsonParseException e) {
            throw new ConversionException(e);
        } catch (JSONException e) {
            throw new ConversionException(e);
        }finally {
            // Runs after success or failure, and a close error is only printed, so it cannot
            // replace the parsed result or the exception thrown above.
            try {
                body.in().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new JsonBody(new Gson().toJson(object).getBytes(charset), charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name surfaces here, on the first request body, rather than in the
            // constructor.
            throw new AssertionError(e);
        }
    }

    /**
     * Holds already-encoded bytes so length is known before writing and writeTo can be called more
     * than once.
     */
    private static class JsonBody implements TypedOutput {
        private final byte[] body;
        private final String contentType;

        JsonBody(byte[] body, String charset) {
            this.body = body;
            this.contentType = "application/json; charset=" + charset;
        }

        @Override
        public String fileName() {
            return null;
        }

        @Override
        public String mimeType() {
            return contentType;
        }

        @Override
        public long length() {
            return body.length;
        }

        @Override
        public void writeTo(OutputStream out) {
            try {
                out.write(body);
            } catch (IOException e) {
                throw sneakyRethrow(e);
            }
        }

        @SuppressWarnings("unchecked") // Intentionally "hiding" a checked exception.
        private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
