/*
 * Every outgoing OkHttp request is first passed through ServerAddress.redirect, then has headers
 * added, and offline state and thrown exceptions come back as locally built 403 JSON responses.
 * intercept builds on the redirected request, calls emptyResponse when offline or on an unknown
 * host, and builds its own 403 for other failures. Real 401 and 5xx responses are returned
 * unchanged, but they also trigger a HEADER_ACTION local broadcast while the app holds a non-empty
 * token. ColoringApp.Companion supplies the token, the device details and the context for every
 * step.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

import logcat.LogPriority;
import logcat.LogcatLogger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Adds auth, device and content headers to each request. Failures become synthetic 403 responses
 * rather than exceptions, and 401, 5xx and some failures send a HEADER_ACTION Intent through the local broadcast manager.
 */
public final class AuthInterceptor implements Interceptor {

    /**
     * Builds a local 403 whose JSON body is {"error":"empty response"} and whose status message
     * carries the request URL, without any network call. Both timestamps come from one clock read,
     * and the received time is set 250 ms before the sent time.
     */
    public final Response emptyResponse(Request request) {
        HashMap hashMap = new HashMap();
        String message = "empty response";
        hashMap.put("error", message);
        long currentTimeMillis = System.currentTimeMillis();
        Response build = new Response.Builder().request(request).code(403).message(Intrinsics.stringPlus("empty response url ", request.url())).protocol(Protocol.HTTP_1_1).body(ResponseBody.create(MediaType.parse("application/json"), new JSONObject(hashMap).toString())).receivedResponseAtMillis(currentTimeMillis - 250).sentRequestAtMillis(currentTimeMillis).build();
        return build;
    }

    /**
     * Returns the server response only when the device is connected and the call succeeds;
     * otherwise it returns a synthetic 403. Headers are built first, then connectivity is checked,
     * then status-code side effects run.
     */
    @Override
    @NotNull
    public Response intercept(@NotNull Chain chain) {
        Response proceed;
        // All later steps and every synthetic response use this redirected request, while the log
        // line below still reads the path from the original chain request.
        Request request = ServerAddress.redirect(chain.request());
        try {
            Request.Builder newBuilder = request.newBuilder();
            String path = request.url().url().getPath();
            // SVG paths get an image Accept header and skip the Authorization branch entirely, so
            // they are sent without a token.
            if (path.endsWith(".svg")) {
                newBuilder.addHeader("Accept", "image/svg+xml");
            } else {
                CharSequence token = ColoringApp.Companion.getToken();
                // A null or empty token only logs an error; the request still goes out, just
                // without Authorization.
                if (token == null || token.length() == 0) {
                    LogcatLogger logger = LogcatLogger.Companion.getLogger();
                    String simpleName = getClass().getSimpleName();
                    LogPriority logPriority = LogPriority.ERROR;
                    if (logger.isLoggable(logPriority)) {
                        logger.log(logPriority, simpleName, " token wa blank or null");
                    }
                } else {
                    LogcatLogger logger2 = LogcatLogger.Companion.getLogger();
                    String simpleName2 = getClass().getSimpleName();
                    LogPriority logPriority2 = LogPriority.ERROR;
                    if (logger2.isLoggable(logPriority2)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("URL ");
                        stringBuilder.append(chain.request().url().url().getPath());
                        stringBuilder.append(" Token - ");
                        stringBuilder.append("***");
                        stringBuilder.append(' ');
                        logger2.log(logPriority2, simpleName2, stringBuilder.toString());
                    }
                    // The header value is the raw string from getToken, with no scheme prefix
                    // added here.
                    newBuilder.addHeader("Authorization", ColoringApp.Companion.getToken());
                }
            }
            // The dev header joins device name, device version and a fixed suffix with slashes;
            // for example name "DeviceX" and version "13" give "DeviceX/13/38".
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(ColoringApp.Companion.getDeviceName());
            stringBuilder2.append("/");
            stringBuilder2.append(ColoringApp.Companion.getDeviceVersion());
            stringBuilder2.append("/38");
            newBuilder.addHeader("dev", stringBuilder2.toString());
            // When offline the chain is never called, so the 403 from emptyResponse falls through
            // the 401 and 5xx checks and sends no broadcast.
            if (NetworkFileUtils.isNetworkConnected(ColoringApp.Companion.getContext())) {
                proceed = chain.proceed(newBuilder.addHeader("Accept", "application/json").removeHeader("Pragma").addHeader("Content-Controls", "application/json").build());
            } else {
                proceed = emptyResponse(request);
            }
            // A 401 with a token present broadcasts TYPE 0 with LOGOUT true; with no token the 401
            // is returned without any broadcast.
            if (proceed.code() == 401) {
                CharSequence token = ColoringApp.Companion.getToken();
                if (token != null && token.length() != 0) {
                    LogcatLogger logger3 = LogcatLogger.Companion.getLogger();
                    String simpleName3 = getClass().getSimpleName();
                    LogPriority logPriority3 = LogPriority.ERROR;
                    if (logger3.isLoggable(logPriority3)) {
                        StringBuilder stringBuilder3 = new StringBuilder();
                        stringBuilder3.append(" responseCode :");
                        stringBuilder3.append(proceed.code());
                        stringBuilder3.append("  msg ");
                        Response networkResponse = proceed.networkResponse();
                        stringBuilder3.append(networkResponse != null ? networkResponse.message() : null);
                        stringBuilder3.append(' ');
                        logger3.log(logPriority3, simpleName3, stringBuilder3.toString());
                    }
                    Intent intent = new Intent("HEADER_ACTION");
                    intent.putExtra("TYPE", 0);
                    intent.putExtra("LOGOUT", true);
                    ColoringApp.ContextProvider provider = ColoringApp.Companion;
                    Context context = provider.getContext();
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
            // The range 500 through 599 is inclusive: 503 sets serverError, while 499 and 600 do
            // not. Since 401 lies outside it, at most one of the two broadcasts fires per
            // response.
            int code = proceed.code();
            boolean serverError = false;
            if (500 <= code && code <= 599) {
                serverError = true;
            }
            if (serverError) {
                CharSequence token = ColoringApp.Companion.getToken();
                if (token != null && token.length() != 0) {
                    LogcatLogger logger4 = LogcatLogger.Companion.getLogger();
                    String simpleName4 = getClass().getSimpleName();
                    LogPriority logPriority4 = LogPriority.ERROR;
                    if (logger4.isLoggable(logPriority4)) {
                        StringBuilder stringBuilder4 = new StringBuilder();
                        stringBuilder4.append(" responseCode :");
                        stringBuilder4.append(proceed.code());
                        stringBuilder4.append("  msg ");
                        Response networkResponse2 = proceed.networkResponse();
                        stringBuilder4.append(networkResponse2 != null ? networkResponse2.message() : null);
                        stringBuilder4.append(' ');
                        logger4.log(logPriority4, simpleName4, stringBuilder4.toString());
                    }
                    Intent intent2 = new Intent("HEADER_ACTION");
                    intent2.putExtra("TYPE", 1);
                    intent2.putExtra("MESSAGE", "Something went wrong");
                    Context context2 = ColoringApp.Companion.getContext();
                    LocalBroadcastManager.getInstance(context2).sendBroadcast(intent2);
                }
            }
            return proceed;
        } catch (UnknownHostException e) {
            Intent intent3 = new Intent("HEADER_ACTION");
            intent3.putExtra("TYPE", 1);
            intent3.putExtra("MESSAGE", "Something went wrong");
            Context context3 = ColoringApp.Companion.getContext();
            LocalBroadcastManager.getInstance(context3).sendBroadcast(intent3);
            return emptyResponse(request);
        } catch (Exception e) {
            e.printStackTrace();
            String str2;
            // Order matters here: SocketTimeoutException and ConnectionShutdownException are
            // IOException subclasses, so they are tested before the IOException branch to get
            // their own messages. Only the timeout case also broadcasts.
            if (e instanceof SocketTimeoutException) {
                Intent intent4 = new Intent("HEADER_ACTION");
                intent4.putExtra("TYPE", 1);
                intent4.putExtra("MESSAGE", "Slow internet connection");
                Context context4 = ColoringApp.Companion.getContext();
                LocalBroadcastManager.getInstance(context4).sendBroadcast(intent4);
                str2 = "Timeout - Please check your internet connection";
            } else if (e instanceof UnknownHostException) {
                str2 = "Unable to make a connection. Please check your internet";
            } else if (e instanceof ConnectionShutdownException) {
                str2 = "Connection shutdown. Please check your internet";
            } else if (e instanceof IOException) {
                str2 = "Server is unreachable, please try again later.";
            } else if (e instanceof IllegalStateException) {
                // getMessage may be null, and String.valueOf then yields the text "null".
                str2 = String.valueOf(e.getMessage());
            } else {
                str2 = String.valueOf(e.getMessage());
            }
            HashMap hashMap = new HashMap();
            hashMap.put("error", str2 + " " + e);
            Response build = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(403).message(str2).body(ResponseBody.create(MediaType.parse("application/json"), new JSONObject(hashMap).toString())).build();
            return build;
        }
    }
}
