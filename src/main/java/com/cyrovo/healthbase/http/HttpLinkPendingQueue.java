/*
 * Holds requests in a static first-in first-out queue until sendPendingRequest drains it, sending
 * each request in arrival order. Requests added while the queue is draining are also sent by the
 * same loop.
 */
package com.cyrovo.healthbase.http;

import com.cyrovo.core.THLog;

import java.util.concurrent.ConcurrentLinkedQueue;

public class HttpLinkPendingQueue {

    private static ConcurrentLinkedQueue<PendingRequest> list = new ConcurrentLinkedQueue<PendingRequest>();

    public static void add(PendingRequest pendingHttpRequest) {
        THLog.dd("add a pending request..." + pendingHttpRequest.getURL());
        list.offer(pendingHttpRequest);
    }

    public static void sendPendingRequest() {
        while (!list.isEmpty()) {
            PendingRequest pendingHttpRequest = list.poll();
            pendingHttpRequest.send();
            THLog.dd("pending request has been sent..." + pendingHttpRequest.getURL());
        }
    }

}
