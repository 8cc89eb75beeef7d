/*
 * Exposes a native messaging, file-transfer and calling engine (JNIAPI) to Android apps as one
 * static facade. Outbound calls such as sendMessage, sendFile and call convert MessageParams into
 * JNIAPI.JniMessageParams and forward them to nativeApi. Inbound native callbacks (on_message,
 * on_file, on_status, on_call and others) pack their data into Bundles and post them to
 * callbackHandler, which rebuilds MessageParams and passes them to weakly held listener sets or to
 * the listener of one ReadDbSession. init must run first because it creates nativeApi, fileCache,
 * profileManager and groupManager and lays out the folder tree; setDatabase and start come after
 * it. A file send runs sendFile, sendFileMessage, startFileTransfer, the FileTransferHandler,
 * updateFileTransferProgress and callbackHandler, which calls sendFileMessage again once the
 * upload reaches 100.
 */
package com.galvolia.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

/**
 * Only one object of this class is ever made, through getInstance. It receives process lifecycle
 * events from ProcessLifecycleOwner, network changes from NetworkStateReceiver and crash logs from
 * CrashLogger; everything else is reached through static members.
 */
@SuppressWarnings("unused")
public final class Galvolia implements LifecycleObserver, NetworkStateReceiver.NetworkListener, CrashLogger.CrashLogListener {

    public final static String TAG = "Galvolia";

    /**
     * Set by init to the native timestamp at start-up and returned by getStartTimestamp.
     */
    private static long apiStartTimestamp = 0;
    /**
     * Updated by both create_bundle overloads whenever a bundle is built for a realtime message,
     * so it holds the timestamp of the latest realtime event.
     */
    private static long lastMessageTimestamp = 0;
    /**
     * Cached start of the current local day in milliseconds; daysElapsed recomputes it when it is
     * zero or once the clock has passed the next midnight.
     */
    private static long dayStartTimestamp = 0;
    private static long lastDayCheck = 0;

    /**
     * Default upload endpoint. setUploadUrl replaces it together with uploadAuthToken, and
     * getUploadAuthToken tests this URL to decide which token to return.
     */
    private static String uploadUrl = "https://storage.galvolia.com/api/api.php";
    private static String uploadAuthToken = "";
    /**
     * Filled from the substatus of on_status when the status is STATUS_ONLINE; it stays 0 until
     * the first online report.
     */
    private static long accessTokenValidity = 0;

    /**
     * Returns null until init has created the encryption helper around nativeApi.
     */
    public static GalvoliaEndToEndEncryption e2ee() {
        return endToEndEncryption;
    }

    /*************************************************************************************/
    /************************** Listeners ***********************************************/
    /*************************************************************************************/

    public interface MessageListener {
        /**
         * callbackHandler ignores the returned boolean, so every registered listener receives each
         * message whatever an earlier listener returned.
         */
        boolean Galvolia_onMessage(MessageParams params, byte[] data);
        void Galvolia_onMessageStatus(MessageParams params);
        void Galvolia_onLocation(MessageParams params, Location location);
        void Galvolia_onFile(MessageParams params, FileInfo file);
        void Galvolia_onActivity(MessageParams params, int activity);
    }

    /**
     * Called from ReadDbSession.onSync on the main looper; a count of 0 means the session has
     * nothing more to sync.
     */
    public interface SyncListener {
        void Galvolia_onSync(int count);
    }

    public interface PresenceListener {
        void onJoin();
        void onLeave();
        void onTyping();
    }

    /**
     * FileInfo holds this listener weakly, and notifyFileTransferProgress calls it while
     * synchronized on the listener, so calls to one listener never overlap; the returned value is
     * ignored.
     */
    public interface FileTransferListener {
        boolean Galvolia_onFileTransferProgress(FileInfo f);
    }

    /**
     * Only one handler is active at a time: DefaultFileTransferHandler at first, replaced by
     * addListener and cleared by removeListener or disableFileTransfer. When a start returns
     * false, startFileTransfer drops the FileInfo from fileCache and puts it back to STATUS_IDLE.
     */
    public interface FileTransferHandler {
        boolean Galvolia_onStartFileTransfer(FileInfo fileInfo);
        boolean Galvolia_onStopFileTransfer(FileInfo fileInfo);
    }

    /**
     * A single slot set by addListener. sendMessage calls it with flag 0 before sending, and
     * on_message calls it for incoming realtime messages that are neither outbox nor call entries;
     * returning false drops the message and the caller returns 0.
     */
    public interface MessageFilter {
        boolean Galvolia_onMessageFilter(MessageParams params, int flag, byte[] data);
    }

    /**
     * Receives every WHAT_CONNECTION status except 12, which callbackHandler shows as a toast
     * instead.
     */
    public interface ConnectionListener {
        void Galvolia_onConnectionStatus(int status);
    }

    public interface ErrorListener {
        boolean Galvolia_onError(long flag, long value, int op);
    }

    /**
     * For each call event callbackHandler copies the listener set into an array and calls exactly
     * one of these three methods on every listener, picked by status and FLAG_CALL_EXTENDED.
     */
    public interface CallListener {
        boolean Galvolia_onCall(long peerid, long callid, GalvoliaProfile profile, int flags);
        boolean Galvolia_onCallStatus(long peerid, long callid, int status, long flags, long info, long resolution, String sdp);
        void Galvolia_onCallServer(int type, String url, String username, String password);
    }

    /**
     * on_conf_participant and on_conf_call post Runnables to callbackHandler, so both methods run
     * on that handler's looper thread.
     */
    public interface ConfListener {
        void Galvolia_onConfParitcipant(long uid, long sid, String address, String name, long role, long flags);
        void Galvolia_onConfCall(long uid, long sid, int op, long source, long resolution, int fps, long bw, long mflags, String sdp, String mid, int mline);
    }

    /**
     * A single slot set by addListener; setForegroundContext forwards each foreground change to
     * Galvolia_onForeground with the context and screen id it was given.
     */
    public interface UIHelperListner {
        void Galvolia_onShowProfile(Context context, GalvoliaProfile profile);
        void Galvolia_onDeleteProfile(Context context, GalvoliaProfile profile, Handler handler);

        void Galvolia_onForeground(Context context, int screenId, boolean foreground);
        int Galvolia_onGetMenuResourceId(Context context, int screenId, MessageParams params, Menu menu);
        boolean Galvolia_onMenuItemSelected(Context context, int screenId, MessageParams params, int itemid);

        boolean Galvolia_onShowLocation(Context context, MessageParams params);
    }

    public interface Cleanable {
        boolean clean();
    }

    /**
     * The set is handed to GroupManager by init; createGroup also registers its own listener with
     * GroupManager and passes the id that comes back to the native group_set call.
     */
    public interface GroupListener {
        void Galvolia_onGroupCreated(GalvoliaProfile profile);
        void Galvolia_onGroupJoined(GalvoliaProfile profile);
        void Galvolia_onGroupLeft(GalvoliaProfile profile);
        void Galvolia_onGroupSettings(GalvoliaProfile profile, GalvoliaGroupProfile.GroupSettings settings, GalvoliaGroupProfile.MemberPermissions memberPermissions, GalvoliaGroupProfile.GroupPin pins[]);
        void Galvolia_onGroupMembers(GalvoliaProfile gp, GalvoliaGroupProfile.Member members[]);
        void Galvolia_onGroupMembersJoined(GalvoliaProfile gp, GalvoliaGroupProfile.Member members[]);
        void Galvolia_onGroupMembersRemoved(GalvoliaProfile gp, GalvoliaGroupProfile.Member members[]);
        void Galvolia_onGroupError(GalvoliaProfile gp, long op);
    }

    /**
     * The set is handed to ProfileManager by init, which delivers the updates; this class only
     * adds and removes entries.
     */
    public interface ProfileListener {
        void Galvolia_onProfileUpdated(GalvoliaProfile profile);
        boolean Galvolia_onGetProfile(GalvoliaProfile profile);
    }

    /**
     * Handed to ProfileManager together with the profile listeners when init creates it.
     */
    public interface EndToEndEncryptionListener {
        void Galvolia_onEndToEndEncryption(GalvoliaProfile user, int status);
    }

    /**
     * Notified by onMoveToForeground and onMoveToBackground, but only after start has been called.
     */
    public interface AppStateListener {
        void Galvolia_onForeground(boolean isForeground);
    }

    public interface RestartListener {
        void Galvolia_onRestart();
    }

    /**
     * initCrashHandler stores a single listener; onCrashLogsCompleted hands it the text of the
     * last crash log that onCrashLogs received.
     */
    public interface CrashListener {
        void Galvolia_onCrash(String data);
    }

    /******** End listeners */


    /********** Files, events and messages */

    public static class FileInfo {
        /**
         * A FileInfo tracks one file transfer: mode says upload or download, status and progress
         * follow it, and transferred is set once it has completed. Instances come from fileCache
         * through getFileInstance, from decodeFileMessage, or from the app for sendFile; filePath
         * is kept relative to basePath when the file lives under it.
         */
        public static final int MODE_DOWNLOAD = 0;
        public static final int MODE_UPLOAD = 1;

        public int mode;
        public Object other;

        public static final int STATUS_IDLE = 0;
        public static final int STATUS_INPROGRESS = 1;
        public static final int STATUS_RETRYLATER = 2;
        public static final int STATUS_FAILED = 3;
        /**
         * startFileTransfer sets STATUS_INPROGRESS and stopFileTransfer sets STATUS_RETRYLATER,
         * which updateFileTransferProgress never overwrites, so a stopped transfer stays stopped;
         * callbackHandler returns the status to STATUS_IDLE once the file is complete.
         */
        protected int status = STATUS_IDLE;

        public static final int TYPE_AUTO = 0;
        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_VIDEO = 2;
        public static final int TYPE_AUDIO = 3;
        public static final int TYPE_LOCATION = 4;
        public static final int TYPE_PROFILEIMAGE = 5;
        public static final int TYPE_PROFILETHUMBNAIL = 6;
        public static final int TYPE_OTHER = 10;
        /**
         * sendFile resolves TYPE_AUTO with FileTypeDetector, and turns images, videos or
         * unresolved types into TYPE_OTHER when no thumbnail could be made for them.
         */
        public int type = TYPE_AUTO;

        public static final int SOURCE_MESSAGE = 0;
        public static final int SOURCE_PROFILE = 1;
        public static final int SOURCE_PROFILETN = 2;
        public static final int SOURCE_USERPROFILELIST = 3;
        /**
         * Only SOURCE_MESSAGE transfers update their message on completion and can be scanned into
         * the gallery; for any other source callbackHandler just notifies the transfer listener.
         */
        public int source = SOURCE_MESSAGE;

        /**
         * For downloads, startFileTransfer compares this with the length of a file already on
         * disk, and equal lengths count as a finished download.
         */
        public int size = 0;//file size

        /**
         * sendFile falls back to 1280 px when maxDimension is 0 and to 300 KB when maxSize is 0.
         */
        private static final int DEFAULT_MAX_DIMENSION = 1280;
        private static final int MAX_UNSCALED_FILE_SIZE = 300 * 1024; // 300 KB

        /**
         * sendFile raises a non-zero value below thumbnailSize up to thumbnailSize, so with
         * thumbnailSize 300 a request for 100 becomes 300.
         */
        public int maxDimension = 0;  // maximum width/height
        /**
         * An image that sendFile scaled down is re-encoded only when the original file is at least
         * this large; smaller originals are copied unchanged.
         */
        public int maxSize = 0; // in bytes

        /**
         * lastProgress keeps the last positive progress passed to the listener, since
         * notifyFileTransferProgress does not record zero.
         */
        protected int progress = 0;
        protected int lastProgress = 0;

        private String url = null; // final URL in case of upload or URL to download from.
        /**
         * Relative values resolve against basePath in getPath; startFileTransfer fills this for a
         * download that has no local path yet.
         */
        protected String filePath = null; // absolute path to a file or relative to base
        public String mimeType = null;
        public String launchUrl = null;
        public boolean userInteraction = false;

        /**
         * Once true, updateFileTransferProgress ignores further progress for this FileInfo and
         * callbackHandler does not repeat the completion steps.
         */
        private boolean transferred = false;
        /**
         * sendFile sets this when the image it sends already sits under basePath outside the Temp
         * folder; mayExit returns it.
         */
        private boolean mayExistOnServer = false;

        public long mid = 0;

        public boolean secure = true;
        private byte[] thumbnailSend = null; // compressed thumbnail
        private byte[] thumbnailView = null;
        public Bitmap image = null; // thumbnail
        public String title = null; // title
        public String message = null; // additional information

        /**
         * -180 * 4 is -720, outside any valid latitude or longitude, so no real coordinate can
         * equal the default.
         */
        public float lat = -180 * 4;
        public float lon = -180 * 4;

        /**
         * These weak references keep the caller's objects collectable; each getter returns null
         * once its object is gone or when it was never set.
         */
        private WeakReference<Object> callbackObject = null; // optional, reference to any object

        private WeakReference<Object> fileTransferObject = null; // optional, reference to any object

        private WeakReference<FileTransferListener> mListener = null; // optional, listener for transfer progress

        protected String key = null;
        /**
         * Set by sendFile; sendFileMessage returns -1 while it is null.
         */
        protected MessageParams params = null;

        /**
         * Cache filled by getPath. Code that changes filePath must clear it, as startFileTransfer
         * does, or getPath keeps returning the old location.
         */
        private String absFilePath = null;

        /**
         * When true, an upload first asks fileCache for a URL stored for the same path and reuses
         * it instead of uploading the file again.
         */
        private boolean enableCache = true;
        /**
         * Marks an upload that was satisfied from fileCache, so updateFileTransferProgress does
         * not store its path and URL a second time.
         */
        private boolean cachedTransfer = false;

        public void setCache(boolean enable) {
            enableCache = enable;
        }

        public void setData(Object cbdata) {
            callbackObject = new WeakReference<Object>(cbdata);
        }

        public Object getData() {
            if (null == callbackObject) return null;
            return callbackObject.get();
        }

        public void setFileTransferContext(Object cbdata) {
            fileTransferObject = new WeakReference<Object>(cbdata);
        }

        public Object getFileTransferContext() {
            if (null == fileTransferObject) return null;
            return fileTransferObject.get();
        }

        public FileTransferListener getListener() {
            if (null == mListener) return null;
            return mListener.get();
        }

        public void setListener(FileTransferListener listener) {
            mListener = new WeakReference<FileTransferListener>(listener);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Example: with basePath "/data/x/files/Galvolia/" and filePath "Images/a.jpg" the result
         * is "/data/x/files/Galvolia/Images/a.jpg", while a filePath starting with "/" after
         * trimming is used as it is. The result is cached in absFilePath; a null filePath returns
         * null and caches nothing.
         */
        public String getPath() {

            if (null != absFilePath)
                return absFilePath;

            if (null == filePath) {
                return filePath;
            }

            if (filePath.trim().startsWith("/")) {
                absFilePath = filePath;
            } else {
                absFilePath = basePath + filePath;
            }

            return absFilePath;
        }

        /**
         * Keeps the absolute form and, when it lies under basePath, the relative remainder:
         * "/data/x/files/Galvolia/Sent/IMG-1.jpg" stores filePath "Sent/IMG-1.jpg". A null path
         * throws NullPointerException at startsWith.
         */
        public void setPath(String path) {
            absFilePath = path;
            filePath = path;

            if(path.startsWith(basePath)) {
                filePath = absFilePath.substring(basePath.length());

            }
        }

        public int getProgress() {
            return progress;
        }

        public int getStatus() {
            return status;
        }

        public long getId() {
            return mid;
        }

        public MessageParams getParams() {
            return params;
        }

        public boolean isTransferred() {
            return transferred;
        }

        /**
         * Returns mayExistOnServer, which only sendFile sets.
         */
        public boolean mayExit() {
            return mayExistOnServer;
        }
    };


    /**
     * A location record: callbackHandler builds one per WHAT_LOCATION event, and
     * updateLocationImage fills image from a map download, using downloadInProgress to avoid
     * starting a second download for the same object.
     */
    public static class Location {
        public long mid = 0;
        public double lon = 0;
        public double lat = 0;
        public Bitmap image = null; // thumbnail
        private String url = null;
        public String message = null;
        public String title = null;
        public boolean update = false;

        private boolean downloadInProgress = false;
        private WeakReference<Object> callbackObject = null; // optional, reference to any object
        /**
         * Passed to get_mapimage_url together with the coordinates, thumbnailSize and title.
         */
        public int zoom = 16;

        public void setData(Object cbdata) {
            callbackObject = new WeakReference<Object>(cbdata);
        }

        public Object getData() {
            if (null == callbackObject) return null;
            return callbackObject.get();
        }
    };

    /**
     * A plain message holder; its optional callback object is held weakly, so getData returns null
     * once that object has been collected.
     */
    public static class GalvoliaMessage {
        public int type = -1;
        public int status = -1;
        public long mid = -1;
        public byte[] data = null;
        public String title = null;
        public String message = null;
        public FileInfo file = null;
        public Location location = null;
        public Profile sender = null;
        public long ts = 0;

        private WeakReference<Object> callbackObject = null;
        public void setData(Object data) {
            callbackObject = new WeakReference<Object>(data);
        }

        public Object getData() {
            if (null == callbackObject) return null;
            return callbackObject.get();
        }
    }

    public static final class MessageData {
        public int type = -1;
        public int status = -1;
        public long mid = -1;
        public byte[] data = null;
        public String title = null;
        public String message = null;
        public String url = null;
        public String mimeType = null;
        public String launchUrl = null;
        public byte[] thumbnail = null; // thumbnail
        public double lat = -400; // negative = not set
        public double lon = -400;
        public int channel = -1;
        public int origin = -1;
        public long ts = 0;
        public Profile sender = null;

        private WeakReference<Object> callbackObject = null;
        private void setData(Object data) {
            callbackObject = new WeakReference<Object>(data);
        }

        private Object getData() {
            if (null == callbackObject) return null;
            return callbackObject.get();
        }
    }

    /**
     * Describes one message, either for sending or as delivered by callbackHandler. The
     * constructors that take a peer or group id call setParams, which looks profiles up through
     * profileManager, so they need init to have run; the no-argument constructor does no lookup.
     */
    public static class MessageParams {
        public MessageParams() {

        }

        public MessageParams(long groupid, long flags) {
            setParams(null, groupid, flags, ORIGIN_REALTIME);
        }

        public MessageParams(String peer, long flags) {
            setParams(peer, 0, flags, ORIGIN_REALTIME);
        }

        public MessageParams(String peer, long groupid, long flag, int origin) {
            setParams(peer, groupid, flag, origin);
        }

        public long mid = 0;
        public long refid = 0;
        public long groupid = 0;
        public long ts = 0;
        protected int channel = 0;
        public int type = 0;
        /**
         * -1 means no expiry was given; setExpiry stores whatever value it gets.
         */
        protected int expiry = -1;
        /**
         * FLAG_DEFAULT is 0x3, delivery and read receipts both on.
         */
        public long flag = FLAG_DEFAULT; // Flag as defined above 

        public int userFlags = 0; // Application defined flags for this message
        /**
         * Filled only by callbackHandler from the bundle; isMessageStatusInProgress tests bit
         * STATUS_FLAG_INPROGRESS (1) of it.
         */
        private long statusFlags = 0;

        public int duration = 0;

        protected int status = 0; // message status as defined below
        public int origin = 0; // Origin of the message

        public String peer = null;
        protected String encKey = null;

        public GalvoliaProfile profile = null;

        public GalvoliaProfile groupProfile = null;

        protected long agesent = 0;
        protected long agerecv = 0;
        protected long ageread = 0;

        protected long threadid = 0;
        protected long userdata = 0;
        protected long sensitivity = 0;

        public void setType(int type) {this.type = type;}
        public int getType() {return type;}

        public void setExpiry(int expiry) {this.expiry = expiry;}
        public int getExpiry() {return expiry;}

        public void setStatus(int status) {this.status = status;}
        public int getStatus() {return status;}

        // expiry after the message has been sent
        public void setAge(int seconds) { agesent = seconds; }
        // expiry after the message has been delivered to the recipient
        public void setAgeAfterDelivered(int seconds) { agerecv = seconds; }
        // expiry after the message has been read by the recipient
        public void setAgeAfterRead(int seconds) { ageread = seconds; }

        /**
         * The three ages are kept exactly as the setters above stored them and are copied
         * unchanged into the JNI params by toJniParams.
         */
        public long getAge() { return agesent; }
        public long getAgeAfterDelivered() { return agerecv; }
        public long getAgeAfterRead() { return ageread; }

        public void setUserData(long data) { userdata = data; }
        public long getUserData() { return userdata; }

        // threadid is any long value shared between users to identify a thread... 0 threadid indicates message without threads
        public void setThreadId(long tid) { threadid = tid; }
        public long getThreadId() { return threadid; }


        public void setSensitivity(int sens) { sensitivity = sens; }
        public long getSensitivity() {return sensitivity;}

        public void setInReplyTo(long messageid) {refid = messageid;}
        public long getInReplyTo() {return refid;}

        /**
         * Only received-new, received-read, deleted and wiped count as incoming; every call status
         * and MSGSTATUS_CUSTOM fall outside it.
         */
        public boolean isIncoming() {
            if(MSGSTATUS_RECEIVEDREAD == status || MSGSTATUS_RECEIVEDNEW == status || MSGSTATUS_DELETED == status || MSGSTATUS_WIPED == status)
                return true;
            return false;
        }

        public boolean isRead() {
            if(MSGSTATUS_RECEIVEDREAD == status)
                return true;
            return false;
        }

        public boolean isUnread() {
            if(MSGSTATUS_RECEIVEDNEW == status)
                return true;
            return false;
        }

        /**
         * True when FLAG_DELETED is set in flag or the status is deleted or wiped; the flag is bit
         * 57, below the sign bit, so the masked value is never negative.
         */
        public boolean isDeleted() {
            if((flag & FLAG_DELETED) <= 0 && MSGSTATUS_DELETED != status && MSGSTATUS_WIPED != status) {
                return false;
            }

            return true;
        }

        /**
         * These bit tests use > 0, which works because each flag lies below bit 63 and the masked
         * long therefore cannot be negative.
         */
        public boolean isModified() {
            return (flag & FLAG_MODIFIED) > 0;
        }

        public boolean isForwarded() {
            return (flag & FLAG_FORWARDED) > 0;
        }

        public boolean isEndToEndEncrypted() {
            return (flag & FLAG_END_TO_END) > 0;
        }

        public boolean isPresence() {return (flag & FLAG_PRESENCE) > 0;}

        public boolean isSavedMessage() {
            return MSGSTATUS_CUSTOM == status;
        }

        public boolean isMissedCall() {
            return MSGSTATUS_CALLMISSED == status;
        }

        public boolean isIncomingCall() {
            return MSGSTATUS_CALLINCOMING == status;
        }

        public boolean isOutgoingCall() {
            return MSGSTATUS_CALLOUTGOING == status;
        }

        public boolean isCall() {
            if(MSGSTATUS_CALLMISSED == status || MSGSTATUS_CALLINCOMING == status || MSGSTATUS_CALLOUTGOING == status)
                return true;

            return false;
        }

        /**
         * Bit 0 of type separates the two call kinds: a call entry with type 1 or 3 counts as
         * video, one with 0 or 2 as voice, and non-call entries are neither.
         */
        public boolean isVideoCall() {
            return isCall() && (getType() & 1) > 0;
        }

        public boolean isVoiceCall() {
            return isCall() && (getType() & 1) == 0;
        }

        public boolean isPstnCall () {
            return false;
        }

        /**
         * Anything that is not a call, a saved message or an incoming message counts as outgoing,
         * so outbox, sent, delivered, read and every failure status such as MSGSTATUS_FAIL (0x80)
         * return true.
         */
        public boolean isOutgoing() {

            if(isCall())
                return false;

            if(isSavedMessage())
                return false;

            if(isIncoming())
                return false;

            return true;
        }

        public boolean isLastMessage() {
            return (flag & Galvolia.FLAG_LASTMESSAGE) > 0;
        }

        public boolean isDbMessage() {
            if(ORIGIN_DBMESSAGE == origin)
                return true;
            return false;
        }

        public boolean isDbSummaryMessage() {
            if(ORIGIN_DBSUMMARY == origin)
                return true;
            return false;
        }

        public boolean isRealtimeMessage() {
            if(ORIGIN_REALTIME == origin)
                return true;
            return false;
        }

        public boolean isPendingMessage() {
            if(ORIGIN_DBPENDING == origin)
                return true;
            return false;
        }


        /**
         * Ids, timestamp and profiles are reset first, so reused params never keep the profile of
         * an earlier peer. Filter params stop before any lookup and keep null profiles; an empty
         * peer with a group id takes the self profile as profile. Only realtime params refresh a
         * profile, and the group profile takes precedence over the peer's.
         */
        protected void setParams(String peer, long groupid, long flag, int origin) {
            this.flag = flag;
            this.groupid = groupid;
            this.peer = peer;
            this.origin = origin;
            ts = 0;
            mid = 0;
            encKey = null;
            profile = null;
            groupProfile = null;

            if(ORIGIN_FILTER == origin)
                return;

            if(TextUtils.isEmpty(peer) && 0 == groupid)
                return;

            if (TextUtils.isEmpty(peer)) {
                profile = getSelfProfile();
            }
            else {
                profile = getProfile(peer);
            }

            if (groupid > 0) {
                groupProfile = getProfile(groupid);
            }

            if(ORIGIN_REALTIME != origin)
                return;

            if(groupProfile != null) {
                profileManager.updateProfile(groupProfile, false);
                return;
            }

            if(profile != null) {
                profileManager.updateProfile(profile, false);
            }
        }

        /**
         * Group ids decide first: if either side has one, both must be equal, so params for group
         * 5 never match a call with group 0. Otherwise peers are compared ignoring case, and a
         * null on either side gives false.
         */
        public boolean compare(String peer, long groupid) {
            if(this.groupid > 0 || groupid > 0) {
                return this.groupid == groupid;
            }

            if(this.peer == null || peer == null)
                return false;

            return this.peer.equalsIgnoreCase(peer);
        }

        public boolean compare(MessageParams params) {
            if(null == params) return false;
            return compare(params.peer, params.groupid);
        }

        /**
         * Goes through setParams with FLAG_DEFAULT and ORIGIN_REALTIME, so flags set earlier are
         * lost and mid and ts are cleared; setGroup behaves the same way.
         */
        public void setPeer(String peer) {
            setParams(peer, 0, FLAG_DEFAULT, ORIGIN_REALTIME);
        }

        public void setGroup(long groupid) {
            setParams(null, groupid, FLAG_DEFAULT, ORIGIN_REALTIME);
        }

        /**
         * Replaces the whole long flag with the int given; a non-negative int leaves bits 31 to 63
         * clear, so high flags such as FLAG_SAVECUSTOM cannot be set through this method.
         */
        public void setFlag(int flags) {
            flag = flags;
        }

        /**
         * Bit 0x80 is shared by every status from MSGSTATUS_FAIL upwards: MSGSTATUS_BLOCKED (0x88)
         * gives 0x88 & 0x80 = 0x80, and so do MSGSTATUS_GROUPPAUSED (0x90) and MSGSTATUS_NOTMEMBER
         * (0x91), so all of them count as failed.
         */
        public boolean isMessageStatusFailed() {
            return (status & MSGSTATUS_FAIL) > 0;
        }

        public boolean isMessageStatusInProgress() {
            return (statusFlags & STATUS_FLAG_INPROGRESS) > 0;
        }

        private static final int STATUS_FLAG_INPROGRESS = 1;
        private static final int STATUS_FLAG_HISTORY = 2;

        /**
         * Sets or clears only the given bits, leaving the others as they are, unlike setFlag which
         * overwrites the whole value.
         */
        private void enableFlag(long _flag, boolean on) {
            if(on) {
                this.flag |= _flag;
            } else {
                this.flag &= ~_flag;
            }
        }

        public void enablePresence(boolean on) {enableFlag(Galvolia.FLAG_PRESENCE, on); }

        public void enableReadReceipt(boolean on) { enableFlag(FLAG_READRECEIPT, on); }
        public void enableDeliveryReceipt(boolean on) { enableFlag(FLAG_DELIVERYRECEIPT, on); }

        public void enableModify(boolean on) { enableFlag(Galvolia.FLAG_MODIFIED, on); }
        public void enableBroadcast(boolean on) {enableFlag(Galvolia.FLAG_BROADCAST, on); }
    };

    /* status: Message status */
    public static final int MSGSTATUS_OUTBOX = 0;

    public static final int MSGSTATUS_SENT = 0x1;

    public static final int MSGSTATUS_DELIVERED = 0x2;

    public static final int MSGSTATUS_READ = 0x3;

    /* Message has been received */
    public static final int MSGSTATUS_RECEIVEDNEW = 0x12;

    /* Message has received and marked as read */
    public static final int MSGSTATUS_RECEIVEDREAD = 0x13;
    /**
     * MSGSTATUS_CUSTOM marks a saved message for isSavedMessage and is the status addCustomMessage
     * writes into its params.
     */
    public static final int MSGSTATUS_CUSTOM = 0x20;
    public static final int MSGSTATUS_DELETED = 0x21;
    public static final int MSGSTATUS_WIPED = 0x22;
    public static final int MSGSTATUS_E2E = 0x23;
    
    /**
     * Every status from here up to 0x91 has bit 0x80 set, which is what isMessageStatusFailed
     * tests.
     */
    public static final int MSGSTATUS_FAIL = 0x80;
    public static final int MSGSTATUS_USEROFFLINE = 0x81;
    public static final int MSGSTATUS_INBOXFULL = 0x82;
    public static final int MSGSTATUS_INVALIDDEST = 0x83;
    public static final int MSGSTATUS_EXPIRED = 0x84;
    public static final int MSGSTATUS_BLOCKED = 0x88;

    public static final int MSGSTATUS_CALLMISSED = 0x15;
    public static final int MSGSTATUS_CALLINCOMING = 0x16;
    public static final int MSGSTATUS_CALLOUTGOING = 0x17;


    public static final int MSGSTATUS_GROUPPAUSED = 0x90;
    public static final int MSGSTATUS_NOTMEMBER = 0x91; // not member

    /* Origination source of message */
    /* Message is received from server */
    public static final int ORIGIN_REALTIME = 0;

    /* Message is Read from DB */
    public static final int ORIGIN_DBMESSAGE = 1;

    /* Message is Summary read from DB */
    public static final int ORIGIN_DBSUMMARY = 2;

    /* Message is pending message read from DB */
    public static final int ORIGIN_DBPENDING = 3;

    /* Message is a filter object that can be used for filtering operation*/
    public static final int ORIGIN_FILTER = 4;

    /**
     * on_messagestatus forces this origin onto every status event before bundling it.
     */
    public static final int ORIGIN_MESSAGESTATUS = 5;

    /**
     * Message.what values shared by sendBundleMessage and callbackHandler; a code that
     * handleMessage does not test reaches it without any effect.
     */
    private static final int WHAT_MESSAGE = 0;
    private static final int WHAT_MESSAGE_STATUS = 1;
    private static final int WHAT_CONNECTION = 2;
    private static final int WHAT_CONTACT = 10;
    private static final int WHAT_ACTIVITY = 11;
    private static final int WHAT_GROUP_PERMISSION = 12;
    private static final int WHAT_LOCATION = 13;
    private static final int WHAT_FILE = 14;
    private static final int WHAT_FILE_PROGRESS = 15;
    private static final int WHAT_CALL = 16;
    private static final int WHAT_SYNC = 17;
    private static final int WHAT_GROUP_EVENT = 12;

    public static final int ACTIVITY_NONE = 0;
    public static final int ACTIVITY_ONLINE = 1;
    public static final int ACTIVITY_ONLINERESP = 2;
    public static final int ACTIVITY_TYPING = 3;
    public static final int ACTIVITY_TYPINGCLEARED = 4;
    public static final int ACTIVITY_JOINED = 10;
    public static final int ACTIVITY_LEFT = 11;

    /********** Presence management */

    public static final int PRESENCE_ONLINE = 0x01;

    public static final int PRESENCE_OFFLINE = 0x02;

    public static final int PRESENCE_TYPING = 0x03;
    public static final int PRESENCE_TYPINGCLEARED = 0x04;

    public static final int PRESENCE_JOINED = 10;
    public static final int PRESENCE_LEFT = 11;

    public static final int PRESENCE_RESERVED = 255;


    /*
     * Result codes
     */
    public static final int RESULT_OK = 0;

    /* Generic Error */
    public static final int RESULT_FAIL = 128;

    public static final int RESULT_GENERROR = 129;

    public static final int RESULT_TIMEOUT = 176;
    public static final int RESULT_CONNECTFAIL = 177;
    public static final int RESULT_DISCONNECTED = 178;
    public static final int RESULT_REQINPROGRESS = 179;
    public static final int RESULT_BUFFERFULL = 180;

    public static final int RESULT_NOSUCHUSER = 131;

    public static final int RESULT_BADREQ = 133; // Bad request
    public static final int RESULT_AUTHFAIL = 192; // Authorization failure
    public static final int RESULT_DENIED = 193;

    public static final int RESULT_OVERCAPACITY = 134;
    public static final int RESULT_RETRYLATER = 135;
    public static final int RESULT_INBOXFULL = 132; // Recipient's Inbox is full

    // general status
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_OFFLINE = 2;
    public static final int STATUS_SIGNOUT = 3;
    public static final int STATUS_AUTHFAIL = 4;
    public static final int STATUS_STOPPED = 5;
    public static final int STATUS_CONNECTING = 6;
    public static final int STATUS_CONNECTFAILURE = 7;
    public static final int STATUS_NONETWORK = 8;
    public static final int STATUS_ONPREMISEERROR = 9;
    public static final int STATUS_SUSPENDED = 10;

    public static final int STATUS_MANDUPDATE = 21;
    public static final int STATUS_UPDATE = 20;
    public static final int STATUS_ACTIVITY = -1;
    public static final int STATUS_SHUTDOWN = 22;

    public static final int ONLINEMODE_LOGIN = 1;
    public static final int ONLINEMODE_FOREGROUND = 2;
    public static final int ONLINEMODE_MANUAL = 3;

    /*
     * Connectivity classes passed to the native layer.
     * This is not connectivity class specified by the operating system.
     */

    public static final int CONNECTIVITY_DISCONNECTED = 255;
    /**
     * Shares the value 255 with CONNECTIVITY_DISCONNECTED, so a disconnected state also makes
     * getNetworkConnectivity ask NetworkStateReceiver to recheck.
     */
    private static final int NETWORK_CHECK_PENDING = 255;

    public static final int CONNECTIVITY_UNKNOWN = -1;
    public static final int CONNECTIVITY_WIFI = 0;

    public static final int CONNECTIVITY_2G = 1;
    public static final int CONNECTIVITY_3G = 2;
    public static final int CONNECTIVITY_4G = 3;


    public static final int DBTABLE_MESSAGES = 1;
    public static final int DBTABLE_PROFILES = 2;
    public static final int DBTABLE_KEYS = 4;
    public static final int DBTABLE_ALL = 7;


    /* Key value table */

    private static final String KEY_PREFIX = "app_";

    /**
     * 86,400,000 ms; the int product stays well below the int limit before it is widened to long.
     */
    private static final long DAY_MILLIS = 86400 * 1000;


    /**
     * Carried by a file message while its file has not been transferred; sendFileMessage clears it
     * from the params and sets FLAG_FILETRANSFERRED once the upload is done.
     */
    protected static final long FLAG_FILE_PENDING = 0x1000000000000000L;

    public static final long FLAG_FILETRANSFERRED = 0x400000000000000L;
    public static final long FLAG_FILEFAILED = 0x800000000000000L; // no further transfers
    public static final long FLAG_SAVECUSTOM = 0x100000000000000L;
    private static final long FLAG_DELETED = 0x200000000000000L;
    private static final long FLAG_PRESENCE = 0x08L;
    public static final long FLAG_TRANSIENT = 0x4L;

    public static final long FLAG_READRECEIPT = 0x2L;

    public static final long FLAG_DELIVERYRECEIPT = 0x1L;
    private static final long FLAG_FORWARDED = 0x40L;

    private static final long FLAG_END_TO_END = 0x80L;

    /**
     * Bit 19 is 0x80000 and FLAG_MODIFIED below is bit 18, 0x40000.
     */
    public static final long FLAG_BROADCAST = (1L << 19);

    private static final long FLAG_MODIFIED = (1L << 18);

    public static final long FLAG_DEFAULT = (FLAG_DELIVERYRECEIPT | FLAG_READRECEIPT); // By default: READ RECEIPT and DELIVERY RECEIPT is turned on

    public static final long FLAG_LASTMESSAGE = 0x800000L; // this is the last message of the thread
    public static final long FLAG_EORS = 0x4000000L;

    /**
     * Image send thumbnails are 200 px, quality 30 and blurred with radius 8; view thumbnails use
     * thumbnailSize, quality 50 and no blur.
     */
    private static final int THUMBNAIL_SEND_SIZE = 200;
    private static final int THUMBNAIL_QUALITY=50;
    private static final int SEND_THUMBNAIL_QUALITY=30;
    private static final int THUMBNAIL_BLUR_RADIUS = 8;


    /********************* Public Constants  ******************/

    public final static int CALLFLAG_AUDIO = 0x01;
    public final static int CALLFLAG_VIDEO = 0x02;
    public final static int CALLFLAG_STARTCALL = 0x04;

    public final static int CALLFLAG_MISSED = 0x1000;
    public final static int CALLFLAG_CALLWAITING = 0x08;
    public final static int CALLFLAG_WIFI = 0x10;

    public final static int CALLFLAG_SLOWNETWORK = 0x20;



    /**
     * Bit 30, 0x40000000; callbackHandler uses it to tell an extended incoming status from a new
     * incoming call.
     */
    private static final int FLAG_CALL_EXTENDED = (1 << 30);
    public static final int CALLSTATUS_NONE = 0x00;

    public static final int CALLSTATUS_INCOMING = 0x01;

    public static final int CALLSTATUS_INPROGRESS = 0x02;

    public static final int CALLSTATUS_RINGING = 0x03;

    public static final int CALLSTATUS_ANSWER = 0x05;
    public static final int CALLSTATUS_UPDATE = 0x06;
    public static final int CALLSTATUS_DTMF = 0x07;
    public static final int CALLSTATUS_SDP = 0x08;

    public static final int CALLSTATUS_MUTE = 0x09;
    public static final int CALLSTATUS_UNMUTE = 0x0A;
    public static final int CALLSTATUS_HOLD = 0x0B;
    public static final int CALLSTATUS_UNHOLD = 0x0C;

    public static final int CALLSTATUS_PUBLISH = 0x0D;
    public static final int CALLSTATUS_COMPLETE = 0x40;
    public static final int CALLSTATUS_CANCEL = 0x41;

    /* Call Failure related */
    public static final int CALLSTATUS_NOANSWER = 0x42; 
    public static final int CALLSTATUS_BUSY = 0x43;
    public static final int CALLSTATUS_UNREACHABLE = 0x44;
    public static final int CALLSTATUS_OFFLINE = 0x45;
    public static final int CALLSTATUS_INVALIDDEST = 0x46;
    public static final int CALLSTATUS_INVALIDSTATE = 0x47;
    public static final int CALLSTATUS_NOCALLS = 0x48;
    public static final int CALLSTATUS_NOVIDEOCALLS = 0x49;
    public static final int CALLSTATUS_NOTALLOWED = 0x4A;
    public static final int CALLSTATUS_BLOCKED = 0x4B;
    public static final int CALLSTATUS_DURATIONEXCEEDED = 0x4C;

    public static final int CALLSTATUS_NONTRINGMEDEST = 82;
    public static final int CALLSTATUS_NOCREDITS = 81;
    public static final int CALLSTATUS_AUTHFAIL = 80;
    public static final int CALLSTATUS_INCOMPATIBLE = 83;
    public static final int CALLSTATUS_SERVER = 58;
    public static final int CALLSTATUS_BADCALLID = 84;


    public static final int CALLSTATUS_ECHO = 36;
    public static final int CALLSTATUS_INFO = 35;
    public static final int CALLSTATUS_CHANNELUP = 48;
    public static final int CALLSTATUS_QUALITY = 49;
    public static final int CALLSTATUS_RECONNECTING = 50;
    public static final int CALLSTATUS_PING = 33;

    public static final int CALLSTATUS_ERROR = 0x60;
    public static final int CALLSTATUS_HWERROR = 0x61;
    public static final int CALLSTATUS_NETWORKERROR = 0x62;
    public static final int CALLSTATUS_NETWORKBLOCKED = 0x63;

    public static final int CALLSTATUS_REDIRECT = 37;

    public static final int CALLSTATUS_CONNECTED = 48;

    public static final int RETRACT_MODIFY = 0x01;
    public static final int RETRACT_WIPE = 0x02;
    public static final int RETRACT_DELETE = 0x04;

    public static final int RETRACT_DELUNREAD = 0x10;
    public static final int RETRACT_DELREAD = 0x20;
    public static final int RETRACT_DELMEDIA = 0x40;
    public static final int RETRACT_DELTHREAD = 0x80;
    public static final int RETRACT_DELCONTACT = 0x1000;

    public static final int RETRACT_DELALL = 0x100;

    public static final int GROUP_KNOWNSUBSCRIBERS = 3;
    public static final int GROUP_SUBSCRIBERS = 2;
    public static final int GROUP_KNOWNPROVSUBSCRIBERS = 5;
    public static final int GROUP_KNOWNSUBSCRIBERSALL = 7;
    public static final int GROUP_PROVSUBSCRIBERS = 4;
    public static final int GROUP_SUBSCRIBERSALL = 6;
    public static final int GROUP_CONTACTS = 8;
    public static final int GROUP_CONTACTSUBSCRIBERS = 9;
    public static final int GROUP_SUBSCRIBED = 10;
    public static final int GROUP_PROVSUBSCRIBED = 11;



    public static final int SERVERTYPE_STUN = 0;
    public static final int SERVERTYPE_TURN = 1;

    public static final int CALL_MUTESTATUS_AUDIO = 0x1;
    public static final int CALL_MUTESTATUS_VIDEO = 0x2;
    public static final int CALL_MUTESTATUS_HOLD = 0x4;

    public static final int RESOLUTION_DEFAULT = 0;
    public static final int RESOLUTION_QVGA = 1;
    public static final int RESOLUTION_VGA = 2;
    public static final int RESOLUTION_HD = 3;
    public static final int RESOLUTION_FHD = 4;

    public static final int RESOLUTION_4K = 5;
    /**
     * Aliases: RESOLUTION_1080p equals RESOLUTION_FHD (4) and RESOLUTION_720p equals RESOLUTION_HD
     * (3).
     */
    public static final int RESOLUTION_1080p = 4;
    public static final int RESOLUTION_720p = 3;
    public static final int RESOLUTION_180P = 9;
    public static final int RESOLUTION_QQVGA = 8;

    public static final int RESOLUTION_NHD = 10;


    /********** Private vars ******/
    private static Galvolia instance = null; // singleton per application process

    /**
     * Assigned early in init, so any later init returns false at its first test. Most methods
     * treat null as not initialised, and isReady reports it.
     */
    private static JNIAPI nativeApi = null;
    private static Context appContext = null;

    private static GalvoliaEndToEndEncryption endToEndEncryption = null;

    /**
     * Maps native read-session ids to sessions, held weakly so that a session the app drops is
     * finalized. ReadDbSession writes to it only while holding the Galvolia instance lock; native
     * callbacks read it on their own threads.
     */
    private static ConcurrentHashMap<Long, WeakReference<ReadDbSession>> sessionsByReadId = new ConcurrentHashMap<>();

    /**
     * Written by onNetworkChanged; starts as CONNECTIVITY_UNKNOWN.
     */
    private static int networkConnectivity = CONNECTIVITY_UNKNOWN;

    /**
     * Each set is backed by a WeakHashMap, so registration does not keep a listener alive, and a
     * listener referenced nowhere else stops receiving events once collected. addListener and
     * removeListener are static synchronized and so hold the Galvolia.class lock while changing
     * these sets.
     */
    private static Set<MessageListener> messageListeners = Collections.newSetFromMap(new WeakHashMap<MessageListener, Boolean>());
    private static Set<PresenceListener> presenceListeners = Collections.newSetFromMap(new WeakHashMap<PresenceListener, Boolean>());
    private static Set<ConnectionListener> connectionListeners = Collections.newSetFromMap(new WeakHashMap<ConnectionListener, Boolean>());
    private static Set<EndToEndEncryptionListener> e2eeListeners = Collections.newSetFromMap(new WeakHashMap<EndToEndEncryptionListener, Boolean>());
    private static Set<ProfileListener> profileListeners = Collections.newSetFromMap(new WeakHashMap<ProfileListener, Boolean>()); 
    private static Set<GroupListener> groupListeners = Collections.newSetFromMap(new WeakHashMap<GroupListener, Boolean>());
    private static Set<CallListener> callListeners = Collections.newSetFromMap(new WeakHashMap<CallListener, Boolean>());
    private static Set<ConfListener> confListeners = Collections.newSetFromMap(new WeakHashMap<ConfListener, Boolean>());
    private static Set<AppStateListener> appStateListeners = Collections.newSetFromMap(new WeakHashMap<AppStateListener, Boolean>());

    /**
     * Set to the wall-clock time by setRestartListener; invokeRestartIfNeeded tests it for zero.
     */
    private static long restartTimestamp = 0;
    private static RestartListener restartListener = null;

    private static MessageFilter messageFilter = null;

    private static UIHelperListner uiHelperListener = null;

    /**
     * filesDir plus "/Galvolia/", set by init and passed to the native setup; logs go here until
     * setPath sets logsPath.
     */
    private static String basePathRoot = null;


    /**
     * Ends in "Galvolia/" once setPath has run; FileInfo.getPath, getFilePath and sendFile build
     * every SDK file location from it.
     */
    private static String basePath = null;
    private static String databasePath = null;

    private static String imagesDirName = null;
    private static String videosDirName = null;
    private static String filesDirName = null;
    private static String sentDirName = null;
    private static String tempDirName = null;

    private static String profilesDirName = null;
    private static String profileThumbDirName = null;

    private static String logsPath = null;

    /**
     * Null means file transfer is off; startFileTransfer and stopFileTransfer then return false.
     */
    private static FileTransferHandler fileTransferHandler = new DefaultFileTransferHandler();
    private static boolean fileTransferEnabled = true;

    private static String tempPath = null;

    private static boolean restartPending = false;

    /**
     * Defaults used until init reads the display; setMessageWidthInPercent derives the two others
     * from screenWidth.
     */
    private static int screenWidth = 640;
    private static int messageWidthPixels = 300;
    private static int thumbnailSize = 300;

    private static ProfileManager profileManager = null;
    private static GroupManager groupManager = null;
    private static FileCache fileCache = null;

    private static boolean appInForeground = false;

    /**
     * Points at the session that last enabled read receipts; isReading asks that session.
     */
    private static WeakReference<ReadDbSession> lastReadSession = null;
    private static long lastReadTimestamp = 0;
    private static boolean profileDbReadReady = false;

    private static int foregroundScreenId = -1;
    private static Context foregroundContext = null;

    private static int pendingOps = 0;
    /**
     * Set by setDatabase; once true, setPath refuses to change the folders.
     */
    private static boolean pathSet = false;
    private static boolean galleryScan = false;
    /**
     * Set by setDatabase or disableDatabase; start opens the default database only while it is
     * false, and an empty access token clears it again.
     */
    private static boolean databaseSet = false;
    private static String databaseFile = null;
    /**
     * Blocks a second setAccessToken until an empty token resets it.
     */
    private static boolean accessTokenSet = false;
    private static String accessToken = null;
    private static boolean dbReadReady = false;
    private static boolean profileLookupEnabled = true;
    private static boolean autoSyncContacts = true;
    /**
     * Set by start and cleared by stop; while false, the lifecycle callbacks only record the
     * foreground state.
     */
    private static boolean started = false;
    private static String appName = null;
    private static boolean secureScreen = false;

    private static String crashLogUrl = "https://api.galvolia.com/crashlog.php";
    private static CrashListener crashListener = null;
    /**
     * initCrashHandler installs CrashLogger once; uploadCrashLogs only sends pending reports when
     * this is set.
     */
    private static boolean crashHandlerInstalled = false;
    private static boolean crashLogsUploaded = false;

    /**
     * Background service state for runInBackground: galvoliaService is filled by
     * ServiceConnectionImpl when the bind completes, and stopRunningInBackground unbinds through
     * serviceConnection and clears all of it.
     */
    private static GalvoliaService galvoliaService = null;
    private static Context backgroundContext = null;
    private static boolean runningInBackground = false;
    private static ServiceConnection serviceConnection = null;
    private static String backgroundPackageName = null;
    private static Intent restartIntent = null;

    private NetworkStateReceiver networkStateReceiver = null;
    /**
     * Log text of the last crash passed to onCrashLogs, handed to the CrashListener when the
     * upload completes.
     */
    private String crashLogsText = null;

    public interface HTTPUtilsProgress extends HttpUtils.ProgressListener {
    }

    public interface HttpListener {
        /** Called by the framework on http progress
         * @param http the http instance
         * @param state current state, values defined in Http class
         * @param percent progress in percent
         * */
        boolean Galvolia_onHttpProgress(Http http, int state, int percent);
    }


    /**
     * One HTTP request and its outcome, executed through HttpManager. The caller sets the request
     * fields; the fields from result down are filled before the listener is called.
     */
    public static class Http {
        /**
         * Zero while the request is not running.
         */
        protected long requestId = 0; // valid only when http is active

        public String url = null; // url to download from or upload to
        public String proxy = null;

        public byte[] post = null;
        public Bundle postBundle = null; // post data as key-value pairs
        public String contentType = null;
        public boolean put = false;

        public String cookie = null;
        public String caCertificateFile = null;

        public String downloadFile = null; // set this file to download file
        public String uploadFile = null; // set this file to upload file

        public String uploadFileField = null;
        public String uploadFileOffsetField = null;
        public String uploadFileName = null;
        public String uploadFileType = null;
        public String uploadFileCheckUrl = null;

        public String extraHeaders = null;

        public String userAgent = null;
        public String referrer = null;
        public String origin = null;
        public String encoding = null;

        public String cacheControl = null;
        public String accept = null;

        public int bufferSize = 0;

        public long connectionTimeout = 0; // connection timeout
        public long headerTimeout = 0; // get header timeout
        public long bodyTimeout = 0; // read timeout

        public long downloadOffset = 0;
        public long downloadEnd = 0;
        public long uploadOffset = 0;
        public long uploadEnd = 0;

        public long ims = 0; // if-modified-since
        public int maxRedirects = 0;
        public int maxRetries = 0;

        protected boolean inQueue = false;
        public boolean headerOnly = false;
        public boolean resume = true;
        public boolean extraFlag = false;
        public boolean sendCacheHeader = false;
        public boolean concatData = true;
        public boolean onMainThread = true;
        public boolean notifyOnCompleteOnly = false;
        public boolean persistent = true;
        protected boolean executing = false; // execution in progress

        public boolean readCache = true;
        public boolean readCacheForced = false;
        public boolean updateCache = true;
        public boolean updateCacheForced = false;
        public long ts = 0;
        public HttpListener listener = null;

        // Following are updated before the callback
        public int result = 0;
        public int respCode = 0;
        public int errorCode = 0;
        public String error = null;
        public int state = 0;
        public int progress = 0; // 0-100
        public long contentLength = 0;
        public long offset = 0;

        public long contentAge = 0;
        public long respFlag = 0;
        public String respEncoding = null;
        public String respDisposition = null;
        public String respETag = null;
        public boolean respCached = false;


        protected HttpQueue queue = null; // queue this request is attached to
        protected boolean cancelled = false;

        public byte[] data = null; // downloaded data
        protected boolean dataReady = false;
        protected Semaphore semaphore = null;
        protected boolean blocking = false; // set per call by HttpManager.executeHttp
        protected Handler handler = null;
        public Object other = null;


        public static final int PRIORITY_NORMAL = 0x00;
        public static final int PRIORITY_HIGH = 0x01;
        public static final int PRIORITY_EXECUTE = 0x02;


        public static final int STATE_UPLOAD = 0x00;
        public static final int STATE_DOWNLOAD = 0x01;
        public static final int STATE_DONE = 0x02;

        public static String urlEncode(String data) {
            return HttpManager.urlEncode(data);
        }

        public static String urlEncode(Bundle b) {
            return HttpManager.bundleToQuery(b);
        }

        /**
         * Clears only the response and execution state, so the same object can be run again with
         * its url, post data, headers and options unchanged.
         */
        public void reset() {
            requestId = 0;

            result = 0;
            respCode = 0;
            errorCode = 0;
            error = null;
            state = 0;
            progress = 0;
            contentLength = 0;
            offset = 0;
            respEncoding = null;

            data = null;
            dataReady = false;
            semaphore = null;
            executing = false;
        }

        // following are valid only if result == 0

        public byte[] getData() {
            // A non-zero result hides any data that was received.
            if(0 != result)
                return null;

            return data;
        }

        public String getDataString() {
            if(0 != result || null == data)
                return null;

            // Decodes as UTF-8; on a decoding exception the exception's text is returned instead
            // of null.
            try {
                return new String(data, "UTF-8");
            } catch(Exception e) {
                return e.toString();
            }
        }

        public void cancel() {
            HttpManager.cancelHttp(this);
        }

        public boolean execute() {
            return HttpManager.executeHttp(this, false);
        }

        /**
         * Same path as execute, with the blocking argument set to true.
         */
        public boolean executeAndWait() {
            return HttpManager.executeHttp(this, true);
        }

        public boolean waitToComplete() {
            return HttpManager.waitForHttp(this);
        }

        public boolean queue(HttpQueue queue, int priority) {
            return HttpManager.enqueueHttp(this, queue, priority);
        }
    }

    /**
     * Runs Http requests through a JobQueue: the queue calls Galvolia_onJobExecute to start each
     * request and Galvolia_onJobAbort to cancel one, and onHttpComplete reports a finished request
     * back to it. The no-argument constructor uses 4 connections and size 0.
     */
    public static class HttpQueue implements JobQueue.JobListener<Http> {
        private JobQueue<Http> jobQueue = null;

        public HttpQueue(int connection, int size) {
            init(connection, size);
        }

        public HttpQueue() {
            init(4, 0);
        }

        private void init(int connection, int size) {
            jobQueue = new JobQueue<Http>(connection, size, this);
        }

        @Override
        public boolean Galvolia_onJobExecute(Http http) {
            http.execute();
            return true;
        }

        @Override
        public boolean Galvolia_onJobAbort(Http http) {
            http.cancel();
            return true;
        }

        public boolean queue(Http job, int priority) {
            // The back-reference lets a finished request be reported to this queue through
            // onHttpComplete.
            job.queue = this;
            return jobQueue.addJob(job, priority);
        }

        public boolean queue(Http job) {
            return queue(job, Http.PRIORITY_NORMAL);
        }

        public void cancel(Http job) {
            jobQueue.removeJob(job);
        }

        public void cancelAll(boolean active) {
            jobQueue.clearJobs(active);
        }

        protected final void onHttpComplete(Http job) {
            jobQueue.finishJob(job);
        }


    }

    /**
     * Default connection used by runInBackground when the caller gives none.
     */
    public static final class ServiceConnectionImpl implements ServiceConnection {
        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            // We've bound to GalvoliaService, cast the IBinder and get
            // the service instance
            GalvoliaService.LocalBinder binder = (GalvoliaService.LocalBinder) service;
            galvoliaService = binder.getService();
            // The service receives the shared singleton, so the app and the service use one
            // Galvolia object.
            galvoliaService.setApi(instance);
        }

        @Override
        public final void onServiceDisconnected(ComponentName className) {
            // Unbinds through backgroundContext while a connection is still recorded, then forgets
            // both the connection and the service.
            if(null != serviceConnection)
                backgroundContext.unbindService(serviceConnection);

            serviceConnection = null;
            galvoliaService = null;
        }
    }

    public static class Server {
        public String host;
        public String password;
        public int type;
        public String username;
    }

    /**************************************************************************************************/
    /****************************  profile management **************************************************/
    /**************************************************************************************************/


    public static final int CONTACT_UPDATE  = 0; // update
    public static final int CONTACT_DELETE  = 1; // delete

    public static final class PendingProfile {
        public long id;
        public boolean active;
        public int count;
        public long timestamp;
        public String name;
        public Profile profile;
    }

    public static class UserProfile extends GalvoliaProfile {

    }

    /**
     * Dereferences profileManager directly, so it throws before init.
     */
    public static GalvoliaSelfProfile getSelfProfile() {
        return profileManager.selfProfile;
    }

    public static GalvoliaProfile getProfileIfExists(String peer) {
        return profileManager.lookupProfile(peer, 0);
    }

    public static GalvoliaProfile getProfileIfExists(long gid) {
        return profileManager.lookupProfile(null, gid);
    }

    public static GalvoliaProfile getProfile(String peer) {
        return getProfile(peer, 0);
    }

    public static GalvoliaProfile getProfile(long gid) {
        return getProfile(null, gid);
    }

    public static GalvoliaProfile getProfile(MessageParams params) {
        return getProfile(params.peer, params.groupid);
    }

    /**
     * Returns null before init or when neither a peer nor a group id is given; otherwise
     * profileManager.fetchProfile decides the result.
     */
    public static GalvoliaProfile getProfile(String peer, long groupid) {
        if(null == profileManager) return null;
        if(TextUtils.isEmpty(peer) && 0 == groupid)
            return null;

        return profileManager.fetchProfile(peer, groupid);
    }

    public static boolean isAutoSyncContactsEnabled() {
        return autoSyncContacts;
    }

    public static void enableAutoSyncContacts(boolean enable) {
        // Before init nothing changes, not even autoSyncContacts.
        if(null == nativeApi) return;
        autoSyncContacts = enable;
        nativeApi.enable_autosync_contact(enable?1:0);
    }

    /**
     * syncAndUpdateContacts and syncContacts make the same native call and differ only in its
     * fifth argument, 1 here and 0 there; every boolean is passed as 1 or 0.
     */
    public static void syncAndUpdateContacts(String[] addresses, boolean addContact, boolean subscribe, int visibility, boolean syncNow) {
        nativeApi.add_contacts(addresses, addContact?1:0, subscribe?1:0, visibility, 1, syncNow?1:0);
    }

    public static void syncAndUpdateContact(String address, boolean addContact, boolean subscribe, int visibility, boolean syncNow) {
        String[] contacts = new String[1];
        contacts[0] = address;
        syncAndUpdateContacts(contacts, addContact, subscribe, visibility, syncNow);
    }

    public static void syncContacts(String[] addresses, boolean addContact, boolean subscribe, int visibility, boolean syncNow) {
        nativeApi.add_contacts(addresses, addContact?1:0, subscribe?1:0, visibility, 0, syncNow?1:0);
    }

    public static void syncContact(String address, boolean addContact, boolean subscribe, int visibility, boolean syncNow) {
        String[] contacts = new String[1];
        contacts[0] = address;

        syncContacts(contacts, addContact, subscribe, visibility, syncNow);
    }

    /**
     * Passes no address list, zero options and 1 in the last position, the one the other variants
     * fill from syncNow.
     */
    public static void syncContacts() {
        nativeApi.add_contacts(null, 0, 0, 0, 0, 1);
    }

    public static ConcurrentHashMap<String, GalvoliaProfile> getUserProfiles() {
        return profileManager.userProfiles;
    }

    public static ArrayList<GalvoliaProfile> getSortedUserProfiles() {
        return profileManager.getSortedProfiles();
    }

    public static ArrayList<GalvoliaProfile> getRecentUserProfiles() {
        return profileManager.recentProfiles;
    }

    /**
     * With resetActiveVariable, ProfileManager.resetInactive runs first; hideInactive(true) runs
     * in either case.
     */
    public static void hideInactiveGroupProfiles(boolean resetActiveVariable) {
        if(resetActiveVariable)
            profileManager.resetInactive();

        profileManager.hideInactive(true);
    }

    public static boolean createGroup(GalvoliaGroupProfile.GroupSettings gp, GroupListener listener) {
        // The id registered for the listener is passed as the first argument of group_set. A null
        // settings object is replaced by defaults, and the method returns true whatever the native
        // call does.
        long id = groupManager.registerListener(listener);

        if(null == gp)
            gp = new GalvoliaGroupProfile.GroupSettings();

        // Packs the call flags and the video resolution into one long for the native call.
        long callFlags = GroupManager.packCallFlags(gp.callFlags, gp.videoResolution);

        // flags will get set after group creation
        nativeApi.group_set(id, 0, gp.flags, callFlags, gp.callDuration, gp.name);

        return true;
    }

    public static boolean createGroup(String name, long flags, GroupListener listener) {
        GalvoliaGroupProfile.GroupSettings gp = new GalvoliaGroupProfile.GroupSettings();
        gp.name = name;
        gp.flags = flags;

        return createGroup(gp, listener);
    }

    public static int cancel(int type, long id) {
        return nativeApi.cancel(type, id);
    }

    /**
     Starts galvolia services. If no database has been set, the default database is used.

     @return -1 if galvolia service is already started, otherwise the result of the native start
     */
    public static int start() {

        // A second start returns -1 without touching native state. Without setDatabase or
        // disableDatabase the default database is opened first; started is set before the native
        // start, and native is told foreground only when the app is in the foreground and the
        // device is not idle.
        if(started)
            return -1;

        if(!databaseSet)
            setDatabase(null, 0);

        started = true;

        nativeApi.foreground(isAppInForeground() && !DeviceUtils.isDeviceIdle(appContext)?1: 0);

        return nativeApi.start();
    }


    /**
     Stops galvolia services.

     @param shutdown if true, STATUS_SHUTDOWN is reported to connection listeners
     @return the result of the native stop
     */
    public static int stop(boolean shutdown) {
        // started is cleared before the native stop, so the lifecycle callbacks stop reconnecting;
        // with shutdown, on_status posts STATUS_SHUTDOWN to the connection listeners.
        started = false;
        int r = nativeApi.stop();

        if(shutdown)
            on_status(STATUS_SHUTDOWN, 0, 0 , null);

        return r;
    }

    private static boolean reconnectNetwork(int foreground) {
        if(null == nativeApi)
            return false;

        // An idle device always reconnects as background, whatever foreground value the caller
        // passed.
        foreground = DeviceUtils.isDeviceIdle(appContext)?0: foreground;

        nativeApi.reconnect(foreground);

        return true;
    }

    /**
     Returns true if an account is suspended
     @return true if an account is suspended, false otherwise

     */
    public static boolean isAccountSuspended() {
        if(null == nativeApi)
            return false;

        return nativeApi.is_suspended() > 0;
    }


    /**
     Returns true if a paid account is set on this device

     @return true if a paid account is set on this device, false otherwise
     */
    public static boolean isAccountPaid() {
        if(null == nativeApi)
            return false;

        return nativeApi.is_account_paid() > 0;
    }

    /**
     Returns current account's Uid
     @return  current account's Uid
     */
    public static long getUid() {
        if(null == nativeApi)
            return 0;

        return nativeApi.get_uid(null);
    }

    public static String getAddress() {
        if(null == nativeApi) {
            return null;
        }

        return nativeApi.get_address();
    }

    /**
     Sets the application name.

     @param name name
     */
    public static void setAppName(String name) {
        appName = name;
    }

    /**
     Returns the application name set by setAppName, otherwise the one known to the native layer.

     @return application name
     */
    public static String getAppName() {

        // A name set with setAppName wins; without one, the result is "" before init and the
        // native app name after it.
        if(!TextUtils.isEmpty(appName))
            return appName;

        if(null == nativeApi)
            return "";

        return nativeApi.get_appname();
    }

    public static long random() {
        if(null == nativeApi)
            return 0;

        return nativeApi.random();

    }

    /**
     Returns message width in pixels for UI to render.

     @return message width in pixels for UI to render
     */
    public static int getMessageWidthInPixel() {
        return messageWidthPixels;
    }

    public static boolean setMessageWidthInPercent(int width) {
        // Accepts 30 to 95 percent and leaves everything unchanged otherwise. Example: screenWidth
        // 1080 at 75 gives 810 px messages, with thumbnailSize capped at 400; screenWidth 640 at
        // 50 sets both to 320.
        if(width > 95 || width < 30)
            return false;

        messageWidthPixels = ((screenWidth * width) / 100);
        thumbnailSize = messageWidthPixels;

        if(messageWidthPixels > 400) {
            thumbnailSize = 400;
        }

        return true;
    }


    /** Returns the message filter set via addListener, or null if none is set.
     *
     * @return current instance of message filter.
     */
    public static MessageFilter getMessageFilter() {
        return messageFilter;
    }

    /** Returns the UI helper set via addListener, or null if none is set.
     *
     * @return current instance of UI helper
     *
     */
    public static UIHelperListner getUIHelperListner() {
        return uiHelperListener;
    }

    /************** Start of Helper functions *********/
    public static void  launchLocation(Context context, Location lc) {
        FileUtils.openLocation(context, lc);
    }

    public static void launchFile(Context context, String path) {
        FileUtils.openFile(context, path);
    }

    public static Uri uriFromFile(Context context, String path) {
        return FileUtils.fileUri(context, path);
    }


    /************** End of Helper functions *********/

    private static boolean runAsync(Runnable r) {
        // Starts a new, unpooled thread for each call and always returns true.
        Thread thread = new Thread(r);
        thread.start();
        return true;
    }

    public static String fetch_deprecated(String url, Bundle postBundle, String filePath, String formfieldname, int retries) {
        // An empty filePath fetches the URL, otherwise the file is uploaded as form field
        // formfieldname; any exception leaves the result null.
        String result = null;
        try {
            if(TextUtils.isEmpty(filePath)) {
                result = HttpUtils.fetch(url, postBundle);
            }
            else
            {
                result = HttpUtils.upload(null, filePath, url, postBundle, formfieldname, null);
            }
        }catch (Exception e) {

        }

        return result;
    }

    public static void download_deprecated(final Object cbdata, final String url, final String filename, final int retries, final HttpUtils.ProgressListener listener) {
        // Runs on its own thread through runAsync; exceptions thrown there are swallowed, so the
        // call itself never reports failure.
        runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtils.download(cbdata, url, filename, retries, listener);
                } catch(Exception e) {

                }
            }
        });
    }

    public static void upload_deprecated(final Object cbdata, final String filepath, final String url, final Bundle postbundle, final String formfieldname, final int retries, final HttpUtils.ProgressListener listener) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtils.upload(cbdata, filepath, url, postbundle, formfieldname, listener);
                } catch(Exception e) {

                }
            }
        });
    }

    /*********** Key value functionality *********/
    public static boolean setKey(String key, String value) {
        // App keys are stored with the "app_" prefix, so "theme" becomes "app_theme" and can never
        // equal the unprefixed keys this class uses itself, such as "crashsign". Success means the
        // native call returned 0.
        if(0 == nativeApi.access_key(KEY_PREFIX + key, value, 1))
            return true;
        else
            return false;
    }

    public static String readKey(String key) {
        return GalvoliaUtils.byteToString(nativeApi.read_key(KEY_PREFIX + key));
    }

    public static boolean deleteKey(String key) {
        // Here success is a native result of 1, not 0 as in setKey.
        if(1 == nativeApi.access_key(KEY_PREFIX + key, null, 2))
            return true;
        else
            return false;
    }

    public static boolean resizeImage(String inFile, int width, int height, boolean crop, String outFile) {
        // FIT scales within width and height, CROP is used when crop is set. When the scaler
        // reports no resize, the input file is copied byte for byte; otherwise the scaled bitmap
        // is saved with quality 70. A file that cannot be decoded gives false.
        ImageScaler.ScaleResult scaleResult = new ImageScaler.ScaleResult();
        ImageScaler.ScaleMode mode = ImageScaler.ScaleMode.FIT;
        if (crop) {
            mode = ImageScaler.ScaleMode.CROP;
        }
        Bitmap bitmap = ImageScaler.scaleFile(inFile, width, height, mode, scaleResult);
        if (null == bitmap) return false;

        if (!scaleResult.resized) {
            return FileUtils.copyFile(inFile, outFile);
        }

        return FileTypeDetector.saveBitmap(bitmap, outFile, 70);
    }


    /***************************************************************************************/
    /********* Internal functions But can be used by application for some purposes. */
    /**************************************************************************************/

    public static boolean isReady() {
        return null != nativeApi;
    }

    public static int getDeviceType() {
        // Always 1.
        return 1;
    }

    private static boolean isBeforeLastMessage(long ts) {
        return lastMessageTimestamp > ts;
    }

    public static long getStartTimestamp() {
        return apiStartTimestamp;
    }

    protected static ProfileManager getProfileManager() {
        return profileManager;
    }

    protected static GroupManager getGroupManager() {
        return groupManager;
    }

    public static void setForegroundContext(Context context, int id, boolean enable) {
        // Does nothing before init. Otherwise the foreground screen and context are replaced or
        // cleared, the network reconnects with the current foreground and idle state, and the UI
        // helper hears of the change.
        if(null == nativeApi)
            return;

        if(enable) {
            foregroundScreenId = id;
            foregroundContext = context;
        } else {
            foregroundContext = null;
            foregroundScreenId = -1;
        }

        reconnectNetwork(isAppInForeground() && !DeviceUtils.isDeviceIdle(appContext)?1: 0);

        UIHelperListner uiHelper = getUIHelperListner();
        if(null != uiHelper) {
            uiHelper.Galvolia_onForeground(context, id, enable);
        }
    }

    public static boolean setAppInForeground(Context context, int id, boolean enable) {
        setForegroundContext(context, id, enable);
        return true;
    }

    public static Context getForegroundContext() {
        return foregroundContext;
    }

    public static boolean isAppInForeground() {
        return appInForeground;
    }

    public static int getConnectionStatus() {
        // Before init, and for a native result of 0, the answer is STATUS_OFFLINE, so
        // STATUS_UNKNOWN (0) is never returned.
        if(null == nativeApi)
            return STATUS_OFFLINE;

        int r = nativeApi.get_connectionstatus();

        if(0 == r)
            return STATUS_OFFLINE;

        return r;
    }

    private  static  String resolveWritablePath(String path) {
        // Fallback chain: the trimmed path if writable, then the app's external files folder for
        // paths under "/sdcard/", then the internal files folder; if none is writable the trimmed
        // path is returned anyway. Every test creates the folder it checks.
        if(null == path)
            return null;

        path = path.trim();

        if(isPathWritable(path))
            return path;

        if(path.startsWith("/sdcard/")) {
            String externalPath = appContext.getExternalFilesDir(null).getAbsolutePath();
            if(isPathWritable(externalPath))
                return externalPath;
        }

        String filesPath = appContext.getFilesDir().getAbsolutePath();
        if(isPathWritable(filesPath))
            return filesPath;

        return path;
    }

    public static boolean isPathWritable(String path) {
        // Any path containing "/dev/null" is refused; otherwise the folders are created first and
        // the final folder's write permission decides.
        if(path.startsWith("/dev/null"))
            return false; //precaution

        if(path.contains("/dev/null"))
            return false; //precaution

        FileUtils.createPath(path);

        File f = new File(path);
        return f.canWrite();
    }                                                   

    private  static  void moveLegacyPath(String fromPath, String toPath) {
        fromPath += File.separator +"Galvolia/";

        String moved = fromPath + "moved.txt";

        if(FileUtils.exists(moved))
            return;

        FileUtils.moveDirectory(fromPath, toPath + File.separator +"Galvolia/", true);
        FileUtils.createFile(null, fromPath + "moved.txt", moved.getBytes(), true);
    }

    /**
     * Tells the native layer of the SDK's folders, passed by position in this order: profile
     * thumbnails, profile images, images, videos, other files. Keep the order.
     */
    private static void passFoldersToNative() {
        // getFilePath maps each type to its folder, and TYPE_OTHER resolves to the Files folder.
        String folders[] = new String[5];

        folders[0] = getFilePath(Galvolia.FileInfo.TYPE_PROFILETHUMBNAIL);
        folders[1] = getFilePath(Galvolia.FileInfo.TYPE_PROFILEIMAGE);
        folders[2] = getFilePath(Galvolia.FileInfo.TYPE_IMAGE);
        folders[3] = getFilePath(Galvolia.FileInfo.TYPE_VIDEO);
        folders[4] = getFilePath(Galvolia.FileInfo.TYPE_OTHER);

        nativeApi.native_function(1, folders, null, null);
    }

    public static boolean setPath(String path) {
        // Works only while pathSet is false; setDatabase sets it, so the folder tree must be
        // settled before the database is chosen. A null or unwritable path falls back through
        // resolveWritablePath, and null ends as the app's files folder. Each accepted call
        // rebuilds all folder names and creates the folders.
        if(null != path)
            path = path.trim();

        path = resolveWritablePath(path);

        if(!pathSet) {
            basePath = path;
            if(null == basePath)
                basePath = appContext.getFilesDir().getAbsolutePath();
            else
                pathSet = false;

            if(!isPathWritable(basePath) && null != nativeApi)
                nativeApi.log("WARNING: galvolia files path is not writable: " + basePath);

            // Everything lives under <path>/Galvolia/. For example, /data/x/files gives basePath
            // /data/x/files/Galvolia/ and databases in /data/x/files/Galvolia/Databases/.
            basePath = basePath + File.separator +"Galvolia/";

            imagesDirName = "Images/";
            videosDirName = "Videos/";
            filesDirName = "Files/";
            sentDirName = "Sent/";
            tempDirName = "Temp/";
            profilesDirName = "Profiles/";
            profileThumbDirName = profilesDirName + "tn/";

            databasePath = basePath + "Databases/";
            logsPath = basePath + "logs/";

            if(!FileUtils.createPath(basePath)) {
                if(null != nativeApi)
                    nativeApi.log("WARNING: Unable to create path: " + basePath);
                return false;
            }

            FileUtils.createPath(logsPath);
            FileUtils.createPath(databasePath);

            FileUtils.createPath(basePath + imagesDirName);
            FileUtils.createPath(basePath + videosDirName);
            FileUtils.createPath(basePath + filesDirName);
            FileUtils.createPath(basePath + sentDirName);
            FileUtils.createPath(basePath + tempDirName);
            FileUtils.createPath(basePath + profilesDirName);
            FileUtils.createPath(basePath + profileThumbDirName);

            // Images and Videos get no .nomedia file, so their media stays visible to the Android
            // media scanner, which skips folders that hold one.
            FileUtils.createFile(basePath + filesDirName, ".nomedia", "".getBytes(), false);
            FileUtils.createFile(basePath + tempDirName, ".nomedia", "".getBytes(), false);

            FileUtils.createFile(basePath + sentDirName, ".nomedia", "".getBytes(), false);
            FileUtils.createFile(basePath + profilesDirName, ".nomedia", "".getBytes(), false);
            FileUtils.createFile(basePath + profileThumbDirName, ".nomedia", "".getBytes(), false);
            FileUtils.createFile(databasePath, ".nomedia", "".getBytes(), false);
            FileUtils.createFile(logsPath, ".nomedia", "".getBytes(), false);

            // Before init there is no native layer yet; init passes the folders on then.
            if(null != nativeApi)
                passFoldersToNative();

            return true;
        }

        try {
            // A path that is already settled only yields false.
            throw new IOException("Path already set and active");
        } catch (Exception e) {
            return false;
        }
    }

    public static void enableGalleryScanForMedia(boolean enable) {
        // When on, updateFileTransferProgress asks the media scanner to index each message
        // download once it reaches 100.
        galleryScan = enable;
    }

    public static boolean isFileTransferEnabled() {
        if(null == fileTransferHandler)
            return false;

        return true;
    }

    public static void disableFileTransfer() {
        fileTransferHandler = null;
    }

    public static int getFileType(String path) {
        return FileTypeDetector.detectType(path);
    }

    public static boolean setDatabase(String db, int resetTables) {
        // One-shot: a second call returns false. It also sets pathSet, freezing the folder layout,
        // and needs init, because nativeApi is used directly and databasePath comes from setPath.
        if(databaseSet) {
            return false;
        }

        databaseSet = true;
        pathSet = true;


        // An empty name uses Databases/galvolia.db. A bare name such as "chat.db" is placed in
        // databasePath, and a name containing '/' is used as given.
        if(TextUtils.isEmpty(db)) {
            db = databasePath  + "galvolia.db";
        } else {
            int pos = db.indexOf('/');
            if(pos < 0) {
                db = databasePath + db;
            }
        }

        // A native failure returns false while databaseSet stays true, so start will not try the
        // default database afterwards.
        if(0 != nativeApi.set_database(db))
            return false;

        databaseFile = db;

        if(resetTables > 0) {
            resetDatabase(resetTables);
        }

        // Contacts are read from the new database on a separate thread.
        runAsync(new Runnable() {
            @Override
            public void run() {
                nativeApi.read_contact(null, 0, 0, 0);
            }
        });

        return true;
    }

    public static String getDatabasePath() {
        return databasePath;
    }

    public static String getDatabaseBackupPath(String backupdb) {
        // Same naming rule as setDatabase: "b.db" becomes databasePath plus "b.db", "/x/b.db" is
        // used as it is, and an empty name gives backup.db in databasePath.
        if(TextUtils.isEmpty(backupdb)) {
            backupdb = databasePath  + "backup.db";
        } else {
            int pos = backupdb.indexOf('/');
            if(pos < 0) {
                backupdb = databasePath + backupdb;
            }
        }

        return backupdb;
    }

    public static String backupDatabase(String backupdb, int days) {
        if(null == nativeApi) return null;

        // With days 7 the threshold is 604,800 seconds: nothing is backed up while the database is
        // younger or its age is unknown (-1), or while an existing backup is younger. A missing
        // backup (-1) does not block, and days of 0 or less always back up.
        if(days > 0) {
            // The ages are in seconds.
            long age = Galvolia.databaseAge();
            if(age < 0 || age < days * 86400L)
                return null;

            age = Galvolia.backupAge();

            if(age >= 0 && age < days * 86400L)
                return null;
        }

        backupdb = Galvolia.getDatabaseBackupPath(backupdb);
        // A negative native result gives null; otherwise the resolved backup path is returned.
        if (0 > nativeApi.backup_database(backupdb, 1))
            return null;

        return backupdb;
    }

    public static String backupDatabase(String backupdb) {
        return backupDatabase(backupdb, 0);
    }

    public static int restoreDatabase(String backupdb) {
        // Returns -4 before init; otherwise it makes the same native call as a backup with 0 in
        // place of 1.
        if(null == nativeApi) return -4;
        backupdb = Galvolia.getDatabaseBackupPath(backupdb);
        return nativeApi.backup_database(backupdb, 0);
    }

    public static void disableDatabase(String db, int resetTables) {
        // Only marks the database as handled, so start does not open the default one.
        databaseSet = true;
    }

    public static long databaseAge() {
        if(null == nativeApi)
            return  -1;

        // The stored key is in milliseconds: a database created 172,800,000 ms ago is 172,800
        // seconds old, two days. A missing key (0) gives -1.
        long ts = nativeApi.get_key("initts", 0);
        if(0 == ts)
            return -1;

        return (nativeApi.timestamp() - ts)/1000;
    }

    public static long backupAge() {
        if(null == nativeApi)
            return  -1;

        long ts = nativeApi.get_key("backupts", 0);
        if(0 == ts)
            return -1;

        return (nativeApi.timestamp() - ts)/1000;
    }

    public static boolean isFirstInstall() {
        if(null == nativeApi)
            return  false;

        return nativeApi.is_new_install() > 0;
    }


    public static void setSecureConnection(boolean enable) {
        if(null != nativeApi)
            nativeApi.set_security(enable?1:0);
    }

    public static void setSecureScreen(boolean enable) {
        secureScreen = enable;
    }

    public  static boolean isSetSecureScreen() {
        return secureScreen;
    }

    public static int setAccessToken(String token) {
        // A null or empty token, or a call before init, clears the token and the database flag,
        // empties the profiles through reset and returns -1. A real token is taken only once;
        // further calls return -1 until an empty token has reset the state.
        if(null == nativeApi || TextUtils.isEmpty(token)) {
            accessTokenSet = false;
            accessToken = null;
            databaseSet = false;

            reset();

            return -1;
        }

        if(accessTokenSet)
            return -1;

        accessTokenSet = true;
        accessToken = token;

        return nativeApi.set_accesstoken(token);
    }

    protected static String getAccessToken() {
        return accessToken;
    }

    public static boolean setPushToken(String token) {
        if(null == nativeApi || TextUtils.isEmpty(token)) {
            return false;
        }

        nativeApi.set_pushtoken(token);

        return true;
    }

    /**
     * returns access token validity as reported when the connection came online
     * @return access token validity
     */
    public static long getAccessTokenValidity() {
        return accessTokenValidity;
    }

    public static void setOnlineStatusMode(int mode) {
        if(nativeApi == null) return;
        nativeApi.set_onlinestatus_mode(mode);
    }

    public static void setOnlinestatusTarget(long target) {
        if(nativeApi == null) return;
        nativeApi.set_onlinestatus_target(target);
    }

    public static void setOnlineStatusPrivacy(int levels) {
        if(nativeApi == null) return;
        nativeApi.set_onlinestatus_privacy(levels);
    }

    public static int subscribeTransient(String[] addresses, int type, int activity, long duration) {
        if(null == nativeApi) {
            return -1;
        }

        return nativeApi.subscribe_provisional(addresses, 0, type, activity, duration);
    }

    public static int subscribeTransient(String address, int type, int activity, long duration) {
        String list[] = new String[1];
        list[0] = address;
        return subscribeTransient(list, type, activity, duration);
    }

    public static void setUploadUrl(String url, String authToken) {
        uploadUrl = url;
        uploadAuthToken = authToken;
    }

    public static String getUploadUrl() {
        return uploadUrl;
    }

    public static String getUploadAuthToken() {
        // When the upload URL contains the domain string tested here, the current access token is
        // returned; for any other URL, the token given to setUploadUrl.
        if(uploadUrl.contains("galvolia.com")) {
            return accessToken;
        }

        return uploadAuthToken;
    }

    public static void setDebug(int level, String debugdir, long flags) {
        nativeApi.set_debug(-1, null, flags);                                                        
    }

    public static void log(String out) {
        nativeApi.log(out);
    }

    public static void setLoginFlags(int flag) {
        nativeApi.set_loginflags(flag);
    }


    /****************** Listeners ******************/

    public static synchronized int addListener(Object x) {
        // One object may implement several interfaces and is then registered under each. Set-based
        // listeners accumulate, while the UI helper, message filter and file transfer handler are
        // single slots that the latest object replaces. Always returns 0.
        if( x instanceof MessageListener){
            messageListeners.add((MessageListener) x);
        }

        if(x instanceof PresenceListener) {
            presenceListeners.add((PresenceListener) x);
        }

        if(x instanceof ConnectionListener) {
            connectionListeners.add((ConnectionListener) x);
        }
        if(x instanceof EndToEndEncryptionListener) {
            e2eeListeners.add((EndToEndEncryptionListener) x);
        }

        if(x instanceof CallListener) {
            // The call and conference sets are also locked on the set itself while being changed.
            synchronized (callListeners) {
                callListeners.add((CallListener) x);
            }
        }

        if(x instanceof ConfListener) {
            synchronized (confListeners) {
                confListeners.add((ConfListener) x);
            }
        }

        if(x instanceof ProfileListener) {
            profileListeners.add((ProfileListener) x);
        }

        if(x instanceof GroupListener) {
            groupListeners.add((GroupListener) x);
        }


        if(x instanceof UIHelperListner) {
            uiHelperListener = (UIHelperListner) x;
        }

        if(x instanceof MessageFilter) {
            messageFilter = (MessageFilter) x;
        }

        if(x instanceof FileTransferHandler) {
            fileTransferHandler = (FileTransferHandler) x;
        }

        if(x instanceof AppStateListener) {
            appStateListeners.add((AppStateListener) x);
        }

        return 0;
    }

    public static synchronized int removeListener(Object x) {
        // Single slots are cleared only when x is the object currently held there.
        if( x instanceof MessageListener) {
            messageListeners.remove(x);
        }

        if(x instanceof PresenceListener){
            presenceListeners.remove(x);
        }

        if(x instanceof CallListener) {
            synchronized (callListeners) {
                callListeners.remove(x);
            }
        }

        if(x instanceof ConfListener) {
            synchronized (confListeners) {
                confListeners.remove(x);
            }
        }

        if(x instanceof ConnectionListener) {
            connectionListeners.remove(x);
        }

        if(x instanceof EndToEndEncryptionListener) {
            e2eeListeners.remove(x);
        }

        if(x instanceof ProfileListener) {
            profileListeners.remove(x);
        }

        if(x instanceof GroupListener) {
            groupListeners.remove(x);
        }

        if(x instanceof MessageFilter) {
            if(x == messageFilter)
                messageFilter = null;
        }

        if(x instanceof FileTransferHandler) {
            if(x == fileTransferHandler)
                fileTransferHandler = null;
        }

        if(x instanceof AppStateListener) {
            appStateListeners.remove(x);
        }

        return 0;
    }



    /**************** End of listeners ****************/


    public static long getTimestamp() {
        return nativeApi.timestamp();
    }

    private static void updateProfileForMessage(MessageParams p, long mid) {
        // Skips messages with mid 0 or params without a looked-up profile; otherwise the profile
        // is fetched again by peer or group and refreshed with updateProfile(user, false).
        if(0 == mid || null == p.profile) {
            return;
        }

        GalvoliaProfile user = getProfile(p);

        profileManager.updateProfile(user, false);
    }


    private static JNIAPI.JniMessageParams toJniParams(MessageParams p, long mid) {
        // Copies every field except peer and status: the peer goes to native as a separate
        // argument, and saveCustomMessage sets the status itself.
        JNIAPI.JniMessageParams params = new JNIAPI.JniMessageParams();

        params.channel = p.channel;
        params.type = p.type;
        params.expiry = p.expiry;
        params.mid = mid;
        params.refid = p.refid;
        params.agesent = p.agesent;
        params.agerecv = p.agerecv;
        params.ageread = p.ageread;
        params.userdata = p.userdata;
        params.threadid = p.threadid;
        params.sensitivity = p.sensitivity;
        params.groupid = p.groupid;
        params.flags = p.flag;

        return params;
    }

    public static synchronized int sendMessage( MessageParams params, long mid, byte[] message) {
        // The filter runs first with flag 0; a false answer skips the send and yields 0. The
        // method is static synchronized, so sends are serialised with addListener and the other
        // synchronized statics.
        if(null != messageFilter) {
            if(!messageFilter.Galvolia_onMessageFilter(params, 0, message))
                return 0;
        }

        updateProfileForMessage(params, mid);
        return  nativeApi.send_message(toJniParams(params, mid), params.peer, message);
    }

    public static synchronized int sendPresence(MessageParams params, long mid, byte[] message) {
        updateProfileForMessage(params, mid);
        // FLAG_PRESENCE (0x8) is added only to the JNI copy, so params.flag is left unchanged; no
        // filter is applied here.
        JNIAPI.JniMessageParams jniParams = toJniParams(params, mid);
        jniParams.flags |= FLAG_PRESENCE;

        return  nativeApi.send_message(jniParams, params.peer, message);
    }


    /** Send message to recipient. All information is passed via MessageParams (see above)
     * @param params message parameters
     * @param mid id associated with the message
     * @param message message string
     * @return result of sending the message
     */
    public static int sendMessage(MessageParams params, long mid, String message) {
        // getBytes uses the platform default charset, UTF-8 on Android.
        return sendMessage(params, mid, message.getBytes());
    }


    public static int sendToWebhook(MessageParams params, long mid, String message) {
        // Goes straight to native without filter or profile refresh, passing mid, the params'
        // expiry and peer.
        return Galvolia.nativeApi.webhook(mid, params.expiry, params.peer, message);
    }

    /**
     * FLAG_SAVECUSTOM is added and the status is passed on. Neither the filter nor the profile
     * refresh applies here.
     */
    public static synchronized int saveCustomMessage( MessageParams params, long mid, byte[] message) {
        JNIAPI.JniMessageParams jniParams = toJniParams(params, mid);
        jniParams.flags |= FLAG_SAVECUSTOM;
        jniParams.status = params.status;

        return  nativeApi.send_message(jniParams, params.peer, message);
    }

    public static int saveCustomMessage( MessageParams params, long mid, String message) {
        return saveCustomMessage(params, mid, message.getBytes());
    }

    public static int addCustomMessage(MessageParams params, long mid, byte[] message) {
        // A zero mid gets a native random id. The caller's params are changed: status becomes
        // MSGSTATUS_CUSTOM before saveCustomMessage adds FLAG_SAVECUSTOM.
        if(0 == mid) {
            mid = random();
        } 

        params.status = MSGSTATUS_CUSTOM;

        return saveCustomMessage(params, mid, message);
    }


    public static int addCustomMessage(MessageParams params, long mid, String message) {
        return addCustomMessage(params, mid, message.getBytes());
    }

    public static int setMessageUserFlags(long mid, int flags) {
        return 0;
    }

    public static void sendMessages() {
        JNIAPI.JniMessageParams tp = new JNIAPI.JniMessageParams();
        tp.channel = -1;
        nativeApi.send_message(tp, null, null);
    }

    public static boolean resend(long mid) {
        // True only for a native result of 0.
        if(nativeApi.resend(mid) == 0)
            return true;

        return false;
    }

    public static boolean startFileTransfer(FileInfo f) {
        // Starts an upload or download of f. Returns false when file transfer is disabled;
        // otherwise the handler's answer, or true when the work turns out to be done already.
        if(null == fileTransferHandler)
            return false;

        // Uploads never choose a path here; they use the one sendFile fixed.
        if(FileInfo.MODE_UPLOAD == f.mode) {
            f.status = FileInfo.STATUS_INPROGRESS;
            f.progress = 0;

            // A path uploaded before short-circuits: the cached URL is taken and progress jumps to
            // 100 without calling the handler, and for message files callbackHandler then sends
            // the final file message.
            if(f.enableCache) {
                // reuse the url of a file that has been uploaded before
                final String fileUrl = fileCache.getValue(f.getPath());
                if (!TextUtils.isEmpty(fileUrl)) {
                    f.cachedTransfer = true;
                    f.setUrl(fileUrl);
                    updateFileTransferProgress(f, 100, FileInfo.STATUS_INPROGRESS);
                    return true;
                }
            }

            boolean ret =  fileTransferHandler.Galvolia_onStartFileTransfer(f);
            // A refused transfer leaves fileCache and returns to idle, so a later call can start
            // it again.
            if(false == ret) {
                fileCache.removeFileInfo(f);
                f.status = FileInfo.STATUS_IDLE;
            }

            return ret;
        }        

        boolean pathUpdated = false;
        int progress = 0;

        // A download without a local path gets one from its URL and type; audio also goes to the
        // Videos folder, and other types to the Files folder under the URL's base name.
        if(null == f.filePath) {
            String ext = FileUtils.extension(f.url);
            String name = FileUtils.baseName(f.url);

            if (FileInfo.TYPE_IMAGE == f.type) {
                f.filePath = FileUtils.generatePath(basePath, imagesDirName, f.url, true, false);
            } else if (FileInfo.TYPE_VIDEO == f.type) {
                f.filePath = FileUtils.generatePath(basePath, videosDirName, f.url, true, false);
            } else if (FileInfo.TYPE_AUDIO == f.type) {
                f.filePath = FileUtils.generatePath(basePath, videosDirName, f.url, true, false);
            } else {
                f.filePath = filesDirName + name;
            }

            File file = new File(f.getPath());
            // Casting the length to int wraps for files of 2 GiB or more; 3 GiB becomes negative,
            // which skips the checks below as if no file existed.
            int filesz = (int) file.length();
            

            if(filesz > 0) {
                // A file of exactly the expected size counts as downloaded: size 5000 with 5000
                // bytes on disk gives progress 100. Otherwise images, videos and audio get a
                // freshly generated name so the partial file is not reused.
                if(filesz == f.size) {
                    progress = 100;
                } else {
                    // file has not been transferred completely, use a new file

                    if (FileInfo.TYPE_IMAGE == f.type) {
                        f.filePath = FileUtils.generatePath(basePath, imagesDirName, "IMG-", "jpg", true, false);
                    } else if (FileInfo.TYPE_VIDEO == f.type) {
                        f.filePath = FileUtils.generatePath(basePath, videosDirName, "VID-", ext, true, false);
                    } else if (FileInfo.TYPE_AUDIO == f.type) {
                        f.filePath = FileUtils.generatePath(basePath, videosDirName, "AUD-", ext, true, false);
                    } else {
                        f.filePath = filesDirName + File.separator + name;
                    }
                    f.absFilePath = null; // getPath resolves the new name
                }
            }

            pathUpdated = true;
        }

        f.status = FileInfo.STATUS_INPROGRESS;
        f.progress = progress;

        // The chosen relative path is written into the stored message, so later reads of that
        // message find the same file.
        if(pathUpdated)
            nativeApi.update_message(f.mid, 0, -1, null, f.filePath);

        // A complete file skips the handler; the 100 reported here reaches callbackHandler, which
        // for a message download builds the thumbnail and marks the message transferred.
        if(100 == progress) {
            updateFileTransferProgress(f, 100, FileInfo.STATUS_INPROGRESS);
            return true;
        }

        boolean ret =  fileTransferHandler.Galvolia_onStartFileTransfer(f);
        if(false == ret) {
            fileCache.removeFileInfo(f);
            f.status = FileInfo.STATUS_IDLE;
        } 

        return ret;
    }

    public static boolean stopFileTransfer(FileInfo f) {
        // RETRYLATER is set even when no handler exists, and updateFileTransferProgress never
        // overwrites it.
        if(null != f)
            f.status = FileInfo.STATUS_RETRYLATER;

        if(null == fileTransferHandler)
            return false;

        return fileTransferHandler.Galvolia_onStopFileTransfer(f);
    }

    public static synchronized boolean updateFileTransferProgress(FileInfo fileInfo, int progress, int status) {
        // A transferred FileInfo returns false at once. A status other than in-progress, or
        // progress 100, ends the transfer: a completed upload not served from cache stores path
        // and URL in fileCache, a finished message download may be scanned into the gallery, and
        // the FileInfo leaves fileCache. Progress is always posted with the FileInfo as
        // Message.obj.
        if(fileInfo.transferred)
            return false;

        fileInfo.progress = progress;
        if(fileInfo.status != FileInfo.STATUS_RETRYLATER)
            fileInfo.status = status;

        Bundle bundle = new Bundle();
        bundle.putLong("mid", fileInfo.mid);
        bundle.putInt("progress", fileInfo.progress);

        if(FileInfo.STATUS_INPROGRESS != fileInfo.status || 100 == fileInfo.progress) {
            if(FileInfo.MODE_UPLOAD == fileInfo.mode && 100 == fileInfo.progress && !fileInfo.cachedTransfer) {
                fileCache.putValue(fileInfo.getPath(), fileInfo.getUrl());
            }

            if (galleryScan && FileInfo.MODE_DOWNLOAD == fileInfo.mode && 100 == fileInfo.progress &&
                    FileInfo.SOURCE_MESSAGE == fileInfo.source) {
                FileUtils.scanMediaFile(appContext, fileInfo.getPath());
            }

            fileCache.removeFileInfo(fileInfo);
        }

        sendBundleMessage(bundle, WHAT_FILE_PROGRESS, fileInfo);

        return true;
    }

    private static int sendFileMessage(FileInfo fileInfo, boolean update) {
        // Sends a file message in one of two stages. The first, update false, stores it with
        // FLAG_FILE_PENDING before any transfer; the second, update true, runs after the upload
        // and sends it with FLAG_FILETRANSFERRED.
        if(null == fileInfo || null == fileInfo.params) {
            return -1;
        }

        MessageParams p = fileInfo.params;

        long fileFlag = FLAG_FILE_PENDING;

        if (update) {
            fileFlag = FLAG_FILETRANSFERRED;

            // Clearing the pending bit in the caller's params keeps it out of the final flags,
            // which are built from p.flag below.
            p.flag &= (~FLAG_FILE_PENDING);

            // if no url is available, use the file name
            if(TextUtils.isEmpty(fileInfo.url)) {
                // For example a filePath "Sent/IMG-1.jpg" with no URL sends "IMG-1.jpg" as the
                // URL.
                fileInfo.url = FileUtils.baseName(fileInfo.filePath);
            } 

            updateProfileForMessage(p, fileInfo.mid);

        }

        JNIAPI.JniMessageParams params = toJniParams(p, fileInfo.mid);
        params.flags = fileFlag | params.flags;

        int ret = nativeApi.send_messagebundle(params, p.peer, fileInfo.type, fileInfo.size, fileInfo.url, fileInfo.filePath, fileInfo.thumbnailSend, fileInfo.thumbnailView, fileInfo.title, fileInfo.message,
                fileInfo.launchUrl, fileInfo.lat, fileInfo.lon);

        // Thumbnails are dropped after the final send or after a failed first send; a successful
        // first send keeps them for the final one.
        if(update || 0 != ret) {
            // thumbnails are not needed anymore
            fileInfo.thumbnailView = null;
            fileInfo.thumbnailSend = null;
        }

        return ret;
    }

    public static int sendFile(MessageParams params, long mid, FileInfo fileInfo) {
        // Prepares and sends a file message and starts its upload. Returns -1 when params or
        // fileInfo is missing, when there is neither a file nor a bitmap, when the file is empty
        // and no bitmap is given, when an image cannot be scaled or saved, or when the resulting
        // file is empty.
        if(null == fileInfo || null == params)
            return -1;

        if(0 == fileInfo.mid)
            fileInfo.mid = mid;

        if(null == fileInfo.filePath && null == fileInfo.image)
            return -1;


        int size = 0;

        // A bitmap without a file is always handled as an image.
        if(null == fileInfo.filePath)
            fileInfo.type = FileInfo.TYPE_IMAGE;
        else {
            File f = new File(fileInfo.filePath);
            size = (int) f.length();

            if(0 == size && null == fileInfo.image)
                return -1;
            
            if(FileInfo.TYPE_AUTO == fileInfo.type) {
                fileInfo.type = FileTypeDetector.detectType(fileInfo.filePath);
            }
        }

        // Example: 0 becomes 1280; with thumbnailSize 400 a request for 200 becomes 400, and 2000
        // stays 2000.
        if(0 ==  fileInfo.maxDimension) {
            fileInfo.maxDimension = FileInfo.DEFAULT_MAX_DIMENSION;
        } else if((fileInfo.maxDimension) < thumbnailSize) {
            fileInfo.maxDimension = thumbnailSize;
        }

        if(0 == fileInfo.maxSize) {
            fileInfo.maxSize = FileInfo.MAX_UNSCALED_FILE_SIZE; 
        }

        // image handling
        if(FileInfo.TYPE_IMAGE == fileInfo.type) {
            // A given bitmap is scaled within maxDimension; when scaling yields a new bitmap, the
            // caller's original is recycled, so the caller must not draw it afterwards.
            ImageScaler.ScaleResult scaleResult = new ImageScaler.ScaleResult();
            Bitmap resizedBitmap = null;
            if(null != fileInfo.image) {
                resizedBitmap =
                        ImageScaler.scaleBitmap(fileInfo.image,
                                fileInfo.maxDimension,
                                ImageScaler.ScaleMode.FIT,
                                scaleResult);

                if(fileInfo.image != resizedBitmap)
                    fileInfo.image.recycle();
            } else {
                resizedBitmap = ImageScaler.scaleFile(fileInfo.filePath,
                        fileInfo.maxDimension,
                        ImageScaler.ScaleMode.FIT,
                        scaleResult);
            }

            if (null == resizedBitmap) { return -1; }

            // create thumbnails for display and for sending
            fileInfo.thumbnailView = FileTypeDetector.createThumbnail(resizedBitmap, thumbnailSize, thumbnailSize, THUMBNAIL_QUALITY, 0);
            // Both thumbnails come from the scaled bitmap: the view one at thumbnailSize and
            // quality 50, the send one at 200 px, quality 30 and blur radius 8.
            fileInfo.thumbnailSend = FileTypeDetector.createThumbnail(resizedBitmap, THUMBNAIL_SEND_SIZE, THUMBNAIL_SEND_SIZE, SEND_THUMBNAIL_QUALITY, THUMBNAIL_BLUR_RADIUS);

            String filePath = null;

            // A file already under basePath but outside the Temp folder is sent in place by its
            // relative path; anything else gets a new Sent/IMG-*.jpg.
            if(null != fileInfo.filePath && fileInfo.filePath.startsWith(basePath)
                    && !fileInfo.filePath.startsWith(getTempFilesPath())) {
                filePath = fileInfo.filePath.substring(basePath.length());
                fileInfo.mayExistOnServer = true;
            } else {

                // relative path in the sent folder
                filePath = FileUtils.generatePath(basePath,
                        sentDirName,
                        "IMG-",
                        "jpg",
                        true,
                        false);

                String savePath = basePath + filePath;

                boolean imageSaved = true;
                // With maxSize 300 KB, a 2 MB photo that was scaled down is re-encoded at quality
                // 70, while a 200 KB photo is copied unchanged even if its bitmap was scaled. A
                // bitmap source is always encoded, as there is no file to copy.
                if (fileInfo.image != null ||
                        (scaleResult.resized && (size >= fileInfo.maxSize))) {
                    imageSaved = FileTypeDetector.saveBitmap(resizedBitmap, savePath, 70);
                } else {
                    imageSaved = FileUtils.copyFile(fileInfo.filePath, savePath);
                }

                if (!imageSaved) { return  -1; }
            }

            // Once the path is fixed, the scaled bitmap is freed and image becomes the decoded
            // view thumbnail.
            fileInfo.setPath(basePath + filePath);
            resizedBitmap.recycle();
            fileInfo.image = FileTypeDetector.decodeBitmap(fileInfo.thumbnailView);
        } else if(FileInfo.TYPE_VIDEO == fileInfo.type) {
            // Without a bitmap, both thumbnails come from the video file; with one, they come from
            // the bitmap, the send thumbnail then has no blur, and the bitmap is recycled.
            if(null == fileInfo.image) {
                fileInfo.thumbnailView = FileTypeDetector.createThumbnail(fileInfo.filePath, thumbnailSize, thumbnailSize, THUMBNAIL_QUALITY, 0);
                fileInfo.thumbnailSend = FileTypeDetector.createThumbnail(fileInfo.filePath, THUMBNAIL_SEND_SIZE, THUMBNAIL_SEND_SIZE, SEND_THUMBNAIL_QUALITY, THUMBNAIL_BLUR_RADIUS);
            } else {
                fileInfo.thumbnailView = FileTypeDetector.createThumbnail(fileInfo.image, thumbnailSize, thumbnailSize, THUMBNAIL_QUALITY, 0);
               fileInfo.thumbnailSend = FileTypeDetector.createThumbnail(fileInfo.image, THUMBNAIL_SEND_SIZE, THUMBNAIL_SEND_SIZE, SEND_THUMBNAIL_QUALITY, 0);
                fileInfo.image.recycle();
            }

            fileInfo.image = FileTypeDetector.decodeBitmap(fileInfo.thumbnailView);
        }

        if(null == fileInfo.thumbnailSend && null == fileInfo.thumbnailView) {
            if (FileInfo.TYPE_IMAGE == fileInfo.type
                    || FileInfo.TYPE_VIDEO == fileInfo.type
                    || FileInfo.TYPE_AUTO == fileInfo.type) {
                // without a thumbnail, send as a generic file
                fileInfo.type = FileInfo.TYPE_OTHER;
            }
        }

        if(FileInfo.TYPE_OTHER == fileInfo.type) {
            // Generic files take their file name as title when none was set.
            if(null == fileInfo.title)
                fileInfo.title = FileUtils.baseName(fileInfo.filePath);
        }

        fileInfo.mode = FileInfo.MODE_UPLOAD;
        fileInfo.params = params;
    
        // The size is read from disk after any copy or re-encoding, so it describes the file
        // actually sent.
        fileInfo.size = (int) new File(fileInfo.getPath()).length();
        if(0 == fileInfo.size)
            return -1;


        // if url is not set, the file is transferred after the message is saved
        int ret = sendFileMessage(fileInfo, !TextUtils.isEmpty(fileInfo.url));
        // With a URL already set, the single send is final and its result is returned. Without
        // one, a failed first send returns its code; otherwise the upload starts and 0 is returned
        // whatever startFileTransfer answers.
        if(!TextUtils.isEmpty(fileInfo.url) || 0 != ret)
            return ret;

        startFileTransfer(fileInfo);
        return 0;
    }


    public static int sendFileURL(MessageParams params, long mid, String fileUrl, byte thumbnailSend[], String title, String message, String urlToLaunch) {
        return 0;
    }


    public static Bitmap getThumbnailBitmap(String path, boolean highQuality) {
        return null;
    }

    public static int sendLocation( MessageParams params, long mid, Location lc) {
         // Sent as a message bundle with file type 0, size 0 and no URL or path, with coordinates
         // narrowed to float; on_file routes a type 0 bundle back as WHAT_LOCATION.
         updateProfileForMessage(params, mid);

        JNIAPI.JniMessageParams p = toJniParams(params, mid);

        return nativeApi.send_messagebundle(p, params.peer, 0, 0, null, null, null, null, lc.title, lc.message, null, (float) lc.lat, (float) lc.lon);
    }

    public static int forwardMessage(MessageParams params, long mid, long forwardid) {
        updateProfileForMessage(params, mid);
        JNIAPI.JniMessageParams p = toJniParams(params, mid);
        return nativeApi.forward_message(p, params.peer, forwardid);
    }




    // downloads the map image for a location and notifies the listener
    public static void updateLocationImage(final MessageParams params, final Location lc, MessageListener listener) {
        // Once downloadInProgress is set, later calls for the same Location return at once, until
        // a download fails.
        if(lc.downloadInProgress)
            return;

        // The listener is held weakly, so a pending download does not keep it alive.
        final WeakReference<MessageListener> listenerRef = new WeakReference<MessageListener>(listener);

        lc.downloadInProgress = true;

        String mapUrl = nativeApi.get_mapimage_url((float) lc.lat, (float) lc.lon, thumbnailSize, lc.zoom, lc.title);


        // Downloaded into a new LOC-*.jpg under basePath, which is read back and deleted once
        // complete.
        final String file = FileUtils.generatePath(basePath, "", "LOC-", "jpg", false, true);
        Galvolia.Http h = new Galvolia.Http();
        h.url = mapUrl;
        h.downloadFile = file;

        h.resume = true;
        h.maxRetries = 10;
        // Only completion is reported, with resume and up to 10 retries.
        h.notifyOnCompleteOnly = true;
        h.listener = new HttpListener() {
            @Override
            public boolean Galvolia_onHttpProgress(Galvolia.Http http, int state, int percent) {
                // On completion the bytes are decoded; data that is not an image leaves
                // downloadInProgress false. A good image is stored in the native message, and
                // after a 100 ms pause the listener, if still alive, receives the updated
                // Location; exceptions are swallowed.
                if(100 == percent) {
                    try {
                        byte data[] = FileUtils.readFileBytes(file, true);
                        deleteFile(file);
                        lc.image = FileTypeDetector.decodeBitmap(data);
                        if(null == lc.image) {
                            lc.downloadInProgress = false;
                            return true;
                        }

                        lc.update = true;
                        nativeApi.update_message(lc.mid, 0, -1, data, null);
                        Thread.sleep(100);

                        MessageListener l = listenerRef.get();
                        if(null != l)
                            l.Galvolia_onLocation(params , lc); //communicate the change

                    } catch (Exception e) {

                    }
                }

                // A failed or unreadable download may be tried again.
                lc.downloadInProgress = (null != lc.image);
                return true;
            }
        };

        h.execute();
    }


    public static int sendActivity( MessageParams params, long mid, long activity, long value, int updateInterval) {
        // Does nothing and returns 0 unless the connection status is STATUS_ONLINE.
        if(STATUS_ONLINE != getConnectionStatus())
            return 0;

        updateProfileForMessage(params, mid);
        JNIAPI.JniMessageParams p = toJniParams(params, mid);
        return nativeApi.send_activity(p, params.peer, activity, value, updateInterval);
    }


    public static int sendActivity( MessageParams params, long mid, int type, int updateInterval) {
        return sendActivity(params, mid, type, 0, updateInterval);
    }

    public static int setBufferLen(int msglen, boolean empty) {
        return nativeApi.set_bufferlen(msglen, empty?1:0);
    }

    public static int getEncKey(String peer) {
        return 0;
    }

    public static int sendReadReceipt(int channel, String peer, long groupid, long mid) {
        return nativeApi.send_readreceipt(channel, peer, groupid, mid);
    }

    private static boolean isDbReadInitialized() {
        return dbReadReady;
    }

    public static boolean isReading(MessageParams params) {
        if(null == lastReadSession) {
            return false;
        }

        // Answers for the last session that enabled read receipts; false once that session is gone
        // or when none was set.
        final ReadDbSession session = lastReadSession.get();
        if(null == session)
            return false;

        return session.isReading(params);
    }

    public static int setMessageRetractionInterval(long secs) {
        // delete_policy takes an interval and a policy: each setter fills one slot and passes -1
        // in the other, and the getter passes -1 in both and returns the native result.
        return nativeApi.delete_policy(secs, -1);
    }

    public static int getMessageRetractionInterval() {
        return nativeApi.delete_policy(-1, -1);
    }
    
    public static void setRemoteRetractionPolicy(long policy) {
        nativeApi.delete_policy(-1, policy);
    }

    public static void setMessageRetractionPolicy(long policy) { 
        setRemoteRetractionPolicy(policy);
    }

    public static int wipeAndRecallMessages(long[] mids) {
        // The second argument of delete_message_ids is 1 for every wipe variant and 0 for deletes;
        // the third is the remote switch, always 1 for wipeAndRecall and off by default elsewhere.
        return nativeApi.delete_message_ids(mids, 1, 1);
    }

    public static int wipeAndRecallMessage(long mid) {
        long [] mids = new long[1];
        mids[0] = mid;

        return wipeAndRecallMessages(mids);
    }

    public static int wipeMessages(long[] mids, boolean remote) {
        return nativeApi.delete_message_ids(mids, 1, remote?1:0);
    }

    public static int wipeMessages(long[] mids) {
        return wipeMessages(mids, false);
    }

    public static int wipeMessage(long mid, boolean remote) {
        long [] mids = new long[1];
        mids[0] = mid;
        return wipeMessages(mids, remote);
    }

    public static int wipeMessage(long mid) {
        return wipeMessage(mid, false);
    }


    public static int deleteMessages(long[] mids, boolean remote) {
        return nativeApi.delete_message_ids(mids, 0, remote?1:0);
    }

    public static int deleteMessage(long mid, boolean remote) {
        long [] mids = new long[1];
        mids[0] = mid;

        return deleteMessages(mids, remote);
    }


    public static int deleteMessage(long mid) {
        return deleteMessage(mid, false);
    }

    public static int deleteMessages(long[] mids) {
            return deleteMessages(mids, false);
    }

    public static int deleteMessages(String peer, long groupid, long ts) {
        // Deleting a whole group conversation (no peer, ts 0) also deactivates the group profile
        // when it is no longer active. An empty peer reaches native as null.
        if(0 == ts && TextUtils.isEmpty(peer) && groupid > 0) {
            GalvoliaProfile p = getProfile(groupid);
            if(null != p && !p.isActive()) {
                profileManager.deactivateProfile(p);
            }
        }

        return nativeApi.delete_messages(0, TextUtils.isEmpty(peer)?null:peer, groupid, ts);
    }

    public static boolean isProfileLookupEnabled() {
        return profileLookupEnabled;
    }

    public static void enableProfileLookup(boolean enable) {
        profileLookupEnabled = enable;
    }

    public static void updateLookups() {
        profileManager.refreshLookups();
    }

    public static void lookupProfiles() {
        // Does nothing while lookups are disabled; otherwise getSortedUserProfiles runs on a new
        // thread and its list is discarded.
        if(!profileLookupEnabled)
            return;

        runAsync(new Runnable() {
            @Override
            public void run() {
                Galvolia.getSortedUserProfiles();
            }
        });
    }

    public static void setRestartListener(RestartListener listener) {
        restartTimestamp = new Date().getTime();

        restartListener = listener;
    }

    public static RestartListener getRestartListener() {
        return restartListener;
    }

    /**
     * Where uploadCrashLogs sends the logs; takes effect when initCrashHandler installs the handler.
     */
    public static void setCrashLogUrl(String url) {
        crashLogUrl = url;
    }

    public static void initCrashHandler(CrashListener listener) {
        // The listener is replaced on every call, but CrashLogger is installed only once, with
        // crashLogUrl and logsPath as they stand at that moment.
        crashListener = listener;

        if(crashHandlerInstalled)
            return;

        crashHandlerInstalled = true;

        CrashLogger.install(crashLogUrl, logsPath, "com.galvolia.", Galvolia.getInstance());
    }

    public static synchronized void uploadCrashLogs() {

        // Runs at most once per process: the flag is set even when no handler is installed, so a
        // later install gets no upload through this method.
        if(crashLogsUploaded)
            return;

        crashLogsUploaded = true;

        if(crashHandlerInstalled) {
            CrashLogger.sendPendingReports();
        }
    }

    @Override
    public final boolean onCrashLogs(String signature, String logs) {
        // An empty signature is refused. The text is stored before the duplicate check, so
        // onCrashLogsCompleted passes the latest log either way.
        long ts = Galvolia.getTimestamp();
        if(TextUtils.isEmpty(signature))
            return false;

        crashLogsText = logs;

        // report only if this crash signature has not been stored yet
        if(0 == Galvolia.nativeApi.access_key("crashsign", signature,  3)) {
            Galvolia.nativeApi.access_key("crashsign", signature,  1);
            return true;
        }


        return false;
    }

    @Override
    public final void onCrashLogsCompleted() {
        CrashListener listener = crashListener;
        if(null != listener)
            listener.Galvolia_onCrash(crashLogsText);
    }


    public static boolean resetDatabase(int tables) {
        // Always returns true, whatever the native reset does.
        nativeApi.reset_database(tables);
        return true;
    }

    /*****************************************************************************************/
    /********************************** Calling ***********************************************/
    /*****************************************************************************************/

    public static void setCallInterface(int type, long callInterface) {
         nativeApi.set_call_interface(type, callInterface);
    }

    public static int call(String peer, boolean video) {
        return nativeApi.call(peer, video?1:0);
    }

    public static int answer(boolean video) {
        return nativeApi.answer(video?1:0);
    }


    public static void setCallStatus(int status, String sdp) {
        nativeApi.rtc_update(status, sdp);
    }

    public static int mute(boolean audio, boolean video, boolean status) {
        return nativeApi.mute(audio?1:0, video?1:0, status?1:0);

    }

    public static int hold(boolean status) {
        return nativeApi.hold(status?1:0);
    }

    public static int getMuteStatus() {//returns status bits with mute on
        return nativeApi.mute_status();
    }

    public static int hangup(long callid) {
        return nativeApi.hangup(callid);
    }

    public static int call_ack(boolean cis) {
        return nativeApi.call_ack(cis?1:0);
    }

    public static int setConfig(long type, long config) {
        return nativeApi.set_config(type, config, null);
    }

    public static int setConfig(long type, String config) {
        return nativeApi.set_config(type, 0, config);
    }

    public static void call_info(long info, int width, int height) {
        nativeApi.call_info(info, width, height);
    }

    public static void setCallProcessing(int rejectIncomingStatus, int currentCallStatus) {
        nativeApi.set_callprocessing(rejectIncomingStatus, currentCallStatus);
    }

    public static int groupcall_start(long gid) {
        return nativeApi.groupcall_start(gid);
    }

    public static int groupcall_stop(long gid) {
        return nativeApi.groupcall_stop(gid);
    }

    public static int groupcall_create_participant(long sid, long flags) {
        return nativeApi.groupcall_create_participant(sid, flags);
    }

    public static int groupcall_call(long peer, long sid, long flags, long resolution, boolean screen) {
        int flag = 0;
        if(screen)
            flag = 1;

        return nativeApi.groupcall_call(peer, sid, flags, resolution, flag);
    }

    public static int groupcall_hangup(long peer, long sid) {
        return nativeApi.groupcall_hangup(peer, sid);
    }

    public static int groupcall_set_media(long peer, long sid, long resolution, boolean screen) {
        int flag = 0;
        if(screen)
            flag = 1;

        return   nativeApi.groupcall_set_media(peer, sid, resolution, flag);
    }

    public static int groupcall_mute(long peer, long sid, boolean video, boolean audio, boolean mute) {
        return nativeApi.groupcall_mute(peer, sid, video?1:0, audio?1:0, mute?1:0);
    }

    public static int groupcall_sdp(long peer, long sid, long resolution, int type, String sdp, String mid, int mline) {
        return   nativeApi.groupcall_sdp(peer, sid, resolution, type, sdp, mid, mline);
    }

    public static void groupcall_admin(long[] params) {
        nativeApi.native_function(13, null, null, params);
    }

    public static void groupcall_fyi(long sid, int source, String status) {
        nativeApi.groupcall_fyi(sid, source, status);
    }

    public static FileInfo decodeFileMessage(byte[] message) {
        // Each field is read from the same encoded message by its native field index; indices 16
        // and 17 become ints, the thumbnail stays bytes and the rest become strings. The result
        // describes a download that has not been transferred.
        FileInfo fi = new FileInfo();

        fi.title = GalvoliaUtils.byteToString(nativeApi.decode_message(message, 1));
        fi.message = GalvoliaUtils.byteToString(nativeApi.decode_message(message, 2));
        fi.launchUrl = GalvoliaUtils.byteToString(nativeApi.decode_message(message, 3));
        fi.thumbnailView = nativeApi.decode_message(message, 4);
        fi.type = GalvoliaUtils.bytesToInt(nativeApi.decode_message(message, 16));
        fi.size = GalvoliaUtils.bytesToInt(nativeApi.decode_message(message, 17));
        fi.url = GalvoliaUtils.byteToString(nativeApi.decode_message(message, 19));
        fi.image = FileTypeDetector.decodeBitmap(fi.thumbnailView);
        fi.transferred = false;
        fi.mode = FileInfo.MODE_DOWNLOAD;
        return fi;
    }

    /*****************************************************************************************/
    /********************************** General utility functions ****************************/
    /*****************************************************************************************/

    public static int daysElapsed(long timestamp) {
        // Counts calendar days back from the start of today: 0 for any time today, 1 for
        // yesterday, otherwise the full days before today's start plus one. Example: 36 hours
        // before today's midnight gives 36 / 24 = 1, plus 1 = 2.
        long curTime = System.currentTimeMillis();

        // The cached day start is refreshed once the clock passes the next midnight, which is the
        // cached start plus one day.
        if(0 == dayStartTimestamp || curTime > (dayStartTimestamp + DAY_MILLIS)) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(curTime);

            int curTimeOfDay = (cal.get(Calendar.HOUR_OF_DAY) * 3600) + (cal.get(Calendar.MINUTE) * 60) + (cal.get(Calendar.SECOND));

            long dayStartSinceCurTime = curTime - (curTimeOfDay * 1000);

            dayStartTimestamp = dayStartSinceCurTime;
        }

        if(timestamp >= dayStartTimestamp)
            return 0;

        if(timestamp >= (dayStartTimestamp - DAY_MILLIS))
            return 1;

        int days = (int) ((dayStartTimestamp - timestamp) / DAY_MILLIS);
        return days+1;
    }

    private static void notifyAppStateListeners() {
        for (AppStateListener l : appStateListeners)
            l.Galvolia_onForeground(appInForeground);
    }


    /**************************************************************************************************/
    /********************************** Callbacks *****************************************************/
    /**************************************************************************************************/

    protected static void syncForegroundStateOn() {
        int appState = isAppInForeground()?1:0;
        if(appState != 0) {
            reconnectNetwork(appState);
        }
    }
    
    protected static void syncForegroundStateOff() {
        int appState = isAppInForeground()?1:0;
        if(appState != 0) {
            reconnectNetwork(appState);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        // The state is recorded even before start so that start can read it; listeners and the
        // reconnect run only after start.
        appInForeground = true;
        if(!started)
            return;

        notifyAppStateListeners();
        reconnectNetwork(1);
        }

        // App in background
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onMoveToBackground() {
        // Same rule as the foreground callback: the flag always changes, the rest waits for start.
        appInForeground = false;
        if(!started)
            return;

        notifyAppStateListeners();
        reconnectNetwork(0);
        }

    public static boolean getLifecycleState() {
            return appInForeground;
        }


    private static void notifyFileTransferProgress(FileInfo fileInfo) {
        // Progress of 0 is passed to the listener but not recorded as lastProgress.
        if(null == fileInfo)
            return;

        FileTransferListener l = fileInfo.getListener();

        if(null == l)
            return;

        // Locking on the listener keeps callbacks to one listener from overlapping across threads.
        synchronized(l) { 
            if(fileInfo.progress > 0)
                fileInfo.lastProgress = fileInfo.progress;

            l.Galvolia_onFileTransferProgress(fileInfo);
        }
    }
    
    private Galvolia() {

    }

    public static Galvolia getInstance() {

        // An instance already held by GalvoliaService is reused, so the service and the app share
        // one object.
        if (instance == null) {
            // Creation is guarded by the Galvolia.class lock and a second null check, so two first
            // callers still get one object.
            synchronized (Galvolia.class) {
                if (instance == null) {
                    instance = GalvoliaService.getApi();

                    if(null == instance) {
                        instance = new Galvolia();
                    }
                }
            }
        }
        return instance;
    }

    public static boolean initEx(Context context) {
        return getInstance().init(context);
    }


    // dispatches native events to listeners
    private static Handler callbackHandler = new Handler() {
        // The Handler was built with its no-argument constructor, so it is bound to the Looper of
        // the thread that first initialised the Galvolia class, and all listener callbacks below
        // run there.
        @Override
        public final void handleMessage(Message message) {

            Bundle b = message.getData();
            int what = message.what; // to know the message type
            int origin = b.getInt("origin");
            long rs = b.getLong("rs");
            Object obj = message.obj;

            // messages of a read session go only to the listener of that session
            MessageListener specificListener = null;
            // Non-realtime events tagged with a read session are dropped when that session has
            // been collected or its listener is gone.
            if(ORIGIN_REALTIME != origin && rs > 0) {
                ReadDbSession session = ReadDbSession.getInstance(rs);
                if(null == session) {
                    return;
                }

                specificListener = session.getListener();
                if(null == specificListener) {
                    return;
                }
            }

            int channel = b.getInt("channel", 0);
            int type = b.getInt("type", 0);
            long mid = b.getLong("id", 0);
            long refid = b.getLong("refid", 0);
            long ts = b.getLong("when", 0); // timestamp of the message
            int status = b.getInt("status", 0);
            long statusFlags = b.getLong("statusFlags", 0);
            long flag = b.getLong("flag", 0); // message flags
            int userFlags = b.getInt("uflags", 0);
            int duration = b.getInt("duration", 0);
            String peer = b.getString("from");
            long groupid = b.getLong("groupid");

            MessageParams params = null;
            // Params exist only for events with a peer, a group id or a message status;
            // connection, call and other events without them leave params null. Building them for
            // a realtime event also refreshes the profile through setParams.
            if(!TextUtils.isEmpty(peer) || groupid > 0 || WHAT_MESSAGE_STATUS == what) {
                params = new MessageParams(peer, groupid, flag, origin);
                params.userFlags = userFlags;
                params.channel = channel;
                params.type = type;
                params.status = status;
                params.flag = flag;
                params.mid = mid;
                params.refid = refid;
                params.ts = ts;
                params.duration = duration;
                params.statusFlags = statusFlags;


                params.agesent = b.getLong("agesent", 0);
                params.agerecv = b.getLong("agerecv", 0);
                params.ageread = b.getLong("ageread", 0);

                params.userdata = b.getLong("userdata", 0);
                params.threadid = b.getLong("threadid", 0);
                params.sensitivity = b.getLong("sensitivity", 0);
                

                if(ORIGIN_DBSUMMARY == origin) {
                    // for summary messages, channel carries the unread count
                    if(null != params.groupProfile) {
                        params.groupProfile.unread = channel;
                    } else if(null != params.profile ) {
                        params.profile.unread = channel;
                    }

                    // A summary row with channel 4 therefore shows unread 4 on its profile and
                    // channel 0 on its params.
                    params.channel = 0;
                }

                if(MSGSTATUS_OUTBOX == params.status && 0 == params.expiry)
                    params.expiry = 604800; // one week

            }

            if(WHAT_MESSAGE == what) {
                if(null == params)
                    return;

                byte[] data = b.getByteArray("data");

                // Presence messages end here and never reach message listeners.
                if(params.isPresence()) {
                    // presence messages are not delivered to listeners
                    for (PresenceListener listener : presenceListeners) {
                    }

                    return;
                }
 
                // Without a session listener, every registered message listener gets the message.
                if(null == specificListener) {
                    Iterator<MessageListener> iterator = messageListeners.iterator();
                    while (iterator.hasNext()) {
                        MessageListener listener = iterator.next();
                        listener.Galvolia_onMessage(params, data);
                    }
                    return;
                }

                specificListener.Galvolia_onMessage(params, data);
                return;
            }

            if(WHAT_MESSAGE_STATUS == what) {
                b.getInt("last");
                // params is never null here, because WHAT_MESSAGE_STATUS alone builds them.
                if(MSGSTATUS_NOTMEMBER == status && null != params.groupProfile) {
                    params.groupProfile.setNotMemberNotDirty();
                }

                Iterator<MessageListener> iterator = messageListeners.iterator();
                while (iterator.hasNext()) {
                    MessageListener listener = iterator.next();
                    listener.Galvolia_onMessageStatus(params);
                }

                return;
            }

            if(WHAT_CONNECTION == what) {
                // alert from the server
                if(12 == status) {
                    FileUtils.showToast(appContext, nativeApi.get_alert(), 15000);
                    return;
                }

                // Every other status sets restartPending and goes to all connection listeners.
                restartPending = true;

                Iterator<ConnectionListener> iterator = connectionListeners.iterator();
                while (iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.Galvolia_onConnectionStatus(status);
                }

                return;
            }

            if(WHAT_ACTIVITY == what) {
                long activity = b.getLong("activity");
                b.getLong("activityval");

                // ACTIVITY_NONE reaches no listener; params may be null when the event came
                // without peer or group.
                if(activity != ACTIVITY_NONE) {
                    Iterator<MessageListener> iterator = messageListeners.iterator();
                    while (iterator.hasNext()) {
                        MessageListener listener = iterator.next();
                        listener.Galvolia_onActivity(params, (int)activity);
                    }
                }

                for (PresenceListener listener : presenceListeners) {
                }

                return;
            }

            if(WHAT_CALL == what) {
                long peerid = b.getLong("peerid");
                long info = b.getLong("info");
                long resolution = b.getLong("resolution");
                String sdp = b.getString("sdp");

                String url = null;
                String username = null;
                String password = null;
                GalvoliaProfile profile = null;

                if(CALLSTATUS_SERVER == status) {
                    url = b.getString("url");
                    username = b.getString("username");
                    password = b.getString("password");
                } else if(CALLSTATUS_INCOMING == status) {
                    profile = getProfile(peer);
                }

                // Listeners are copied into an array first, so a listener that adds or removes
                // listeners during its callback does not disturb the loop; the array has 5 spare
                // slots. Incoming calls look up the caller's profile from the address in "from".
                CallListener listeners[] = new CallListener[callListeners.size() + 5];
                Iterator<CallListener> iterator = callListeners.iterator();
                int count = 0;
                while (iterator.hasNext()) {
                    listeners[count] = iterator.next();
                    count++;
                }

                // CALLSTATUS_SERVER goes to Galvolia_onCallServer. An incoming status without
                // FLAG_CALL_EXTENDED (bit 30) is a new call and goes to Galvolia_onCall with the
                // flags cast to int; bit 30 still fits in an int. An extended incoming status,
                // like every other status, goes to Galvolia_onCallStatus.
                for(int j = 0; j < count; j++) {
                    CallListener listener = listeners[j];
                    if(CALLSTATUS_SERVER == status) {
                        listener.Galvolia_onCallServer(type, url, username, password);
                    } else if(CALLSTATUS_INCOMING == status && 0 == (flag & FLAG_CALL_EXTENDED)) {
                        listener.Galvolia_onCall(peerid, mid, profile, (int)flag);
                    } else {
                        listener.Galvolia_onCallStatus(peerid, mid, status, flag, info, resolution, sdp);
                    }
                }

                return;
            }

            if(WHAT_LOCATION == what) {
                Location lc = new Location();
                lc.mid = mid;
                lc.lat = b.getFloat("lat");
                lc.lon = b.getFloat("lon");
                lc.message = b.getString("message");
                lc.title = b.getString("title");
                byte [] thumbnail = b.getByteArray("thumbnail");
                if(null != thumbnail && 0 != thumbnail.length) {
                    lc.image = FileTypeDetector.decodeBitmap(thumbnail);
                }

                if(null == specificListener) {
                    Iterator<MessageListener> iterator = messageListeners.iterator();
                    while (iterator.hasNext()) {
                        MessageListener listener = iterator.next();
                        listener.Galvolia_onLocation(params, lc);
                    }
                    return;
                }

                specificListener.Galvolia_onLocation(params, lc);
                return;
            }

            if(WHAT_FILE == what) {
                int mode;
                // An entry that is not in a received status is treated as an upload.
                if (MSGSTATUS_RECEIVEDNEW != params.status && MSGSTATUS_RECEIVEDREAD != params.status)
                    mode = FileInfo.MODE_UPLOAD;
                else
                    mode = FileInfo.MODE_DOWNLOAD;

                String path = b.getString("filepath");
                String url = b.getString("url");

                // getFileInstance may return an instance already in use for this message, which is
                // why the refill below checks its state first.
                FileInfo fi = getFileInstance(params, params.mid, mode, 0, 0, path, url, null);

                // an instance with a transfer in progress is left as it is
                if(fi.status == FileInfo.STATUS_IDLE && fi.progress == 0) {
                    // Only an idle instance without progress is refilled from the bundle; type is
                    // the low byte of "fileflag".
                    fi.thumbnailView = b.getByteArray("thumbnail");
                    fi.type = b.getInt("fileflag") & 0xFF;
                    fi.size = b.getInt("filesize");
                    fi.url = url;
                    fi.launchUrl = b.getString("launchurl");
                    fi.title = b.getString("title");
                    fi.message = b.getString("message");
                    fi.lat = b.getFloat("lat");
                    fi.lon = b.getFloat("lon");
                    fi.image = FileTypeDetector.decodeBitmap(fi.thumbnailView);
                    fi.transferred = false;

                    boolean fileExists = FileInfo.MODE_DOWNLOAD == fi.mode ? fileExists(fi.getPath()) : true;

                    // A message flagged transferred counts as complete; downloads also need the
                    // file on disk. Uploads younger than three days (259,200,000 ms) put their
                    // path and URL back into fileCache so a resend can reuse the URL.
                    if (0 < (params.flag & FLAG_FILETRANSFERRED) && fileExists) {
                        fi.progress = 100;
                        fi.transferred = true;
                        fi.thumbnailView = null;
                        
                        fileCache.removeFileInfo(fi);

                        if (FileInfo.MODE_UPLOAD == fi.mode
                                && (Galvolia.getTimestamp() - ts) < (3 * DAY_MILLIS)) {
                            fileCache.putValue(fi.getPath(), fi.getUrl());
                        }
                    }

                    // Transfers start by themselves for files that are not flagged failed, not yet
                    // transferred, and either outbox uploads or downloads.
                    if((0 == (params.flag & FLAG_FILEFAILED)) &&
                            (MSGSTATUS_OUTBOX == params.status || FileInfo.MODE_DOWNLOAD == mode) &&
                            !fi.transferred) {
                        startFileTransfer(fi);
                    }
                }

                if(null == specificListener) {
                    Iterator<MessageListener> iterator = messageListeners.iterator();
                    while (iterator.hasNext()) {
                        MessageListener listener = iterator.next();
                        listener.Galvolia_onFile(params, fi);
                    }
                    return;
                }

                specificListener.Galvolia_onFile(params, fi);
                return;
            }

            if(WHAT_FILE_PROGRESS == what) {
                // obj is the FileInfo posted by updateFileTransferProgress; the bundle's progress
                // overwrites its field.
                FileInfo fi = (FileInfo) obj;
                long fileMid = fi.mid;
                fi.progress = b.getInt("progress");
                // Files that do not belong to a message only notify their listener.
                if(fi.source != FileInfo.SOURCE_MESSAGE) {
                    notifyFileTransferProgress(fi);
                    return;
                }

                // The first 100 for an upload sends the final file message; for a download it
                // builds a view thumbnail, uses it as image when decodable, and marks the stored
                // message transferred with its path.
                if(100 == fi.progress && !fi.transferred) {
                    if(FileInfo.MODE_UPLOAD == fi.mode) {
                        sendFileMessage(fi, true);
                    } else {
                        try {
                            byte thumb[] = FileTypeDetector.createThumbnail(fi.getPath(), thumbnailSize, thumbnailSize, THUMBNAIL_QUALITY, 0);
                            Bitmap image = ( (null != thumb) ? FileTypeDetector.decodeBitmap(thumb): null);
                            if(null != image) {
                                fi.image = image;
                            }

                            nativeApi.update_message(fileMid, Galvolia.FLAG_FILETRANSFERRED, -1, thumb, fi.filePath);

                        } catch(Exception e) {
                        }

                        fi.thumbnailView = null;
                        fi.thumbnailSend = null;
                    }
                    
                    fi.transferred = true;
                    fi.status = FileInfo.STATUS_IDLE;
                } else if(FileInfo.STATUS_FAILED == fi.status) {
                    if(FileInfo.MODE_UPLOAD == fi.mode) 
                        nativeApi.update_message(fileMid, FLAG_FILEFAILED, MSGSTATUS_FAIL, null, null);
                    else 
                        nativeApi.update_message(fileMid, FLAG_FILEFAILED, -1, null, null);
                }

                notifyFileTransferProgress(fi);
            }
        }
    };

    protected static Handler getCallbackHandler() {
        return callbackHandler;
    }

    public static int getNetworkConnectivity() {
        // A pending or disconnected value triggers a recheck, but the value returned is the one
        // held before that recheck.
        if(NETWORK_CHECK_PENDING == networkConnectivity) {
            NetworkStateReceiver.recheck();
        }

        return networkConnectivity;
    }

    @Override
    public final void onNetworkChanged(int connectionType, String networkName, int ipaddress, int gateway) {
        // Stored even before init; native hears of it only once nativeApi exists and the library
        // is loaded.
        networkConnectivity = connectionType;

        if(null != nativeApi && JNIAPI.isLibraryLoaded())
            nativeApi.set_network(connectionType, ipaddress, gateway, 0);
    }

    private static void sendBundleMessage(Bundle b, int what, Object obj) {
        // obj travels as Message.obj; exceptions from sending are swallowed.
        Message message = callbackHandler.obtainMessage(what, obj);
        message.setData(b);

        try {
            callbackHandler.sendMessage(message);
        } catch (Exception e) {
        }
    }

    public static Bundle create_bundle(int msgtype, int channel, int type, long mid, long gid, long timestamp, int status, long flag, String peer, int origin) {
        // Keys match those read in handleMessage: "id" is the message id, "when" the timestamp and
        // "from" the peer.
        Bundle b = new Bundle();
        b.putInt("msgtype", msgtype);
        b.putInt("type", type);
        b.putInt("channel", channel); // messaging channel
        b.putLong("id", mid);
        b.putLong("groupid", gid);
        b.putInt("status", status);
        b.putLong("when", timestamp);
        b.putString("from", peer);
        b.putInt("origin", origin);
        b.putLong("flag", flag);

        if(ORIGIN_REALTIME == origin)
            lastMessageTimestamp = timestamp;

        return b;
    }

    public static Bundle create_bundle(int msgtype, JNIAPI.JniMessageParams p, String peer) {
        // Also carries the read session id "rs" that handleMessage uses to route rows to a
        // ReadDbSession; statusFlags is added only for status events.
        Bundle b = new Bundle();
        b.putInt("msgtype", msgtype);
        b.putInt("type", p.type);

        b.putInt("channel", p.channel); // messaging channel
        b.putLong("id", p.mid);
        b.putLong("groupid", p.groupid);
        b.putInt("status", p.status);
        b.putLong("when", p.when);
        b.putString("from", peer);
        b.putInt("origin", p.origin);
        b.putLong("flag", p.flags);
        b.putLong("refid", p.refid);
        b.putLong("rs", p.rs);
        b.putInt("uflags", (int) p.uflags);

        b.putLong("userdata", p.userdata);
        b.putLong("threadid", p.threadid);
        b.putLong("sensitivity", p.sensitivity);
        b.putLong("agesent", p.agesent);
        b.putLong("agerecv", p.agerecv);
        b.putLong("ageread", p.ageread);

        if(WHAT_MESSAGE_STATUS == msgtype)
            b.putLong("statusFlags", p.statusFlags);

        if(p.origin == ORIGIN_REALTIME)
            lastMessageTimestamp = p.when;

        return b;
    }

    public static boolean checkDBReaders(int origin, long rs, long flags) {
        // realtime messages and messages without a read session are always processed
        if(0 == rs || origin == ORIGIN_REALTIME)
            return true;

        // progress returns false once the session's listener is gone, and native callbacks then
        // return -1.
        ReadDbSession session = ReadDbSession.getInstance(rs);
        if(null == session) {
            return false;
        }

        return session.progress(flags);
    }

    private static void runNativeSelfTest() {
        String strings[] = new String[6];
        strings[0] = "test1";
        strings[1] = "test2";
        strings[2] = null;
        strings[3] = "fail";
        strings[4] = "no";
        strings[5] = "yes";

        byte[][] byteArray = new byte[3][];
        byteArray[0] = new byte[3];
        byteArray[0][0] = 5;
        byteArray[0][1] = 6;
        byteArray[0][2] = 7;
        byteArray[1] = null;
        byteArray[2] = new byte[4];
        byteArray[2][0] = 10;
        byteArray[2][1] = 11;
        byteArray[2][2] = 12;
        byteArray[2][3] = 13;

        final long[] x = {1, 5, 10, 14};
        nativeApi.native_function(1, strings, byteArray, x);
    }

    public static int on_native_callback(int functionId, String strings[], byte[][] byteArray, long[] longArray) {
        // Function ids 10 to 13 go to the contact, member, group permission and group error
        // handlers, each reading from a ValueReader over the three arrays; any other id returns 0.
        GalvoliaUtils.ValueReader reader = new GalvoliaUtils.ValueReader(strings, byteArray, longArray);

        if( 10 == functionId ) {
            return on_contact(reader);
        }

        if( 11 == functionId ) {
            return on_member(reader);
        }

        if( 12 == functionId ) {
            return on_group_perm(reader);
        }

        if( 13 == functionId ) {
            return on_group_error(reader);
        }

        return 0;
    }

    public static int on_message(JNIAPI.JniMessageParams p, String peer, byte[] rawdata) {
        // Returns 0 for a null payload or a filtered message, -1 when its read session is gone,
        // and 1 once posted to callbackHandler.
        if(null == rawdata)
            return 0;

        if(!checkDBReaders(p.origin, p.rs, p.flags)) {
            return -1;
        }

        int status = p.status;

        if(null != messageFilter && ORIGIN_REALTIME == p.origin && MSGSTATUS_OUTBOX != status && MSGSTATUS_CALLMISSED != status
                && MSGSTATUS_CALLINCOMING != status && MSGSTATUS_CALLOUTGOING != status) {
            // The filter gets params built with ORIGIN_FILTER, so no profile is looked up, and
            // flag 0.
            MessageParams tp = new MessageParams(peer, p.groupid, 0, ORIGIN_FILTER);
            tp.setType(p.type);
            tp.setStatus(p.status);
            tp.mid = p.mid;
            tp.ts = p.when;
            tp.channel = p.channel;
            boolean ret = messageFilter.Galvolia_onMessageFilter(tp, 0, rawdata);

            if (!ret)
                return 0;
        }


        Bundle b = create_bundle(WHAT_MESSAGE, p, peer);

        b.putByteArray("data", rawdata);
        b.putInt("duration", (int)p.callDuration);

        sendBundleMessage(b, WHAT_MESSAGE, null);

        return 1;
    }

    public static void on_messagestatus(JNIAPI.JniMessageParams p, String peer, int last) {
        // Status events always travel with ORIGIN_MESSAGESTATUS and type 0, whatever native
        // passed.
        p.origin = ORIGIN_MESSAGESTATUS;
        p.type = 0;

        Bundle b = create_bundle(WHAT_MESSAGE_STATUS, p, peer);
        b.putInt("last", last);
        sendBundleMessage(b, WHAT_MESSAGE_STATUS, null);
    }

    public static void on_status(int status, long substatus, int channel, String peer) {
        Bundle b = create_bundle(WHAT_CONNECTION, channel, 0, 0, 0, 0, status, 0, peer, 0);
        // On STATUS_ONLINE the token validity is saved and ProfileManager.onOnline runs before the
        // event is posted.
        if(STATUS_ONLINE == status) {
            accessTokenValidity = substatus;
            profileManager.onOnline();
        }

        b.putLong("substatus", substatus);
        sendBundleMessage(b, WHAT_CONNECTION, null);
    }

    public static void on_activity(int channel, long gid, String peer, long activity, long value) {
        Bundle b = create_bundle(WHAT_ACTIVITY, channel, 0, 0, gid, 0, 0, 0, peer, 0);
        b.putLong("activity", activity);
        b.putLong("activityval", value);
        sendBundleMessage(b, WHAT_ACTIVITY, null);

    }

    public static int on_file(JNIAPI.JniMessageParams p, String peer, int filetype, int filelen, String url, byte[] thumb, byte [] title, byte [] message, String url_launch, String localPath, int origin, float latitude, float longitude) {
        if(!checkDBReaders(p.origin, p.rs, p.flags)) {
            return -1;
        }

        Bundle b = create_bundle(WHAT_FILE, p, peer);
        b.putByteArray("thumbnail", thumb);
        b.putInt("fileflag", filetype);
        b.putInt("filesize", filelen);
        b.putString("url", url);
        b.putString("launchurl", url_launch);
        b.putString("filepath", localPath);

        b.putString("title", GalvoliaUtils.byteToString(title));
        b.putString("message", GalvoliaUtils.byteToString(message));

        b.putFloat("lat", latitude);
        b.putFloat("lon", longitude);

        // Positive file types post WHAT_FILE; type 0 or below posts WHAT_LOCATION, matching the
        // type 0 that sendLocation sends.
        if (filetype > 0) {
            sendBundleMessage(b, WHAT_FILE, null);
        } else {
            sendBundleMessage(b, WHAT_LOCATION, null);
        }

        return 1;
    }

    public static void on_sync(long rsession, final int count, final long flag) {
        // Posted to the main looper rather than callbackHandler; a session that has already been
        // collected is ignored.
        final ReadDbSession session = ReadDbSession.getInstance(rsession);
        if(null == session)
            return;
        
        new Handler(Looper.getMainLooper()).post(new Runnable() { @Override public void run() { session.onSync(count, flag); } });
    }


    public static void on_call(long peerid, long callid, int status, String data, long flags, long info, long resolution) {
        // For CALLSTATUS_INCOMING, data is the caller's address and goes in "from"; for other
        // statuses it is SDP in "sdp", and "from" is empty.
        Bundle b = create_bundle(WHAT_CALL, 0, 0, callid, 0, 0, status, flags, CALLSTATUS_INCOMING==status?data:"", 0);

        b.putLong("peerid", peerid);
        b.putLong("info", info);
        b.putLong("resolution", resolution);

        if(CALLSTATUS_INCOMING != status && data != null) {
            b.putString("sdp", data);
        }

        sendBundleMessage(b, WHAT_CALL, null);
    }

    public static void on_conf_participant(final long uid, final long sid, final String address, final String name, final long role, final long flags) {

        callbackHandler.post(new Runnable(){ @Override public void run() {
                // The listeners are copied into an array, with 5 spare slots, before any callback
                // runs.
                ConfListener listeners[] = new ConfListener[confListeners.size() + 5];
                int pos = 0;
                Iterator<ConfListener> i = confListeners.iterator();
                while(i.hasNext()) {
                    listeners[pos] = i.next();

                    pos++;
                }

                for(int j = 0; j < pos; j++)
                    listeners[j].Galvolia_onConfParitcipant(uid, sid, address, name, role, flags);
            }
        });
    }

    public static void on_conf_call(final long uid, final long sid, final int op, final long source, final long resolution, final int fps, final long bw, final long mflags, final String sdp, final String mid, final int mline) {

        callbackHandler.post(new Runnable(){ @Override public void run() {
                ConfListener listeners[] = new ConfListener[confListeners.size() + 5];
                int pos = 0;
                Iterator<ConfListener> i = confListeners.iterator();
                while(i.hasNext()) {
                    listeners[pos] = i.next();

                    pos++;
                }

                for(int j = 0; j < pos; j++)
                    listeners[j].Galvolia_onConfCall(uid, sid, op, source, resolution, fps, bw, mflags, sdp, mid, mline);

            }});
    }

    public static void on_server(int type, String host, String username, String password) {
        // Server details travel as a WHAT_CALL event with CALLSTATUS_SERVER; the server type rides
        // in "type" and a null host becomes "".
        Bundle b = create_bundle(WHAT_CALL, 0, type, 0, 0, 0, CALLSTATUS_SERVER, 0, "", 0);

        b.putString("url", null == host? "":host);
        b.putString("username", username);
        b.putString("password", password);

        sendBundleMessage(b, WHAT_CALL, null);
    }

    public static int on_contact(GalvoliaUtils.ValueReader reader) {
        // Values are read in a fixed order, so this order must match what native writes. A
        // positive group id makes a group profile with its address blanked; a user profile drops
        // the group admin fields.
        long gid = reader.nextLong(0);
        GalvoliaProfile profile = null;

        if(gid > 0)
            profile = new GalvoliaGroupProfile();
        else
            profile = new GalvoliaProfile();

        profile.groupid = gid;
        profile.address = GalvoliaUtils.byteToString(reader.nextBytes());
        profile.imageUrl = GalvoliaUtils.byteToString(reader.nextBytes());
        profile.name = GalvoliaUtils.byteToString(reader.nextBytes());
        profile.status = GalvoliaUtils.byteToString(reader.nextBytes());
        profile.info = GalvoliaUtils.byteToString(reader.nextBytes());
        profile.custom = GalvoliaUtils.byteToString(reader.nextBytes());
        profile.groupAdmin = GalvoliaUtils.byteToString(reader.nextBytes());
        profile.uid = reader.nextLong(0);
        profile.flag = reader.nextLong(0);
        profile.syncFlags = reader.nextLong(0);
        profile.localProfileFields = reader.nextLong(0);
        profile.groupAdminFlags = reader.nextLong(0);

        // if group
        if(profile.groupid > 0) {
            profile.address = "";
        } else {
            profile.groupAdmin = null;
            profile.groupAdminFlags = 0;
        }

        // Flag bit 0x10 is tested before syncFlags bit 0x4000; a profile with neither bit is
        // stored.
        if((profile.flag & 0x10L) > 0) {
            profileManager.addSyncedProfile(profile);
        } else if((profile.syncFlags & 0x4000L) > 0) {
            profileManager.deactivateProfile(profile);
        } else  {
            profileManager.storeProfile(profile, false);
        }

        return 0;
    }
        
    public static int on_group_perm(GalvoliaUtils.ValueReader reader) {
        GroupManager.handlePermissions(reader);
        return 0;
    }

    public static int on_group_error(GalvoliaUtils.ValueReader reader) {
        GroupManager.handleGroupError(reader);
        return 0;
    }

    public static int on_member(GalvoliaUtils.ValueReader reader) {
        groupManager.handleGroupUpdate(reader);
        return 0;
    }

    public static void on_e2e_status(String peer, int status) {

        // Goes through getProfile; a null result drops the status.
        GalvoliaProfile profile = getProfile(peer);
        if(null != profile) {
            profile.on_e2e_status(status);
        }
    }

    public static void on_key(String key, String value) {
    }

    public static int on_http_status(long id, int result, int http_resp, long resp_flag, long offset, long content_length, String error, String encoding, String disposition, String etag, int age) {
        return HttpManager.onHttpResponse(id, result, http_resp, resp_flag, offset, content_length, error, encoding, disposition, etag, age);
    }

    public static int on_http_data(long id, int state, int progressOrError, byte[] data) {
        return HttpManager.onHttpData(id, state, progressOrError, data);
    }

    public static void print(String ltag, String s) {
        // Always logs at ERROR level.
        Log.println(Log.ERROR, ltag, s);
    }

    public static int getCountryCodeFromPhone(String phone) {
        return nativeApi.get_countrycode(phone);
    }

    public static String getFQN(String phone, int code, int mcc) {
        return nativeApi.phone_fqn(phone, code, mcc);
    }

    public static String getFirstName(String name) {
        return nativeApi.get_firstname(name);
    }

    protected static void invokeRestartIfNeeded() {
        if(accessTokenSet && started && 0 != restartTimestamp && STATUS_ONLINE != getConnectionStatus()) {
            if(null == nativeApi)
                return;

            if(getTimestamp() - getStartTimestamp() < 180000)
                return;

            new Date().getTime();
        }
    }

    public static void stopRunningInBackground() {
        // Unbinds and stops GalvoliaService, then clears all background state; exceptions from
        // stopService are swallowed.
        ServiceConnection connection = serviceConnection;
        if(null != connection)
            backgroundContext.unbindService(connection);

        serviceConnection = null;
        galvoliaService = null;
        runningInBackground = false;

        try {
            Intent intent = new Intent(backgroundContext, GalvoliaService.class);
            backgroundContext.stopService(intent);
        } catch (Exception e) {
        }

        backgroundContext = null;
    }

    /**
     * Enables GenericReceiver, then starts and binds GalvoliaService. With no connection given,
     * ServiceConnectionImpl is used. Start and bind errors are swallowed.
     */
    public static void runInBackground(Context context, ServiceConnection connection, Intent restartIntent) {
        // restartIntent is kept here and handed to GalvoliaService before the service starts.
        runningInBackground = true;
        backgroundContext = context;
        backgroundPackageName = context.getPackageName();
        Galvolia.restartIntent = restartIntent;

        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, GenericReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        if(null == connection)
            connection = new ServiceConnectionImpl();

        GalvoliaService.setRestartIntent(restartIntent);
        serviceConnection = connection;

        Intent intent = new Intent(context, GalvoliaService.class);
        try {
            context.startService(intent);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }

    public static void setFileTestingDelay(int delayInMs) {
        HttpUtils.setTestingDelay(delayInMs);
    }

    /*******************************FILE Helper APIs ************************************************************/
    public static String getFilePath(int type) {
        // Audio, other and unknown types all map to the Files folder; every result depends on
        // setPath having set basePath.
        if(FileInfo.TYPE_IMAGE == type) {
            return basePath + imagesDirName;
        } else if(FileInfo.TYPE_VIDEO == type) {
            return basePath + videosDirName;
        } else if(FileInfo.TYPE_PROFILEIMAGE == type) {
            return basePath + profilesDirName;
        } else if(FileInfo.TYPE_PROFILETHUMBNAIL == type) {
            return basePath + profileThumbDirName;
        }

        return basePath + filesDirName;
    }

    public static String getBasePath() {
        return basePath;
    }

    public static String getTempFilesPath() {
        // sendFile uses this to keep temporary files from being sent in place.
        return basePath + tempDirName;
    }

    public static String getCachePath(boolean external) {
        if(external)
            return appContext.getExternalCacheDir().getAbsolutePath();
        else
            return appContext.getCacheDir().getAbsolutePath();
    }


    public static boolean createFile(final String filePath, final String fileName, byte[] data, final boolean overwrite) {
        // A null folder skips the folder creation and goes straight to FileUtils.createFile.
        if(null != filePath) {
            if (!FileUtils.createPath(filePath))
                return false;
        }

        return FileUtils.createFile(filePath, fileName, data, overwrite);
    }

    public static boolean createPath(final String path) {
        return FileUtils.createPath(path);
    }

    public static boolean fileExists(final String file) {
        // Null or empty names give false without touching the file system.
        if(TextUtils.isEmpty(file))
            return  false;

        File f = new File(file);
        return f.exists();
    }

    public static boolean renameFile(final String oldName, final String newName, final boolean overwrite) {
        return FileUtils.renameFile(oldName, newName, overwrite);
    }

    public static boolean copyFile(final String src, final String dst) {
        return FileUtils.copyFile(src, dst);
    }

    public static void deleteFile(String fullpath) {
        FileUtils.deleteFile(fullpath);
    }

    public static FileInfo getFileInstance(MessageParams params, long mid, int mode, int type, int source, String path, String url, FileTransferListener listener) {
        // fileCache decides whether an existing FileInfo is returned; it is created by init, so
        // this throws before init.
        return fileCache.getOrCreateFileInfo(params, mid, mode, type, source, path, url, listener);
    }


    public static byte[] getThumbnail(String path, int width, int height, int quality, int blurradius) {
        return  FileTypeDetector.createThumbnail(path, width, height, quality, blurradius);
    }

    public static byte[] getThumbnail(Bitmap bitmap, int width, int height, int quality, int blurradius) {
        return  FileTypeDetector.createThumbnail(bitmap, width, height, quality, blurradius);
    }

    public static Bitmap getBitmapFromBuffer(byte[] buffer) {
        return FileTypeDetector.decodeBitmap(buffer);
    }

    public static boolean reset() {
        // Only clears the profiles, and only after init; always returns true.
        if(null != profileManager)
            profileManager.clearAll();
        return true;
    }

    public static String version() {
        return "1.9.41";
    }

    public static boolean isUiThread() {
        return FileUtils.isUiThread();
    }

    protected static JNIAPI getNativeApi() {
        return nativeApi;
    }

    protected static Context getAppContext() {
        return appContext;
    }

    /**
     * Initializes galvolia. This must be called before using any other function.
     *
     * @param applicationContext application context
     * @return true on success, false if already initialized or the native library could not be set up
     */
    public final boolean init(final Context applicationContext) {

        // Returns false when already initialised, when the native library is not loaded, or when
        // native setup fails. androidx Lifecycle expects observers to be added on the main thread,
        // so call it there.
        if (null != nativeApi)
            return false;

        appContext = applicationContext;
        // fileCache exists before anything that can touch files.
        fileCache = new FileCache();

        basePathRoot = appContext.getFilesDir().getAbsolutePath();
        basePathRoot += File.separator +"Galvolia/";
        FileUtils.createPath(basePathRoot);

        // Logs go to the root folder until setPath moves logsPath to basePath + "logs/", which a
        // path set before init has done already.
        if(null == basePath)
            logsPath = basePathRoot;

        // nativeApi is assigned before the library check, so a failed load still blocks any later
        // init.
        nativeApi = new JNIAPI();

        if(!JNIAPI.isLibraryLoaded())
            return false;

        JNIAPI.JniMessageParams p = new JNIAPI.JniMessageParams();

        // The native layer gets basePathRoot as its root and the class path used for its
        // callbacks.
        if(!nativeApi.setup(applicationContext, basePathRoot, "com/galvolia/api/Galvolia", p, Build.VERSION.SDK_INT))
            return false;

        endToEndEncryption = new GalvoliaEndToEndEncryption(nativeApi);

        nativeApi.http_cache_config(appContext.getCacheDir().getAbsolutePath(), 0);

        apiStartTimestamp = nativeApi.timestamp();

        // The managers are created after setup, so they receive the live nativeApi together with
        // the shared listener sets.
        profileManager = new ProfileManager(nativeApi, profileListeners, e2eeListeners);
        groupManager = new GroupManager(nativeApi, groupListeners);

        NetworkStateReceiver.setListener(applicationContext, this);

        // Lays out the default folder tree unless a path was set earlier, whose folders the
        // native layer is told of now.
        if(null == basePath)
            setPath(null);
        else
            passFoldersToNative();

        DeviceUtils.DisplayInfo display = new DeviceUtils.DisplayInfo();

        // Real metrics, on API 17 and later, include system decoration areas; a width of 1080 then
        // gives 810 px messages and 400 px thumbnails through setMessageWidthInPercent(75).
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        if(Build.VERSION.SDK_INT >= 17) {
            d.getRealMetrics(dm);
        } else {
            d.getMetrics(dm);
        }

        display.height = dm.heightPixels;
        display.width = dm.widthPixels;

        display.xdpi = dm.xdpi;
        display.ydpi = dm.ydpi;
        display.densityDpi = dm.densityDpi;

        display.packageName = appContext.getPackageName();

        screenWidth = display.width;
        setMessageWidthInPercent(75);
        nativeApi.set_device(display.width, display.height, display.deviceModel, display.packageName, version(), Build.VERSION.SDK_INT, display.osName, display.osVersion);

        GenericReceiver.init(applicationContext);

        // From here on the singleton receives ON_START and ON_STOP for the whole process.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        return true;
    }

    /**
     * A cursor over stored messages backed by a native read session. Flags set through the enable
     * methods reach native when start, read, sync or getMessageCount first creates the session;
     * later changes, except read receipts, apply only after restart. The session registers itself
     * weakly in sessionsByReadId so callbackHandler can route rows to its listener, and stop or
     * finalize deletes it in native.
     */
    public static class ReadDbSession {
        private static final int FLAG_DELETESESSION = 512;
        private static final int FLAG_FIFO = 4;
        private static final int FLAG_INCOMINGCALLS = 8192;
        private static final int FLAG_MISSEDCALLS = 4096;
        private static final int FLAG_NOMESSAGES = 32;
        private static final int FLAG_OUTGOINGCALLS = 16384;
        private static final int FLAG_READRECEIPT = 1;
        private static final int FLAG_SUMMARY = 16;
        private static final int FLAG_THREADED = 64;
        private static final int FLAG_WITHFILES = 128;

        private String mPeer = null;
        private String mQuery = null;
        private long mGroupid = 0;
        private long mThreadId = 0;
        private long mFlags = 0;
        private long nativeSession = 0;
        private boolean eom = false;
        private boolean eor = false;
        private boolean eos = false;
        WeakReference<MessageListener> messageListener = null;
        WeakReference<SyncListener> syncListener = null;

        public ReadDbSession(long groupid, MessageListener listener) {
            init(null, groupid, null, listener);
        }

        public ReadDbSession(MessageListener listener) {
            init(null, 0, null, listener);
        }

        public ReadDbSession(GalvoliaProfile profile, MessageListener listener) {
            init(profile.getAddress(), profile.getGroupId(), null, listener);
        }

        public ReadDbSession(String peer, long groupid, String query, MessageListener listener) {
            init(peer, groupid, query, listener);
        }

        public ReadDbSession(String peer, MessageListener listener) {
            init(peer, 0, null, listener);
        }

        private void init(String peer, long groupid, String query, MessageListener listener) {
            mPeer = peer;
            mGroupid = groupid;
            mQuery = query;
            eor = false;
            eom = false;
            // Building any session marks DB reading as initialised.
            dbReadReady = true;
            if(null != listener) {
                messageListener = new WeakReference<MessageListener>(listener);
            }
        }

        public static ReadDbSession getInstance(long rs) {
            // Null when the id is unknown or the session has been collected.
            WeakReference<ReadDbSession> session = sessionsByReadId.get(rs);
            return (null == session) ? null : session.get();
        }

        private boolean hasNative() {
            return 0 != nativeSession;
        }

        public static void endAllSessions() {
            if(null == sessionsByReadId)
                return;

            // Values are copied first, so the removals stop makes do not affect the loop.
            Iterator<WeakReference<ReadDbSession>> iterator = new ArrayList<WeakReference<ReadDbSession>>(sessionsByReadId.values()).iterator();
            while(iterator.hasNext()) {
                ReadDbSession session = iterator.next().get();
                if(null != session)
                    session.stop();
            }
        }

        @Override
        public void finalize() {
            // A session the app drops is deleted in native when the garbage collector finalises
            // it.
            endSession();
        }

        private synchronized void endSession() {
            // Synchronized on the session, so concurrent stop and finalize calls delete the native
            // session only once.
            if(!hasNative())
                return;

            // Writes to sessionsByReadId are made under the Galvolia instance lock.
            synchronized (Galvolia.getInstance()) {
                // The map entry goes first, then native deletes the session with
                // FLAG_DELETESESSION and the listener's hash.
                sessionsByReadId.remove(Long.valueOf(nativeSession));
            }

            nativeApi.set_readsession(nativeSession, FLAG_DELETESESSION, 0, mPeer, mGroupid, mQuery, getHashCode());
            nativeSession = 0;
        }

        public boolean isReading(MessageParams params) {
            // Only sessions with read receipts and without summary mode report reading, and only
            // for params that compare equal to their peer or group.
            long flags = mFlags;
            if((FLAG_READRECEIPT & flags) != 0 && (flags & FLAG_SUMMARY) <= 0) {
                return params.compare(mPeer, mGroupid);
            }

            return false;
        }

        protected MessageListener getListener() {
            if(null == messageListener)
                return null;

            return messageListener.get();
        }

        private int getHashCode() {
            // 0 once the listener is gone or when none was given.
            MessageListener listener = getListener();
            if(null == listener)
                return 0;

            return listener.hashCode();
        }

        protected boolean progress(long flags) {
            // False once the listener is gone, so the row is dropped. FLAG_LASTMESSAGE sets eom;
            // FLAG_EORS sets eor, which makes read return 0 until a sync reports new rows.
            if(null == getListener())
                return false;

            if((FLAG_LASTMESSAGE & flags) > 0)
                eom = true;

            if((FLAG_EORS & flags) > 0)
                eor = true;

            return true;
        }

        public void stop() {
            endSession();
        }

        public void restart() {
            // Drops the native session and the query; the listener stays because init replaces it
            // only when one is given, and flags and thread id are kept for the next native
            // session.
            stop();
            init(mPeer, mGroupid, null, null);
        }

        private void initNative() {
            if(hasNative())
                return;

            eor = false;
            eom = false;
            // The flags go to native cast to int, and every flag defined here fits. The session is
            // registered under the instance lock only when native returned a non-zero id.
            nativeSession = nativeApi.set_readsession(nativeSession, (int) mFlags, mThreadId, mPeer, mGroupid, mQuery, getHashCode());

            synchronized (Galvolia.getInstance()) {
                if(hasNative()) {
                    sessionsByReadId.put(nativeSession, new WeakReference<ReadDbSession>(this));
                }
            }
        }

        public int start() {
            initNative();
            if(!hasNative())
                return -1;

            return 0;
        }

        public int read(int count) {
            // Returns 0 once the end of the read was reached, -1 when no native session could be
            // made, otherwise the native result; eom is reset before each read.
            if(eor)
                return 0;

            initNative();
            if(!hasNative())
                return -1;

            eom = false;
            return nativeApi.read(nativeSession, count);
        }

        public void sync(int count, SyncListener listener) {
            // The sync listener is kept weakly. If sync has already ended, or native answers 0 or
            // less, onSync(0, 0) runs at once and marks the end.
            initNative();
            if(!hasNative())
                return;

            if(null != listener) {
                syncListener = new WeakReference<SyncListener>(listener);
            }

            if(!eos && nativeApi.sync(nativeSession, count) > 0)
                return;

            onSync(0, 0);
        }

        private int getMessageCountQuery(String query) {
            return -1;
        }

        public int getMessageCount(int status) {
            // status -1 counts all messages, -2 sent, -3 received, and any other value one message
            // status such as MSGSTATUS_RECEIVEDNEW.
            initNative();
            if(!hasNative())
                return -1;

            return nativeApi.get_message_count(nativeSession, status);
        }

        public int getTotalMessageCount() {
            return getMessageCount(-1);
        }

        public int getSentMessageCount() {
            return getMessageCount(-2);
        }

        public int getReceivedMessageCount() {
            return getMessageCount(-3);
        }

        public int getUnreadMessageCount() {
            return getMessageCount(MSGSTATUS_RECEIVEDNEW);
        }

        public void resetSync() {
            eos = false;
        }

        protected void onSync(int count, long flags) {
            // A count of 0 marks the end of sync; a positive count clears eor so the next read
            // fetches the new rows.
            if(0 == count)
                eos = true;

            if(count > 0)
                eor = false;

            if(null == syncListener)
                return;

            SyncListener listener = syncListener.get();
            if(null != listener)
                listener.Galvolia_onSync(count);
        }

        public void setThreadId(long tid) {
            mThreadId = tid;
        }

        private void enableFlag(int flag, boolean enable) {
            if(enable) {
                mFlags |= flag;
                return;
            }

            mFlags &= ~flag;
        }

        public void enableReadReceipt(boolean enable) {
            // Enabling makes this the session isReading asks; disabling clears the shared pointer
            // only when it still points here. A live native session is updated at once with 1 or 0
            // in the flags position.
            WeakReference<ReadDbSession> reference = lastReadSession;
            if(enable) {
                lastReadSession = new WeakReference<ReadDbSession>(this);
            } else if(null != reference && this == reference.get()) {
                reference.clear();
            }

            enableFlag(FLAG_READRECEIPT, enable);

            if(hasNative()) {
                nativeApi.set_readsession(nativeSession, enable ? 1 : 0, mThreadId, mPeer, mGroupid, null, getHashCode());
            }
        }

        public void enableSummary(boolean enable) {
            enableFlag(FLAG_SUMMARY, enable);
        }

        public void enableFifo(boolean enable) {
            enableFlag(FLAG_FIFO, enable);
        }

        public void enableFiles(boolean enable) {
            enableFlag(FLAG_WITHFILES, enable);
        }

        public void enableThreads(boolean enable) {
            enableFlag(FLAG_THREADED, enable);
        }

        public void enableMessages(boolean enable) {
            // Stored inverted as FLAG_NOMESSAGES, so messages are included unless disabled.
            enableFlag(FLAG_NOMESSAGES, !enable);
        }

        public void enableMissedCalls(boolean enable) {
            enableFlag(FLAG_MISSEDCALLS, enable);
        }

        public void enableIncomingCalls(boolean enable) {
            enableFlag(FLAG_INCOMINGCALLS, enable);
        }

        public void enableOutgoingCalls(boolean enable) {
            enableFlag(FLAG_OUTGOINGCALLS, enable);
        }

        public void enableCalls(boolean enable) {
            // Sets or clears all three call kinds together.
            enableFlag(FLAG_MISSEDCALLS | FLAG_INCOMINGCALLS | FLAG_OUTGOINGCALLS, enable);
        }
    }

    /**
     * The constructors are private, so only code inside Galvolia can create one.
     */
    public static final class InternalReadDbSession extends ReadDbSession {
        private InternalReadDbSession(String peer, MessageListener listener) {
            super(peer, listener);
        }

        private InternalReadDbSession(long groupid, MessageListener listener) {
            super(groupid, listener);
        }

        private InternalReadDbSession(GalvoliaProfile profile, MessageListener listener) {
            super(profile, listener);
        }

        private InternalReadDbSession(String peer, long groupid, String query, MessageListener listener) {
            super(peer, groupid, query, listener);
        }

        private InternalReadDbSession(MessageListener listener) {
            super(listener);
        }
    }

}
