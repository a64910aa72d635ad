package com.ab.http;

/**
 * Stand-in for the outside HTTP library's string response listener (no registry serves it).
 * Only the hooks that AbHttpHandler calls through super; each does nothing here.
 */
public class AbStringHttpResponseListener {

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onRetry() {
    }

    public void onProgress(int bytesWritten, int totalSize) {
    }

    public void onSuccess(int statusCode, String content) {
    }

    public void onFailure(int statusCode, String content, Throwable error) {
    }
}
