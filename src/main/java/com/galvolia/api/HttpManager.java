/*
 * Runs HTTP requests through the native layer and routes native callbacks back to the Http object
 * that started them. executeHttp turns the request's options into a flag word and a string array,
 * registers the request under a random id in httpRequests, and calls http_request. The native side
 * then reports through onHttpData (state, progress and body chunks) and onHttpResponse (result and
 * response details). Each ending goes through completeHttp: it sends the final progress if needed,
 * releases the semaphore that waitForHttp blocks on, removes the id and tells the owning queue.
 * Progress reaches the listener directly, or through a main-thread Handler message.
 */
package com.galvolia.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

public final class HttpManager {
    /**
     * Event codes passed by the native side to onHttpData; setHttpState maps them to request
     * states.
     */
    private static final int EVENT_START               =  0;
    private static final int EVENT_RETRY               =  1;
    private static final int EVENT_HEADER              =  2;
    private static final int EVENT_BODY                =  3;
    private static final int EVENT_COMPLETE            =  4;

    /**
     * Request bits ORed into the flag word sent with http_request.
     */
    private static final int FLAG_HEADER_ONLY 		        = 1;

    private static final int FLAG_RESUME 		            = 4;
    private static final int FLAG_RESERVED 		            = 8;

    private static final int FLAG_NO_PERSIST 		        = 0x10;

    private static final int FLAG_CACHE_HEADER 		        = 0x40;
    private static final int FLAG_PUT 		                = 0x80;

    private static final int FLAG_NO_READ_CACHE = 0x100;
    private static final int FLAG_READ_CACHE_FORCED = 0x200;
    private static final int FLAG_NO_UPDATE_CACHE = 0x400;
    private static final int FLAG_UPDATE_CACHE_FORCED = 0x800;

    /**
     * Bit in the flag argument of onHttpResponse that sets respCached.
     */
    private static final int RESP_FLAG_CACHED =            0x10;

    private static final int FLAG_EXTRA 		            = 0x10000;

	// Requests are added from app threads and looked up and removed from native callbacks.
	private static Map<Long, Galvolia.Http> httpRequests = new ConcurrentHashMap<>();
	private static int cacheMaxAge = 60*60*24;
	private static int cacheState = 0;


	private static void setCacheState(int state) {
		cacheState = state;
	}

	/**
	 * Returns false when the native call refuses to start the request. A blocking call returns
	 * waitForHttp's answer; otherwise true only means the request was started.
	 */
	public static boolean executeHttp(Galvolia.Http http, boolean waitForResult) {
		JNIAPI n = Galvolia.getNativeApi();
		// A waitForHttp that came first, as on a queued request, waits on this semaphore.
		Semaphore waiting = http.semaphore;
		http.reset();

		// The handler is built once per Http and reused on later runs of the same object.
		if(http.onMainThread && null == http.handler) {
			http.handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					Galvolia.Http h;

					try {
						h = (Galvolia.Http) msg.obj;
					} catch (Exception e) {
						return;
					}

					// A false answer from the listener marks the request cancelled, so onHttpData
					// drops the chunks that follow.
					if (!h.listener.Galvolia_onHttpProgress(h, msg.arg1, msg.arg2))
						h.cancelled = true;

					super.handleMessage(msg);
				}
			};

		}

		// Each run gets a new random id, and callbacks are matched to the request by that id.
		http.requestId = Galvolia.random();
		http.blocking = waitForResult;
		// Blocking and complete-only callers read the whole body at the end, so the chunks have to
		// be joined rather than replaced.
		if(http.blocking || http.notifyOnCompleteOnly)
			http.concatData = true;
		// Registered before the native call, so callbacks that arrive at once can already find the
		// request.
		httpRequests.put(http.requestId, http);

		long flags = 0;

		if (http.headerOnly)
			flags |= FLAG_HEADER_ONLY;


		if (http.resume)
			flags |= FLAG_RESUME;

		if (http.sendCacheHeader)
			flags |= FLAG_CACHE_HEADER;

		if (!http.persistent)
			flags |= FLAG_NO_PERSIST;

        if (http.extraFlag)
            flags |= FLAG_EXTRA;

        if(http.put)
            flags |= FLAG_PUT;


		// readCache false sets NO_READ_CACHE; true with forced sets READ_CACHE_FORCED; true alone
		// sets neither bit. The update-cache bits below follow the same pattern.
		if (http.readCache) {
		    if (http.readCacheForced)
		        flags |= FLAG_READ_CACHE_FORCED;
		}
		else
		    flags |= FLAG_NO_READ_CACHE;

        if (http.updateCache) {
            if(http.updateCacheForced)
                flags |= FLAG_UPDATE_CACHE_FORCED;
        } else
            flags |= FLAG_NO_UPDATE_CACHE;

		// postBundle is used only when no raw post bytes are set; getBytes uses the platform
		// default charset.
		if(null == http.post && null != http.postBundle)
		    http.post = bundleToQuery(http.postBundle).getBytes();

		// The order of these strings must match what http_request expects.
		String params[] = { http.url, http.proxy, http.contentType, http.cookie, http.caCertificateFile, http.downloadFile,   http.uploadFile,  http.uploadFileField, http.uploadFileOffsetField, http.uploadFileName, http.uploadFileType, http.uploadFileCheckUrl  , http.extraHeaders, http.userAgent, http.referrer, http.origin, http.encoding, http.cacheControl, http.accept};
        http.ts = Galvolia.getTimestamp();
		// Created before the native call, so a reply that completes the request first still
		// releases it for waitForHttp. One that a waiter already holds, and that no earlier run left
		// released, is kept.
		http.semaphore = (null != waiting && 0 == waiting.availablePermits()) ? waiting : new Semaphore(0);
		if (0 != n.http_request(http.requestId, params, http.post, http.bufferSize, flags, http.connectionTimeout,  http.headerTimeout, http.bodyTimeout, http.downloadOffset, http.downloadEnd, http.uploadOffset, http.uploadEnd, http.ims, http.maxRedirects, http.maxRetries)) {
			// On refusal, completeHttp still releases the semaphore and removes the map entry, so
			// a later waitForHttp does not block.
			completeHttp(http);
			return false;
		}

		if(http.blocking)
			return waitForHttp(http);

		return true;
	}

	/**
	 * Blocks until completeHttp releases a permit, and returns true only when the final result is
	 * 0.
	 */
	public static boolean waitForHttp(Galvolia.Http http) {

        if(null == http.semaphore)
            http.semaphore = new Semaphore(0);
        try {
            http.semaphore.acquireUninterruptibly();
        } catch(Exception e) {}

		if(0 == http.result)
			return true;

		return false;
	}

	/**
	 * Order matters: the final notification goes first, then waiters are released, then the id is
	 * dropped, and the queue is told last so it can start its next request.
	 */
	private static void completeHttp(Galvolia.Http http) {
	    if(http.notifyOnCompleteOnly)
            notifyHttpProgress(http);

        if(null != http.semaphore)
            http.semaphore.release();

		httpRequests.remove(http.requestId);

        Galvolia.HttpQueue q = http.queue;
		if(null != q)
			q.onHttpComplete(http);
	}


	/**
	 * Without a queue the request starts at once and does not block; with a queue, the queue's
	 * mode decides.
	 */
	public static boolean enqueueHttp(Galvolia.Http http, Galvolia.HttpQueue q, int mode) {
	    if(null == q)
	        return executeHttp(http, false);
	    return q.queue(http, mode);
    }

    private static boolean enqueueAndWaitHttp(Galvolia.Http http, Galvolia.HttpQueue q, int mode) {
        if(!enqueueHttp(http, q, mode))
            return false;

        return waitForHttp(http);
    }

	/**
	 * Only sets the flag and tells the queue. Later native callbacks see the flag and return -1,
	 * and a second call returns early.
	 */
	public static void cancelHttp(Galvolia.Http http) {
		if(http.cancelled)
			return;

		http.cancelled = true;
		if(null != http.queue)
			http.queue.cancel(http);
	}

	/**
	 * START and RETRY mean upload, HEADER and BODY mean download, COMPLETE means done; any other
	 * code leaves the state unchanged.
	 */
	private static void setHttpState(Galvolia.Http http, int event) {

		switch (event) {
			case EVENT_START:
			case EVENT_RETRY:
				http.state = Galvolia.Http.STATE_UPLOAD;

				break;

			case EVENT_HEADER:
			case EVENT_BODY:
				http.state = Galvolia.Http.STATE_DOWNLOAD;
				break;

			case EVENT_COMPLETE:
				http.state = Galvolia.Http.STATE_DONE;
				break;
		}
	}

	/**
	 * Returns -1 only when a direct listener answers false. The handler path always returns 0,
	 * because the listener answers later on the main thread.
	 */
	private static int notifyHttpProgress(Galvolia.Http http) {

		if(null ==  http.listener)
			return 0;

		if(null == http.handler) {
			boolean rc = http.listener.Galvolia_onHttpProgress(http, http.state, http.progress);
			if(rc == false) http.cancelled = true;
            if(rc) return 0;
			return -1;
		}

		// The message carries the state and progress of this callback, not the fields' later values.
		Message m = http.handler.obtainMessage(0, http.state, http.progress, http);
        try {
            http.handler.sendMessage(m);
        } catch(Exception e) {
        }
		return 0;
	}

	/**
	 * Returns -1 for an unknown or cancelled request. A result of 0 leaves the request open for
	 * data; a non-zero result sets progress to -1, notifies the listener and completes the
	 * request.
	 */
	public static int onHttpResponse(long requestId, int result, int code, long flag, long offset, long totalLen,  String error, String encoding, String disposition, String etag, int duration) {
		Galvolia.Http http = httpRequests.get(requestId);
		if(null == http) {
			return -1;
		}

		if(http.cancelled)
			return -1;

		http.result = result;
		http.respCode = code;
		http.offset = offset;
		http.contentLength = totalLen;
		http.error = error;
        http.respEncoding = encoding;
        http.respDisposition = disposition;
        http.respETag = etag;
        http.contentAge = duration;
        http.respFlag = flag;
        if((http.respFlag & RESP_FLAG_CACHED) > 0)
            http.respCached = true;

        if(result != 0) {
			http.progress = -1;

			// Complete-only requests are notified inside completeHttp, so they get exactly one
			// notification.
			if(!http.notifyOnCompleteOnly)
	            notifyHttpProgress(http);
			completeHttp(http);
		}

		return 0;
	}

	public static int onHttpData(long requestId, int event, int progress, byte[] data) {

		Galvolia.Http http = httpRequests.get(requestId);
		if(null == http) {
			return -1;
		}

		// A cancelled request drops only progress of 0 or more; negative progress still goes on so
		// that the request is completed.
		if(http.cancelled && progress >= 0)
			return -1;

		setHttpState(http, event);

		if ((EVENT_COMPLETE != event) && (progress >= 0)) {
	        http.progress            = progress;
			// Only chunks arriving in STATE_DOWNLOAD (header or body) are stored.
			if(null != data && Galvolia.Http.STATE_DOWNLOAD == http.state) {
                // A first chunk, or any chunk when not joining, replaces the data; otherwise a
                // 100-byte buffer plus a 50-byte chunk becomes one 150-byte array.
                if(null == http.data || !http.concatData) {
                    http.data = data;
                } else {
                    byte[] newBuffer = new byte[http.data.length + data.length];
                    System.arraycopy(http.data, 0, newBuffer, 0, http.data.length);
                    System.arraycopy(data, 0, newBuffer, http.data.length, data.length);
                    http.data = newBuffer;
                }
            }


			int rc = 0;
			if (!http.notifyOnCompleteOnly)
				rc = notifyHttpProgress(http);

			// In STATE_DOWNLOAD, progress 100 means the body is complete.
			if(((Galvolia.Http.STATE_DOWNLOAD == http.state) && 100 == progress) || (0 != http.result) || progress < 0 )
				completeHttp(http);

			// A -1 from a direct listener that answered false is passed back to the native caller.
			return rc;
		} else{
			// error
			http.result = -1;
			http.errorCode = progress;
			http.progress = -1;

			if(null != data) {
                try {
                    // Data sent with this event is read as UTF-8 error text.
                    http.error = new String(data, "UTF-8");
                } catch(Exception e){}
            }

			if(!http.notifyOnCompleteOnly)
				notifyHttpProgress(http);
			completeHttp(http);
			return 0;
		}
	}


	@SuppressWarnings("deprecation")
	public static String urlEncode(String str) {
	    try {
            return URLEncoder.encode(str, "UTF-8");
        } catch(Exception e) {}

	    return null;
	}

	/**
	 * Builds a form query in keySet order. For example, a = "x y" and b = {"1","2"} give
	 * "a=x+y&b[]=1&b[]=2"; values are encoded but keys are not.
	 */
	public static String bundleToQuery(Bundle a) {
	    if(null == a) return "";
	    String params="";
        for (String key : a.keySet()) {
	        Object v = a.get(key);
	        // A key without a value is left out, with no separator of its own.
	        if(null == v) continue;
	        try{
                if(0 != params.length())
                    params += "&";
                if (v instanceof String[]) {
                    final String[] values = (String[]) v;
                    for (int i=0; i<values.length; ++i) {
                        if (i > 0)
                            params += "&";
                        params += key + "[]" + "=" + URLEncoder.encode(values[i].toString(), "UTF-8");
                    }
                } else {
                    params += key + "=" + URLEncoder.encode(v.toString(), "UTF-8");
                }
            }catch(Exception e){}
        }
        return params;
    }

	public static final class HttpRequestInfo {
		String 		url;
		String		proxy;
		String		contentType;
		long     	size;
		long     	timestamp;
		long     	offset;
	}
}
