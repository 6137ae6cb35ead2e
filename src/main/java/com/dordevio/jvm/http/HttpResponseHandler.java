/*
 * Keeps every handler with a request under way in one static set, adding it whenever a message is
 * posted and removing it once its finish message is handled.
 */
package com.dordevio.jvm.http;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's response handler: loopj's AsyncHttpResponseHandler. loopj's own Handler holds it only weakly, so a request
 * under way keeps it here until its finish message has been handled.
 */
public class HttpResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Synchronized because adds come from loopj's worker threads and removals from the thread that
     * handles messages; a set holds each handler once however many messages it posts.
     */
    private static final Set<HttpResponseHandler> PENDING = Collections.synchronizedSet(new HashSet<HttpResponseHandler>());

    @Override
    protected void sendMessage(Message msg) {
        PENDING.add(this);
        super.sendMessage(msg);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Removal comes after super.handleMessage, so the handler stays held while its finish
        // callback runs.
        if (msg.what == FINISH_MESSAGE) {
            PENDING.remove(this);
        }
    }
}
