/*
 * Rewrites every loopj request's URI through toServer just before it is sent, so callers can pass
 * full URLs while the host actually used comes from AppConstants.apiUrl at send time. Leaving
 * apiUrl null or empty sends every URL unchanged.
 */
package com.dordevio.jvm.http;

import android.content.Context;

import com.dordevio.jvm.config.AppConstants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * The app's HTTP client: loopj's AsyncHttpClient, sending each request to AppConstants.apiUrl when it is set.
 */
public class HttpClient extends AsyncHttpClient {

    @Override
    protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
            String contentType, ResponseHandlerInterface responseHandler, Context context) {
        // Only HttpRequestBase exposes setURI; other request types go out unchanged.
        if (uriRequest instanceof HttpRequestBase) {
            ((HttpRequestBase) uriRequest).setURI(java.net.URI.create(toServer(uriRequest.getURI().toString())));
        }
        return super.sendRequest(client, httpContext, uriRequest, contentType, responseHandler, context);
    }

    /**
     * The URL as written when no server is set, else the server plus the URL's path and query.
     */
    public static String toServer(String url) {
        if (AppConstants.apiUrl == null || AppConstants.apiUrl.length() == 0) {
            return url;
        }
        // Spaces are escaped first because URI.create rejects them. Example: with apiUrl S, the
        // URL ".../a b?x=1" becomes S + "/a%20b?x=1".
        java.net.URI uri = java.net.URI.create(url.replace(" ", "%20"));
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        // The given URL's scheme, host, port and fragment are dropped; an apiUrl ending in a slash
        // yields a double slash before the path.
        return AppConstants.apiUrl + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}
