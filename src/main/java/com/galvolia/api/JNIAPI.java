/*
 * Loads the native galvolia library and exposes its entry points as instance methods, along with
 * the priority and level constants and the JniMessageParams holder passed to message calls. The
 * first constructor call attempts the load and records the outcome in static flags, which
 * isLibraryLoaded reads; later constructors skip the attempt. GalvoliaEndToEndEncryption wraps the
 * set_e2e and get_e2e entry points and treats a return of 0 from the reset, password, key, AAD and
 * export calls as success. Calling any native method before the library has loaded throws
 * UnsatisfiedLinkError, so callers can check isLibraryLoaded first.
 */
package com.galvolia.api;

import android.content.Context;
import android.os.Build;

/**
 * Java side of the native "galvolia" library. Each native method here must match its native
 * counterpart in name and signature, so renaming a method or changing its parameters breaks the
 * binding.
 */
public class JNIAPI {


    private static final String TAG = "GalvoliaJNIMain";


    /**
     * HIGH to LOWEST run from 10 to 13, while PRIORITY_DEFAULT is 1 and sits apart from that run.
     */
    public final static int PRIORITY_HIGH = 10;
    public final static int PRIORITY_MEDIUM = 11;
    public final static int PRIORITY_LOW = 12;
    public final static int PRIORITY_LOWEST = 13;
    public final static int PRIORITY_DEFAULT = 1;

    /**
     * These repeat the values 10 to 13 of the PRIORITY constants, so LEVEL_HIGH == PRIORITY_HIGH
     * and so on down to LEVEL_LOWEST.
     */
    public final static int LEVEL_HIGH = 10;
    public final static int LEVEL_MEDIUM = 11;
    public final static int LEVEL_LOW = 12;
    public final static int LEVEL_LOWEST = 13;

    /**
     * needsLibraryLoad starts true and is cleared before the load attempt, so the load runs at
     * most once and a failed load is never retried; libraryLoaded keeps the outcome.
     */
    private static boolean needsLibraryLoad = true;
    private static boolean libraryLoaded = false;

    private static String getAbi() {
    // Build.SUPPORTED_ABIS exists only from API 21, so older devices fall back to the single
    // Build.CPU_ABI value.
    if(android.os.Build.VERSION.SDK_INT < 21) {
            return android.os.Build.CPU_ABI;
        }

        // SUPPORTED_ABIS is ordered by preference, so for {"arm64-v8a", "armeabi-v7a"} this
        // returns "arm64-v8a"; a null or empty list gives null.
        String[] abiList = android.os.Build.SUPPORTED_ABIS;
        if (abiList == null || abiList.length == 0) {
            return null;
        }
        return abiList[0];
    }

    public JNIAPI() {
        getAbi();
        // Only the first JNIAPI constructed attempts the load; later instances find the flag
        // cleared and rely on the recorded libraryLoaded value.
        if (needsLibraryLoad) {
            needsLibraryLoad = false;
            libraryLoaded = loadLibrary("galvolia");
        }
    }

    /**
     * False before any JNIAPI has been constructed and after a failed load, and it does not change
     * after the single attempt because libraryLoaded is assigned only while needsLibraryLoad is
     * still true.
     */
    public static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    private static boolean loadLibrary(String lib) {
        boolean ok = true;
        try {
            // Takes the bare name. On Android, "galvolia" resolves to libgalvolia.so for the current
            // ABI.
            System.loadLibrary(lib);
        }
        catch (UnsatisfiedLinkError e) {
            // Only UnsatisfiedLinkError is turned into false; any other throwable from
            // System.loadLibrary propagates to the constructor's caller.
            ok = false;
        }
       return ok;
    }

    private static boolean tryLoadLibrary(String lib) {
        // Returns false whenever a load was already attempted, even a successful one, so after the
        // constructor has loaded the library this returns false; true means this call itself
        // loaded it.
        if (!needsLibraryLoad)
            return false;

        needsLibraryLoad = false;
        libraryLoaded = loadLibrary(lib);
        if (!libraryLoaded)
            return false;

        return true;
    }

    /**
     * Mutable holder passed to setup, send_message, forward_message, send_messagebundle and
     * send_activity. Every field starts at 0, the first five as int and the rest as long, and any
     * native access to them goes by these exact names and types.
     */
    public static class JniMessageParams {
       public int channel = 0;
       public int type = 0;
       public int expiry = 0;
       public int status = 0;
       public int origin = 0;

       public long mid = 0;
       public long refid = 0;
       public long threadid = 0;
       public long syncid = 0;
       public long uid = 0;

       public long groupid = 0;
       public long flags = 0;
       public long agesent = 0;
       public long agerecv = 0;
       public long ageread = 0;
       public long userdata = 0;

       public long sensitivity = 0;
       public long statusFlags = 0;
       public long when = 0;

       public long rs = 0;
       public long uflags = 0;
       public long callDuration = 0;
    }

    public native String get_appname();

    /**
     * Takes the Android Context, the app and database paths, a JniMessageParams and flags; it is
     * the only entry point here that returns boolean rather than an int code or a value.
     */
    public native boolean setup(Context context, String apppath, String dbpath, JNIAPI.JniMessageParams p, int flags);

    public native void set_pushtoken(String pushtoken);
    public native void set_devicestate(int state);

    public native int start();

    public native int stop();

    public native int set_bufferlen(int type, int buffer_len);
    public native String get_alert();

    public native void call_info(long session, int status, int duration);

    public native int foreground(int launch);
    public native int forward_message(JNIAPI.JniMessageParams prm, String members, long flags);

    public native String get_address();
    public native int get_connectionstatus();
    public native int reconnect(int nhosts);

    public native void set_key(String key, long value);
    public native long get_key(String key, long value);

    public native int subscribe_provisional(String[] members, long groupid, int type, int flags, long expiry);
    public native int delete_contact(String peer, long groupid, int flags);
    public native int delete_messages(long groupid, String peer, long msg_since, long msgid_tilldate);
    public native int delete_message_ids(long[] msgids, int type, int flags);

    public native int send_message(JNIAPI.JniMessageParams prm, String members, byte[] message);
    public native int send_readreceipt(int type, String peer, long groupid, long msgid);
    public native byte[] read_key(String file);

    public native int sync(long groupid, int flags);

    public native int set_accesstoken(String access_token);
    public native int read(long groupid, int flags);

    public native int set_database(String database);
    public native int is_new_install();
    public native int read_contact(String peer, long groupid, int type, long flags);
    public native int update_message(long msgid, long query_id, int result, byte[] data, String errstr);
    public native int set_config(long groupid, long appid, String config);
    public native int set_debug(int on, String destip, long appid);
    public native int file_copy(String src, String dest);
    public native int file_delete(String file, String dest);
    public native int file_write(String dest, byte[] data);
    public native String file_basename(String file, int keepext);
    public native long crc(String data_path);
    public native byte[] decode_message(byte[] message, int operation);
    public native String file_extension(String file);
    public native int backup_database(String path, int dest);
    public native int reset_database(int stopfirst);
    public native int send_messagebundle(JNIAPI.JniMessageParams p, String dest, int type, int priority, String message, String path, byte[] thumb, byte[] key, String bundle, String url, String params, float latitude, float longitude);

    public native int send_pending_message(long groupid, int status);
    public native int resend(long mid);
    public native int cancel(int groupid, long mid);

    public native long set_readsession(long groupid, int priority, long last_msgid, String origin, long appid, String callid, int state);

    public native String get_profileimage_path(String peer, long groupid, int flag, int gid_peer, int ts);


    public native long random();
    public native long timestamp();

    public native void log(String line);

    public native int webhook(long groupid, int action, String token, String url);
    public native void set_security(int option);
    public native void set_loginflags(int flags);

    public native int get_countrycode(String c2);
    public native String phone_strip(String number, int countrycode);
    public native String phone_fqn(String number, int countrycode, int local);

    public native void set_onlinestatus_mode(int flags);
    public native void set_onlinestatus_privacy(int flags);
    public native void set_onlinestatus_target(long targetid);

    public native int get_lastseen(String peer);
    public native int is_online(String peer);
    public native int is_typing(String peer, long groupid);
    public native int is_joined(String peer, long groupid);
    public native int get_sync_flags(String peer);
    public native int add_contacts(String[] contacts, int del, int type, int restore, int vcardmessages, int flags);
    public native int disable_contact_sync(long flags);
    public native long get_uid(String peer);
    public native int mute(int mute, int ms, int flags);
    public native void set_callprocessing(int flags, int notify);
    public native int mute_status();
    public native int get_message_count(long groupid, int flags);

    public native int call(String address, int type);
    public native int access_key(String suffix, String filepath, int type);
    public native String get_firstname(String access_token);
    public native void set_network(int connectiontype, int mssidcount, int ipaddress, int gateway);
    public native void set_device(int platform, int tabtype, String name, String version, String model, int noemu, String[] path, String[] deviceid);
    public native void set_call_interface(int perm, long callid);
    public native int native_function(int func, String[] k, byte[][] data, long[] callid);
    /**
     * GalvoliaEndToEndEncryption sends level 0 here to turn encryption off and passes secureonly
     * as 1 or 0.
     */
    public native int set_e2e(int level, int secureonly);
    public native int hold(int flags);
    public native int answer(int flags);
    public native int hangup(long callid);
    public native int call_ack(int sessionid);
    public native int rtc_update(int type, String data);

    public native int group_delete(long groupid);
    public native int group_set(long groupid, long joinedauth, long timestamp, long role, long permissions, String peers);
    public native int group_get_members(long groupid, long flags, long count, int status);
    public native int group_get_permissions(long groupid, long index);

    public native int groupcall_call(long callid, long groupid, long role, long role_permissions, int mode);
    public native int groupcall_sdp(long callid, long peerid, long streamid, int type, String sdp, String mid, int index);
    public native int groupcall_mute(long callid, long streamid, int media, int overlay, int video);
    public native int groupcall_create_participant(long sessionid, long streamid);
    public native int groupcall_set_media(long callid, long streamid, long mode, int flags);
    public native void groupcall_fyi(long callid, int type, String participanttuple);
    public native int groupcall_start(long groupid);
    public native int groupcall_stop(long groupid);
    public native int groupcall_hangup(long groupid, long streamid);

    public native void enable_autosync_contact(int enable);
    /**
     * The wrapper passes this code through unchanged, while is_e2e_active counts as active only
     * when it returns exactly 1.
     */
    public native int get_e2e_status(String peer);
    public native int is_e2e_active(String peer);
    /**
     * The password, AAD and private-key wrappers that take no address pass a null peer here, and
     * each wrapper maps a return of 0 to true.
     */
    public native int set_e2e_pass(String peer, String password);
    public native int set_e2e_key(String peer, String path);
    public native int set_e2e_taglen(int len);
    public native int set_e2e_aad(String peer, String aad);
    public native int set_e2e_ciphers(long allowed, long preferred);
    public native int set_e2e_config(int level, long minops, long  maxops, long mintime, long maxtime);
    public native int set_e2e_reset(String peer);
    /**
     * fingerprint 0 backs getFingerprint and 1 backs getUserFingerprint, mirroring
     * get_e2e_cert_info, where flags 0 and 1 back getPeerCertificateOrg and
     * getPeerCertificateCommonName.
     */
    public native String get_e2e_fingerprint(String peer, int fingerprint);
    public native String get_mapimage_url(float latitude, float longitude, int width, int height, String detail);
    public native String get_e2e_cert_info(String peer, int flags);
    public native String get_e2e_fingerprint_part(String fingerprint, int part);
    /**
     * The path is built by getPublicCertificate, and any nonzero return makes that method return
     * null instead of the path.
     */
    public native int set_e2e_export(String path);
    public native int send_activity(JNIAPI.JniMessageParams prm, String members, long type, long flags, int ttl);
    public native int http_cache_config(String prefix, long timeout);
    /**
     * headersize travels apart from the headers array and postlen apart from postdata, so each
     * length must be set by the caller and is not taken from the array itself.
     */
    public native int http_request(long query_id, String[] url, byte[] headers, int headersize, long callback, long progress, long callback_param, long progress_param, long headers_param, long method, long contenttype, long ua, long postdata, int postlen, int flags);

    public native int is_suspended();

    public native int delete_policy(long groupid, long from);
    public native int delete_profileimages(String peer, long gid, int flags);
    public native int is_account_paid();

}
