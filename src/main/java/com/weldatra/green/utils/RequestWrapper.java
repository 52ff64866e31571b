/*
 * Every public request form funnels into send, which calls onStart, checks the network, builds the
 * JSON body with the token, shows any progress dialog and posts the body through
 * HttpRequestManager. The answer goes through deliver, which asks errorOf for a failure message
 * and otherwise lets parse turn data into the listener's generic type; on the HTTP path onComplete
 * follows only a delivered answer. uploadFile takes a separate path with the token in a header,
 * and reuses errorOf to screen answers. One shared Gson serves all of them.
 */
package com.weldatra.green.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.aspect.net.CheckNetManager;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.dialog.MoonBoxProgressDialog;
import com.weldatra.green.entity.UploadFileResult;
import com.weldatra.http.HttpRequestManager;
import com.weldatra.http.callback.FileRequestCallback;
import com.weldatra.http.callback.RequestCallback;
import com.weldatra.http.none.SuccessNoneBean;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's calls to its backend. Each call POSTs {"serviceCode","version","token","params"} to
 * "<server>/api"; the answer is {"code","message","data"}, code 0 meaning success, when data goes
 * to onResult parsed into the listener's type, otherwise message goes to onFailed.
 * <p>
 * The arguments the callers pass:
 * <ul>
 * <li>needToken: whether the call is made as the logged-in user, sending the stored token
 * (sp_token). The calls made before a login (login, its code, registering, the start's update
 * check) pass false and go without one.</li>
 * <li>tag: the key under which {@link com.weldatra.http.HttpHelper#cancelRequest} cancels the call;
 * the context when none is given.</li>
 * <li>progressText and cancelable (the ShowProgress forms): the progress dialog's text while the
 * call runs, and whether the user may cancel the dialog, which cancels the call.</li>
 * </ul>
 * Without a network onFailed gets {@link #NO_NETWORK} and nothing is sent, except by
 * reqServerNotCheckNet.
 */
public class RequestWrapper {
    public static final String NO_NETWORK = "网络不可用，请检查网络设置";
    /**
     * Reported when an answer is not a JSON object with a numeric code, or when its data does not
     * fit the listener's type.
     */
    private static final String PARSE_FAILED = "数据解析失败";
    private static final Gson GSON = new Gson();

    public static void reqServer(Context context, Map<String, String> params, String code, String version,
                                 boolean needToken, OnResultListener listener) {
        reqServer(context, context, params, code, version, needToken, listener);
    }

    public static void reqServer(Context context, Object tag, Map<String, String> params, String code,
                                 String version, boolean needToken, OnResultListener listener) {
        send(context, tag, params, code, version, needToken, true, null, listener);
    }

    public static void reqServerShowProgress(AppCompatActivity activity, Map<String, String> params, String code,
                                             String version, boolean needToken, String progressText,
                                             boolean cancelable, OnResultListener listener) {
        reqServerShowProgress(activity, activity, params, code, version, needToken, progressText, cancelable, listener);
    }

    public static void reqServerShowProgress(AppCompatActivity activity, Object tag, Map<String, String> params,
                                             String code, String version, boolean needToken, String progressText,
                                             boolean cancelable, OnResultListener listener) {
        // The dialog is only made here; send shows it after the network check, so an offline call
        // never shows it.
        MoonBoxProgressDialog dialog = ProgressDialogUtils.getProgressDialog(activity, progressText, cancelable);
        send(activity, tag, params, code, version, needToken, true, dialog, listener);
    }

    public static void reqServerNotCheckNet(AppCompatActivity activity, Map<String, String> params, String code,
                                            String version, boolean needToken, OnResultListener listener) {
        // The network check is skipped, so an offline call is still handed to HttpRequestManager
        // and its own failure reaches onFailed.
        send(activity, activity, params, code, version, needToken, false, null, listener);
    }

    /**
     * Uploads a file as the logged-in user. onSuccess gets the answer's text, which
     * {@link #parseUploadFileResult} reads; an error answer goes to onFailure with its message.
     */
    public static void uploadFile(Context context, Object tag, String path, final FileRequestCallback callback) {
        final File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !CheckNetManager.getInstance().isNetworkAvailable()) {
            final String message = file == null || !file.isFile() ? "文件不存在" : NO_NETWORK;
            // onStart runs at once, while onFailure and onFinish are posted to the main looper
            // rather than run inside this call.
            callback.onStart();
            postMain(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(message);
                    callback.onFinish();
                }
            });
            return;
        }
        // The token goes in a header here, not in a body; with none stored it is the empty string.
        Map<String, String> headers = Collections.singletonMap("token", token(context, true));
        HttpRequestManager.upload(tag, "/upload", file, headers, new FileRequestCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onProgress(long progress, long total, long id, String name) {
                callback.onProgress(progress, total, id, name);
            }

            @Override
            public void onSuccess(String result) {
                // A transport success can still carry a backend error code, so the text is
                // screened first; text that is not an answer ends in onFailure with PARSE_FAILED.
                String error = errorOf(result);
                if (error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                callback.onFailure(errorInfo);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * Reads the data of an upload's answer (its fileId), or null when the text isn't one.
     */
    public static UploadFileResult parseUploadFileResult(String json) {
        try {
            // Text that is not an object throws and yields null below; a missing data member gives
            // null from fromJson.
            JsonElement data = JsonParser.parseString(json).getAsJsonObject().get("data");
            return GSON.fromJson(data, UploadFileResult.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void send(Context context, Object tag, Map<String, String> params, String code, String version,
                             boolean needToken, boolean checkNet, final MoonBoxProgressDialog dialog,
                             final OnResultListener listener) {
        // onStart always comes first and synchronously, before the network check.
        listener.onStart();
        if (checkNet && !CheckNetManager.getInstance().isNetworkAvailable()) {
            // Posted to the main looper rather than called inline, so onFailed and onComplete
            // never run inside the caller's request call.
            postMain(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(NO_NETWORK);
                    listener.onComplete();
                }
            });
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("serviceCode", code);
        body.addProperty("version", version);
        body.addProperty("token", token(context, needToken));
        // A null map is sent as an empty params object.
        body.add("params", GSON.toJsonTree(params == null ? new HashMap<String, String>() : params));
        // Shown only once the request is about to go out; a null dialog is skipped.
        ProgressDialogUtils.showProgressDialog(dialog);
        final HttpRequestManager.Call call = HttpRequestManager.postJson(tag, "/api", GSON.toJson(body),
                new RequestCallback() {
                    // Set by onSuccess or onFailure, so onComplete follows only one of them; a
                    // finish without either closes the dialog but sends no onComplete.
                    private boolean delivered;

                    @Override
                    public void onSuccess(String answer) {
                        delivered = true;
                        deliver(answer, listener);
                    }

                    @Override
                    public void onFailure(String message) {
                        delivered = true;
                        listener.onFailed(message);
                    }

                    @Override
                    public void onFinish() {
                        ProgressDialogUtils.closeProgressDialog(dialog);
                        if (delivered) {
                            listener.onComplete();
                        }
                    }
                });
        // The cancel listener is attached only now because it needs the call handle returned
        // above.
        if (dialog != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    call.cancel();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static void deliver(String answer, OnResultListener listener) {
        // A non-zero code or an unreadable answer goes to onFailed before any data is parsed.
        String error = errorOf(answer);
        if (error != null) {
            listener.onFailed(error);
            return;
        }
        Object result;
        try {
            JsonElement data = JsonParser.parseString(answer).getAsJsonObject().get("data");
            // getResultType reads the subclass's type argument, e.g. an
            // OnResultListener<List<Foo>> gets a List<Foo> built from data.
            result = parse(data, listener.getResultType());
        } catch (RuntimeException e) {
            listener.onFailed(PARSE_FAILED);
            return;
        }
        // Called outside the try, so an exception thrown by the listener itself is not reported as
        // PARSE_FAILED.
        listener.onResult(result);
    }

    private static Object parse(JsonElement data, Type type) {
        // Missing or null data gives null, except that a SuccessNoneBean listener gets a new
        // instance so its onResult sees a value.
        if (data == null || data.isJsonNull()) {
            return type == SuccessNoneBean.class ? new SuccessNoneBean() : null;
        }
        if (type == String.class) {
            // A String listener gets a primitive's text as is (data 5 gives "5") and an object or
            // array as its JSON text.
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        // Other types, Object included, go to Gson; data that does not fit throws, and deliver
        // turns that into PARSE_FAILED.
        return GSON.fromJson(data, type);
    }

    /**
     * The message of an error answer, null for a success.
     */
    private static String errorOf(String answer) {
        try {
            JsonObject root = JsonParser.parseString(answer).getAsJsonObject();
            // A missing or non-numeric code throws here and is caught below as PARSE_FAILED, as is
            // an answer that is not an object.
            if (root.get("code").getAsInt() == 0) {
                return null;
            }
            JsonElement message = root.get("message");
            // An error without a message gets a generic failure text.
            return message == null || message.isJsonNull() ? "请求失败" : message.getAsString();
        } catch (RuntimeException e) {
            return PARSE_FAILED;
        }
    }

    private static String token(Context context, boolean needToken) {
        // needToken false never reads storage; a null from storage also becomes the empty string.
        String token = needToken ? SpUtils.getString(context, "sp_token") : null;
        return token == null ? "" : token;
    }

    private static void postMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
