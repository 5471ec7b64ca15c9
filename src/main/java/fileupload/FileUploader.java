/*
 * Uploads one file to a log server in two HTTP steps. First a blocking POST to
 * /rest/log/sdk/file/token must return result 1 and an uploadToken; then an asynchronous multipart
 * POST sends the file and device fields to /rest/log/sdk/file/upload. Each outcome reaches the
 * TransferCallback as onUploadError, onUploadRetry or onUploadSuccess, and startUpload supplies an
 * UploadResultCallback whose retries call startUpload again. The two static OkHttpClient fields
 * are built on first use and then shared by later uploads, while scheme and host come from the
 * Azeroth2 environment and the logger config tag.
 */
package fileupload;

import android.text.TextUtils;
import android.util.Base64;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.upload.FileTransferListener;
import com.kwai.middleware.azeroth.Azeroth2;

import androidx.annotation.NonNull;
import app.logupload.HttpClientFactory;
import app.logger.MyLog;
import app.network.RequestHeaders;
import app.obiwan.ObiwanLogCollector;
import app.obiwan.TaskRecord;
import app.share3.TransferCallback;
import app.util.RetryCounter;
import velvara.params.VelvaraParams;
import logger.UploadInfo;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploader {
    /**
     * Built on the first upload with a 30 second connect and a 500 second write timeout; each
     * upload derives its own client from it to add cookies.
     */
    public static OkHttpClient uploadClient;
    /**
     * Built on the first token request with 5 second connect and write timeouts, then reused.
     */
    public static OkHttpClient tokenClient;


    /**
     * The caller's listener goes in twice, once to the callback's superclass constructor and once
     * as its listener field. retryCounter is carried unchanged into the callback, so retries
     * scheduled by it draw on the same budget.
     */
    public static void startUpload(final UploadInfo info, final String filePath, final String fileExtend, final String system,  final RetryCounter retryCounter , final FileTransferListener listener) {
        UploadResultCallback uploadResultCallback  = new UploadResultCallback(
                listener, filePath, retryCounter, info, fileExtend, system, listener);
        FileUploader.uploadFile(info, filePath, fileExtend, uploadResultCallback);
    }

    public static String getUploadUrl() {
        return new StringBuilder().append(getScheme()).append(getHost())
                .append("/rest/log/sdk/file/upload")
                .toString();
    }

    /** Only the online environment uses https, as for the notifier. */
    public static String getScheme() {
        return Azeroth2.INSTANCE.getEnv().equals("online") ? "https://" : "http://";
    }

    public static String getHost(){
        // A non-empty tag from KwaiLog.config overrides the host, whatever the environment.
        String host = KwaiLog.config.tag;
        if(TextUtils.isEmpty(host)){
            // Throws a NullPointerException if the Velvara parameters singleton has not been set
            // up.
            Objects.requireNonNull(VelvaraParams.SingletonHolder.instance);
            // Without a tag, any environment other than exactly "online" gets the test host.
            host = "test-log.upload.example";
            if(Azeroth2.INSTANCE.getEnv().equals("online")) {
                host = "log-sdk.upload.example";
            }
        }
        return host;
    }

    /**
     * Callers in UploadResultCallback pass UploadInfo.extra as serverLinkIp and the number of
     * retries used as retryCount.
     */
    public static void reportUploadEvent(String event, String taskId, String serverLinkIp, int retryCount){
        HashMap<String, String> params = new HashMap();
        params.put("taskId", taskId);
        params.put("serverLinkIp", serverLinkIp);
        // A negative count leaves retryTimes out of the event entirely.
        if(retryCount >= 0) params.put("retryTimes", String.valueOf(retryCount));
        VelvaraParams.SingletonHolder.instance.getLogger().logEvent("obiwan","",event,params);

    }

    /**
     * Runs the token step on the calling thread, so that thread blocks for up to the token
     * client's timeouts. The upload response then arrives on an OkHttp dispatcher thread.
     */
    public static void uploadFile(
            @NonNull UploadInfo info,
            String filePath,
            String fileExtend,
            TransferCallback listener) {

        File fileToUpload = new File(filePath);
        String token = info.token;
        String did = info.deviceId;
        String sid = info.serviceName;

        // Stays empty on every failure of the token step, which sends the method to the
        // REQUEST_UPLOAD error below instead of uploading.
        String uploadToken = "";
        // request upload token
        if (!TextUtils.isEmpty(token) && TextUtils.isEmpty(sid)) {
            MyLog.errorWithTag("requestUploadToken", "has token but sid empty");
        }
        else{

            // bizType is always sent as "4"; did and token are added only when non-empty.
            FormBody.Builder builder = new FormBody.Builder()
                    .add("sid", sid)
                    .add("fileExtend", fileExtend)
                    .add("bizType", String.valueOf(4));

            if(!TextUtils.isEmpty(did)) {
                builder.add("did", did);
            }
            if(!TextUtils.isEmpty(token)) {
                builder.add("token", token);
            }
            Request tokenRequest = null;
            // Set only after the request and its X-SPECIAL-HOST header are built, so any Throwable
            // while building, such as a bad URL, skips the network call.
            boolean tokenRequestBuilt = false;
            try {
                tokenRequest = new Request.Builder()
                        .url(new StringBuilder().append(getScheme())
                                .append(getHost())
                                .append("/rest/log/sdk/file/token")
                                .toString())
                        .post(builder.build())
                        .build();
                // 添加header
                tokenRequest = RequestHeaders.withHeader(tokenRequest, "X-SPECIAL-HOST", getHost());
                tokenRequestBuilt = true;
            }
            catch (Throwable throwable){
                MyLog.error(throwable);
            }

            if (tokenRequestBuilt) {
                if (tokenClient == null) {
                    tokenClient = HttpClientFactory.createBuilder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                }

                try {
                    // execute is synchronous, so the response is read before this method goes on.
                    Response tokenResponse = tokenClient.newCall(tokenRequest).execute();
                    if (tokenResponse.isSuccessful()) {
                        try {
                            JSONObject tokenJson = new JSONObject(tokenResponse.body().string());
                            // A missing result reads as -1 and a missing uploadToken as an empty
                            // string; both leave uploadToken empty.
                            if (tokenJson.optInt("result", -1) == 1) {
                                uploadToken = tokenJson.optString("uploadToken");
                            }

                        } catch (JSONException e) {
                            MyLog.error(e);
                        }
                    } else {
                        MyLog.errorWithTag("requestUploadToken", new StringBuilder().append("response: ").append(tokenResponse.code()).append(tokenResponse.message()).toString());
                        // Only the failure branch closes the response here; on success,
                        // body().string() consumes and closes it.
                        tokenResponse.close();
                    }
                } catch (IOException e) {
                    // Network errors are only logged here; the empty token then yields the
                    // REQUEST_UPLOAD error.
                    MyLog.error(e);
                }
            }
        }
        // All token failures land here: a token with no sid, a build error, an HTTP error, bad
        // JSON, a result other than 1, or an IOException.
        if (TextUtils.isEmpty(uploadToken)) {
            listener.onUploadError(ErrorCode.REQUEST_UPLOAD.getErrCode(), "error when requestUploadToken.");
            return;
        }

        // 记录上传token
        TaskRecord task = ObiwanLogCollector.StatsHubInstance.INSTANCE.getRecord(info.taskId);
        if(task!=null){
            task.uploadToken = uploadToken;
        }

        // upload
        MultipartBody.Builder formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("sid", info.serviceName)
                .addFormDataPart("sys", info.osVersion)
                .addFormDataPart("mod", info.deviceModel)
                .addFormDataPart("appver", info.appVersionName)
                .addFormDataPart("obiwanSdkVer", String.valueOf(20101))
                .addFormDataPart("taskId", info.taskId)
                .addFormDataPart("uploadToken", uploadToken);

        // The file part is streamed by FileRequestBody, which also gets the callback.
        formBody.addFormDataPart("file", fileToUpload.getName(), new FileRequestBody(MediaType.parse("application/octet-stream"), fileToUpload, listener));
        // token, did, uid and extraInfo are optional parts, sent only when non-empty.
        if (!TextUtils.isEmpty(info.token)) {
            formBody.addFormDataPart("token", info.token);
        }

        if (!TextUtils.isEmpty(info.deviceId)) {
            formBody.addFormDataPart("did", info.deviceId);
        }

        if (!TextUtils.isEmpty(info.userId)) {
            formBody.addFormDataPart("uid", info.userId);
        }

        if (!TextUtils.isEmpty(info.extra)) {
            formBody.addFormDataPart("extraInfo", info.extra);
        }


        MultipartBody requestBody = formBody.build();
        if (requestBody == null) {
            listener.onUploadError(ErrorCode.REQUEST_UPLOAD.getErrCode(), "error when build request.");
            return;
        }
        Request request = null;
        try {
            // Base64 flag 2 is Base64.NO_WRAP, so the MD5 header has no trailing newline.
            // file-type is the extension with a leading dot, so "zip" becomes ".zip".
            Request.Builder requestBuilder = new Request.Builder()
                    .url(getUploadUrl())
                    .post(requestBody)
                    .addHeader("Content-MD5", Base64.encodeToString(DefaultFields.fileMd5(filePath), 2))
                    .addHeader("file-type", new StringBuilder().append(".").append(fileExtend).toString())
                    .addHeader("origin-name", fileToUpload.getName());

            request = requestBuilder.build();
            request = RequestHeaders.withHeader(request, "X-SPECIAL-HOST", getHost());
        } catch (NoSuchAlgorithmException e) {
            MyLog.error(e);
            listener.onUploadError(-23, "error when get file md5");
            return;
        } catch (IOException e) {
            MyLog.error(e);
            listener.onUploadError(-24, "error when get file md5");
            return;
        }

        if (request == null) {
            listener.onUploadError(-25, "error request is null");
            return;
        }

        if (uploadClient == null) {
            uploadClient = HttpClientFactory.createBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(500, TimeUnit.SECONDS)
            .build();
        }
        //带上cookie
        OkHttpClient callClient = uploadClient.newBuilder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    String domain = url.host();
                    String token_sid = info.serviceName;
                    String token_token = info.token;
                    String token_userId = info.userId;
                    String token_did = info.deviceId;

                    ArrayList<Cookie> cookieList = new ArrayList<>();
                    // The token goes in a cookie named after serviceName, so serviceName "svc"
                    // with token "abc" sends svc=abc; userId and did follow under fixed names.
                    if (!TextUtils.isEmpty(token_token)) {
                        cookieList.add(new Cookie.Builder().domain(domain).name(token_sid).value(token_token).build());
                    }

                    if (!TextUtils.isEmpty(token_userId)) {
                        cookieList.add(new Cookie.Builder().domain(domain).name("userId").value(token_userId).build());
                    }
                    if (!TextUtils.isEmpty(token_did)) {
                        cookieList.add(new Cookie.Builder().domain(domain).name("did").value(token_did).build());
                    }

                    return cookieList;
                }
            })
            .build();

        // uploadToken is reassigned above, so it is not effectively final; the anonymous Callback
        // needs this final copy to capture it.
        final String uploadTokenCopy = uploadToken;
        callClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.error(e);
                if (listener != null) {
                    listener.onUploadRetry();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the status check, and also for error statuses;
                // string() closes it.
                String respString = response.body().string();
                MyLog.log(1, "", "file upload response ----->" + respString, (Throwable)null);
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonData = new JSONObject(respString);
                        if (listener != null) {
                            int res = jsonData.optInt("result");
                            // Only result 1 is success, as for the token request. Any other
                            // result, a missing one (read as 0) included, is an error.
                            if (res != 1) {
                                String msg = jsonData.optString("error_msg");
                                listener.onUploadError(ErrorCode.RESPONSE_RESULT_ERROR.getErrCode(), new StringBuilder().append(res).append(":").append(msg).toString());
                            } else {
                                listener.onUploadSuccess(uploadTokenCopy);
                            }
                        }
                    } catch (JSONException e) {
                        // A 2xx body that is not JSON is reported as BAD_RESPONSE, not retried.
                        MyLog.error(e);
                        if (listener != null) {
                            listener.onUploadError(ErrorCode.BAD_RESPONSE.getErrCode(), ErrorCode.BAD_RESPONSE.getErrMsg());
                        }
                    }
                } else {
                    // Every non-2xx status, 401 included, goes to onUploadRetry.
                    if (response.code() == 401) {
                        if (listener != null) {
                            listener.onUploadRetry();
                        }
                    } else if (listener != null) {
                        listener.onUploadRetry();
                    }
                }
            }

        });
    }

}
