/*
 * Performs one queued request for HttpClient.enqueue and reports the outcome to an optional
 * ResponseHandler. Instead of looping, each retry or location follow queues a new task through the
 * client, carrying the remaining count forward.
 */
package app.dispatch;

import android.text.TextUtils;

import java.util.Map;

import network.AnalyticsLogger;

public final class HttpRequestTask implements Runnable {
    public final HttpClient client;
    public final ResponseHandler callback;
    public final Map headers;
    /**
     * Attempt count this task was queued with; reused unchanged when the location is followed.
     */
    public final int maxRetries;
    public final Map params;
    /**
     * Retries still allowed after this task; zero means a failure here is reported as an error.
     */
    public final int retryLimit;
    public final String url;
    public final String body;

    public HttpRequestTask(HttpClient httpClient, String url, Map params, String body, Map headers, ResponseHandler responseHandler, int maxRetries, int retryLimit) {
        this.client = httpClient;
        this.url = url;
        this.params = params;
        this.body = body;
        this.headers = headers;
        this.callback = responseHandler;
        this.maxRetries = maxRetries;
        this.retryLimit = retryLimit;
    }

    @Override
    public final void run() {
        HttpClient httpClient = this.client;
        // Throws a NullPointerException early if no client was given.
        httpClient.getClass();
        Map params = this.params;
        String body = this.body;
        String query = HttpClient.buildQuery(params, body);
        String contentType = !TextUtils.isEmpty(body) && params == null ? "application/json;charset=utf-8" : null;
        Map headers = this.headers;
        ResponseHandler responseHandler = this.callback;
        String url = this.url;
        HttpResult result = AnalyticsLogger.request(url, query, contentType, headers);
        int code = result.code;
        if (code == 200 || code == 204) {
            // With a null handler the successful result is dropped.
            if (responseHandler != null) {
                responseHandler.deliverSuccess(result);
                return;
            }
            return;
        }
        // follow the location of the response once per client
        if (!httpClient.initialized && com.bumptech.glide.f_2.f(code)) {
            httpClient.initialized = true;
            // Passes maxRetries, not retryLimit, so the new task starts with this task's full
            // count.
            httpClient.enqueue(result.location, params, this.body, this.headers, this.maxRetries, this.callback);
            return;
        }
        int retryLimit = this.retryLimit;
        if (retryLimit != 0) {
            // The new task takes retryLimit as its attempts, so the count drops by one per task:
            // attempts 3 gives tasks holding 2, 1, then 0, and the last failure reaches
            // deliverError.
            this.client.enqueue(url, params, this.body, this.headers, retryLimit, this.callback);
        } else if (responseHandler != null) {
            responseHandler.deliverError(result);
        }
    }
}
