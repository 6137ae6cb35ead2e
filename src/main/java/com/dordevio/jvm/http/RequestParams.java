package com.dordevio.jvm.http;

/**
 * The app's request parameters: loopj's RequestParams.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
