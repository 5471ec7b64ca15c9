/*
 * Rewrites each outgoing request body so that it carries a fixed set of device and app parameters
 * and a client signature. The defaults are collected into one map. For a multipart body, the text
 * and application parts are read back, merged over the defaults and signed, and only the defaults
 * and the signature are appended as new parts. For any other body, the form fields, if any, are
 * merged over the defaults, signed, and the whole map is written out as a new form body. The
 * signature always covers the encoded URL path and the merged map, and is added afterwards under
 * "__clientSign".
 */
package app.livepush;

import android.os.Build;
import android.text.TextUtils;

import app.language.LanguageHelper;
import app.signature.RequestSigner;
import app.signature.SignerConfig;
import app.video.AryaConfigProvider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class SignatureInterceptor implements Interceptor {
    public AryaConfigProvider config;
    public DecimalFormat decimalFormat;

    public SignatureInterceptor(AryaConfigProvider aryaConfigProvider) {
        config = aryaConfigProvider;
        decimalFormat = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
        decimalFormat.setMaximumFractionDigits(6);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = chain.request().newBuilder();
        // HashMap iteration order is unspecified, so the order of the appended fields is not
        // fixed.
        Map<String, Object> params = new HashMap<>();
        params.put("lat", decimalFormat.format(0.0));
        params.put("lon", decimalFormat.format(0.0));
        params.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
        params.put("did", config.getDeviceId());
        params.put("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")");
        params.put("language", LanguageHelper.getLanguage());
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_key", "YOUR_CLIENT_KEY");
        params.put("os", "android");
        params.put("source", String.valueOf(18));
        params.put("platform", "Android_phone");
        params.put("kpn", config.getAppName());
        params.put("kpf", "ANDROID_PHONE");
        // The channel is added only when non-empty, so it is left out of the signature when it is
        // blank.
        if (!TextUtils.isEmpty(config.getChannel())) {
            params.put("kuaishou.open.live_st", config.getChannel());
        }
        if (original.body() instanceof MultipartBody) {
            MultipartBody body = (MultipartBody) original.body();
            // The rebuilt body reuses the original boundary and type and copies every original
            // part, file parts included.
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(((MultipartBody) original.body()).boundary());
            multipartBuilder.setType(body.type());
            for (MultipartBody.Part part : new ArrayList<>(body.parts())) {
                multipartBuilder.addPart(part.headers(), part.body());
            }
            MultipartBody multipartBody = (MultipartBody) original.body();
            Map<String, String> formParams = new HashMap<>();
            int size = multipartBody.size();
            for (int i = 0; i < size; ++i) {
                MultipartBody.Part item = multipartBody.part(i);
                // A part with no content type counts as text; only text and application parts are
                // read into the signed parameters, so binary parts such as images are left out of
                // the signature.
                String typeSubtype = item.body().contentType() == null ? "text" : item.body().contentType().type();
                if ("text".equals(typeSubtype) || "application".equals(typeSubtype)) {
                    if (item.headers() != null) {
                        // The first header is taken to be the disposition line, and the name is
                        // cut from after name=" up to the last character; for example form-data;
                        // name="caption" gives caption.
                        String key = item.headers().get(item.headers().name(0));
                        String name = key.substring(key.indexOf("name=\"") + 6, key.length() - 1);
                        Buffer bodyCopy = new Buffer();
                        // The part body is written into a buffer and decoded as UTF-8; the array
                        // is sized from the part's declared content length.
                        byte[] data = new byte[(int) item.body().contentLength()];
                        item.body().writeTo(bodyCopy);
                        bodyCopy.readFully(data);
                        formParams.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            // Part values replace defaults that have the same key before signing.
            params.putAll(formParams);
            String sign = RequestSigner.sign("POST",
                    chain.request().url().encodedPath(), params, new HashMap<>(),
                    config.getRegion(), SignerConfig.get());
            // The signature is added after signing, so it is not part of what it signs.
            params.put("__clientSign", new String(sign.getBytes(), StandardCharsets.UTF_8));
            if (!params.isEmpty()) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Keys that already exist as parts are skipped, so only the defaults and
                    // __clientSign are added as new form-data parts.
                    if (formParams.containsKey(entry.getKey())) {
                        continue;
                    }
                    multipartBuilder.addFormDataPart(entry.getKey(), (String) entry.getValue());
                }
            }
            builder.method(original.method(), multipartBuilder.build());
        } else {
            // 填充参数
            FormBody.Builder formBuilder = new FormBody.Builder();
            // Only a FormBody contributes fields; any other non-multipart body, or none, is
            // replaced by a form body holding just the defaults and the signature.
            if (original.body() instanceof FormBody) {
                FormBody body = (FormBody) original.body();
                String name;
                String value;
                for (int i = 0; i < body.size(); i++) {
                    name = body.name(i);
                    value = body.value(i);
                    // Either way the form value ends up in params and replaces any default of the
                    // same name; if a name repeats in the form, only its last value is kept.
                    if (params.containsKey(name) && TextUtils.equals(value, (CharSequence) params.get(name))) {
                        params.remove(name);
                    }
                    params.put(name, value);
                }
            }
            // 签名
            String sign = RequestSigner.sign("POST",
                    chain.request().url().encodedPath(), params, new HashMap<>(),
                    config.getRegion(), SignerConfig.get());
            params.put("__clientSign", new String(sign.getBytes(), StandardCharsets.UTF_8));
            // 构造请求内容
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // An entry whose value cannot be added, for example one that is not a String, is
                // printed and left out of the body while the rest are still sent.
                try {
                    formBuilder.add(entry.getKey(), (String) entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The original HTTP method is kept even though the signature is always computed with
            // "POST".
            builder.method(original.method(), formBuilder.build());
        }
        Request request = builder.build();
        return chain.proceed(request);
    }
}
