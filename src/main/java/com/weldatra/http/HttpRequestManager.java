/*
 * Sends HTTP requests from a fixed pool of four daemon threads and reports back through Handler
 * posts to the main looper. Each public entry point creates a Call, which registers itself in the
 * shared CALLS map under its tag. It then queues a task that opens the connection through that
 * Call, does the transfer, and turns any IOException into a message through failure. The task
 * finishes by calling end, which disconnects and, on the main thread, removes the Call from CALLS
 * before the final callback runs. cancelRequests and Call.cancel set the volatile cancelled flag
 * and disconnect, so later deliveries are dropped, except the onFinish of postJson.
 */
package com.weldatra.http;

import android.os.Handler;
import android.os.Looper;

import com.weldatra.http.callback.FileRequestCallback;
import com.weldatra.http.callback.RequestCallback;
import com.weldatra.http.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the app's requests with HttpURLConnection on a small pool of threads and hands the results
 * to the main thread. Each request is kept under its tag until it ends, so a screen can cancel
 * the requests it started; a cancelled request delivers nothing more.
 */
public class HttpRequestManager {
    /**
     * Applied to both the connect and the read timeout, so each blocking read may wait up to 15
     * seconds, not the whole request.
     */
    private static final int TIMEOUT_MS = 15000;
    /**
     * Chunk size for copy and readText; each copy chunk yields one progress post, so a 20000-byte
     * file read in full chunks posts 8192, 16384 and 20000.
     */
    private static final int BUFFER = 8192;
    /**
     * One counter feeds both pool thread names and Call ids, so Call ids are unique but not
     * consecutive.
     */
    private static final AtomicLong IDS = new AtomicLong();
    /**
     * Maps a tag to its running Calls; every access holds the lock on this map because Calls
     * register on the caller's thread and forget themselves on the main thread.
     */
    private static final Map<Object, List<Call>> CALLS = new HashMap<>();
    /**
     * At most four transfers run at once; the rest wait in the pool's queue, where a cancelled
     * Call still waits its turn and then fails in open.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "http-" + IDS.incrementAndGet());
            // Daemon threads do not keep the process alive while requests are queued or running.
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * Null until set through setBaseUrl; volatile so pool threads see a value written on another
     * thread.
     */
    private static volatile String sBaseUrl;

    static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        // Before setBaseUrl runs, it falls back to the same system property and default that
        // HttpInitializer uses.
        String base = sBaseUrl != null ? sBaseUrl
                : System.getProperty(HttpInitializer.SERVER_PROPERTY, HttpInitializer.DEFAULT_SERVER);
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * A path like "/api" is taken on the base address; a full address is used as it is.
     */
    public static String toUrl(String pathOrUrl) {
        return pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")
                ? pathOrUrl : getBaseUrl() + pathOrUrl;
    }

    /**
     * Cancels every running request made with this tag.
     */
    public static void cancelRequests(Object tag) {
        List<Call> calls;
        // Removes the whole list under the lock, then cancels outside it; each cancel's own forget
        // then finds no entry for the tag and does nothing.
        synchronized (CALLS) {
            calls = CALLS.remove(tag);
        }
        // Null when no request with this tag is running, including a null tag, since Calls with a
        // null tag are never registered.
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    /**
     * POSTs a JSON body and hands back the answer's text.
     */
    public static Call postJson(Object tag, final String path, final String json, final RequestCallback callback) {
        // The Call registers under the tag here, on the caller's thread, so cancelRequests can
        // reach it before the worker starts.
        final Call call = new Call(tag);
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    HttpURLConnection c = call.open(toUrl(path), "POST");
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    byte[] bytes = json.getBytes("UTF-8");
                    // Declares the encoded byte count, not json.length(): {"a":"é"} is 9 chars but
                    // 10 UTF-8 bytes; the body then streams without being buffered.
                    c.setFixedLengthStreamingMode(bytes.length);
                    OutputStream out = c.getOutputStream();
                    out.write(bytes);
                    out.close();
                    // readText checks the status first, so a non-200 answer becomes a
                    // StatusException here.
                    body = readText(c);
                    LogUtils.d("<- " + path + " " + body);
                } catch (IOException e) {
                    // failure returns "cancelled" without logging whenever the Call was cancelled,
                    // whatever the exception.
                    error = call.failure(e);
                }
                final String result = body;
                final String message = error;
                // end disconnects on this worker thread, then on the main thread forgets the Call
                // and runs this Runnable.
                call.end(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread at delivery time, so a cancel that lands
                        // after the transfer finished still suppresses onSuccess and onFailure.
                        if (!call.isCancelled()) {
                            if (message == null) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFailure(message);
                            }
                        }
                        // Outside the cancel check: a postJson callback gets onFinish even after
                        // cancelling, unlike the file requests in endFile.
                        callback.onFinish();
                    }
                });
            }
        });
        return call;
    }

    /**
     * POSTs the file's bytes as they are, with the given headers and the file's name in
     * "X-File-Name"; onSuccess gets the answer's text.
     */
    public static Call upload(Object tag, final String path, final File file, final Map<String, String> headers,
                              final FileRequestCallback callback) {
        final Call call = new Call(tag);
        // Runs synchronously on the caller's thread before the task is queued, so it precedes
        // every other callback.
        callback.onStart();
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    HttpURLConnection c = call.open(toUrl(path), "POST");
                    c.setRequestProperty("Content-Type", "application/octet-stream");
                    // Set before the caller's headers, so an entry named X-File-Name or
                    // Content-Type in the map replaces these.
                    c.setRequestProperty("X-File-Name", file.getName());
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        // A null header value is sent as an empty string.
                        c.setRequestProperty(h.getKey(), h.getValue() == null ? "" : h.getValue());
                    }
                    c.setFixedLengthStreamingMode((int) file.length());
                    OutputStream out = c.getOutputStream();
                    InputStream in = new FileInputStream(file);
                    try {
                        // copy throws once the Call is cancelled between reads; the finally closes
                        // both streams either way.
                        copy(call, in, out, file.length(), file.getName(), callback);
                    } finally {
                        in.close();
                        out.close();
                    }
                    // The answer is read only after the request body is closed, and only a 200
                    // status yields a body.
                    body = readText(c);
                } catch (IOException e) {
                    error = call.failure(e);
                }
                // endFile delivers nothing for a cancelled Call; otherwise onSuccess gets the
                // answer's text, or onFailure gets the message, then onFinish.
                call.endFile(body, error, callback);
            }
        });
        return call;
    }

    /**
     * GETs an address into the target file; onSuccess gets the file's path.
     */
    public static Call download(Object tag, final String url, final File target, final FileRequestCallback callback) {
        final Call call = new Call(tag);
        callback.onStart();
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    HttpURLConnection c = call.open(toUrl(url), "GET");
                    // The status is checked before any directory or file is created, so a non-200
                    // answer leaves the file system untouched.
                    checkStatus(c);
                    File dir = target.getParentFile();
                    // Creates missing parent directories; a target without a parent directory
                    // skips this.
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    InputStream in = c.getInputStream();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        // getContentLength is -1 when the server sends no length, and that -1
                        // reaches onProgress as total.
                        copy(call, in, out, c.getContentLength(), target.getName(), callback);
                    } finally {
                        in.close();
                        out.close();
                    }
                } catch (IOException e) {
                    error = call.failure(e);
                }
                // A download's onSuccess gets the target's path; on error the result is null and
                // only the message is used.
                call.endFile(error == null ? target.getPath() : null, error, callback);
            }
        });
        return call;
    }

    /**
     * Runs on the worker thread and checks the cancel flag after each read, before writing,
     * throwing so the caller goes through failure, which reports "cancelled".
     */
    private static void copy(final Call call, InputStream in, OutputStream out, final long total, final String name,
                             final FileRequestCallback callback) throws IOException {
        byte[] buffer = new byte[BUFFER];
        long done = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (call.isCancelled()) {
                throw new IOException("cancelled");
            }
            out.write(buffer, 0, n);
            done += n;
            // A frozen copy of the running count, since done keeps changing while the post waits.
            final long progress = done;
            // One main-thread post per chunk; call.post drops it if the Call is cancelled by the
            // time it runs.
            call.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(progress, total, call.id, name);
                }
            });
        }
    }

    private static void checkStatus(HttpURLConnection c) throws IOException {
        int status = c.getResponseCode();
        // Only 200 counts as success; for example 201 or 204 fails with the message "HTTP 201" or
        // "HTTP 204".
        if (status != HttpURLConnection.HTTP_OK) {
            throw new StatusException(status);
        }
    }

    private static String readText(HttpURLConnection c) throws IOException {
        checkStatus(c);
        InputStream in = c.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the answer declares.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Carries the status code so failure can put it in the message.
     */
    private static class StatusException extends IOException {
        final int status;

        StatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    /**
     * One running request. Results reach the main thread through {@link #post}, which drops them
     * once the request is cancelled.
     */
    public static final class Call {
        /**
         * Drawn from the shared counter, so no two Calls share an id; passed to onProgress.
         */
        final long id = IDS.incrementAndGet();
        private final Object tag;
        /**
         * Set by cancel and never cleared; read on worker and main threads, hence volatile.
         */
        private volatile boolean cancelled;
        /**
         * Null until open runs; kept so cancel and end can disconnect it from another thread.
         */
        private volatile HttpURLConnection connection;

        Call(Object tag) {
            this.tag = tag;
            // A Call with a null tag is never registered, so only the returned Call itself can
            // cancel it.
            if (tag != null) {
                synchronized (CALLS) {
                    List<Call> calls = CALLS.get(tag);
                    if (calls == null) {
                        calls = new ArrayList<>();
                        CALLS.put(tag, calls);
                    }
                    calls.add(this);
                }
            }
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void cancel() {
            // The flag goes first so queued work and pending posts see it; forget then removes
            // this Call from its tag's list.
            cancelled = true;
            forget();
            HttpURLConnection c = connection;
            if (c != null) {
                // Closes the open connection from this thread; any IOException the worker gets
                // afterwards is reported as "cancelled" by failure.
                c.disconnect();
            }
        }

        HttpURLConnection open(String url, String method) throws IOException {
            // A request cancelled while still queued fails here without connecting.
            if (cancelled) {
                throw new IOException("cancelled");
            }
            LogUtils.d("-> " + method + " " + url);
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setRequestMethod(method);
            // doOutput is true only for POST, the one method here that writes a body.
            c.setDoOutput("POST".equals(method));
            connection = c;
            return c;
        }

        String failure(IOException e) {
            // A cancel wins over the real cause, since disconnecting raises its own exception in
            // the worker.
            if (cancelled) {
                return "cancelled";
            }
            LogUtils.e("request failed: " + e);
            // StatusException is checked first, so status 404 gives "服务器异常(404)"; timeouts and
            // refused connections get their own messages, and any other IOException gets the
            // general one.
            if (e instanceof StatusException) {
                return "服务器异常(" + ((StatusException) e).status + ")";
            }
            if (e instanceof SocketTimeoutException) {
                return "网络请求超时，请稍后重试";
            }
            if (e instanceof ConnectException) {
                return "无法连接服务器，请检查网络";
            }
            return "网络请求失败，请稍后重试";
        }

        void post(final Runnable r) {
            // The cancel flag is read when the Runnable runs on the main thread, not when it is
            // posted.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        r.run();
                    }
                }
            });
        }

        /**
         * Runs the last delivery on the main thread, cancelled or not, and forgets the request.
         */
        void end(final Runnable last) {
            // Disconnects on the worker thread as soon as the transfer is over, success or
            // failure.
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Forgetting just before the last delivery keeps the Call cancellable by tag
                    // until then; after a cancel it was already forgotten, so this does nothing.
                    forget();
                    last.run();
                }
            });
        }

        void endFile(final String result, final String error, final FileRequestCallback callback) {
            end(new Runnable() {
                @Override
                public void run() {
                    // Cancelled file requests get neither a result nor onFinish, even though
                    // onStart already ran.
                    if (cancelled) {
                        return;
                    }
                    if (error == null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailure(error);
                    }
                    callback.onFinish();
                }
            });
        }

        private void forget() {
            if (tag == null) {
                return;
            }
            synchronized (CALLS) {
                List<Call> calls = CALLS.get(tag);
                // remove matches by identity, since Call doesn't override equals; the tag's entry
                // is dropped once its list is empty so finished tags don't stay in the map.
                if (calls != null && calls.remove(this) && calls.isEmpty()) {
                    CALLS.remove(tag);
                }
            }
        }
    }
}
