/*
 * Static slot shared by all callers; AuthHeaderInterceptor stores the first response it receives
 * here.
 */
package app.server.download;

import okhttp3.Response;

public class ResponseCache {
    public static Response response;
}
