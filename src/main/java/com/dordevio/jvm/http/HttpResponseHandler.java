package com.dordevio.jvm.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The app's response handler: loopj's AsyncHttpResponseHandler.
 */
public class HttpResponseHandler extends AsyncHttpResponseHandler {
}
