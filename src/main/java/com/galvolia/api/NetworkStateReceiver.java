/*
 * Watches connectivity and reports it to a single static listener as coarse codes: wifi, 3G, 4G or
 * disconnected. Below API 26, setListener registers one instance for CONNECTIVITY_ACTION
 * broadcasts. Each broadcast rebuilds a ConnectionInfo snapshot, and the listener is notified only
 * when the network type or connected flag differs from lastInfo. From API 26, setListener creates
 * the instance without registering it and hands the listener to NetworkMonitor. All state, meaning
 * the listener, context, telephony manager, last snapshot and instance, is static and shared.
 */
package com.galvolia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";
    public static final int CONN_WIFI = 0;
    public static final int CONN_2G = 1;
    public static final int CONN_3G = 2;
    public static final int CONN_4G = 3;
    /**
     * Sent to the listener on disconnect.
     */
    public static final int CONN_DISCONNECTED = 0xff;

    /**
     * Set only by the pre-26 branch of setListener. While it is null, notifyListener returns at
     * once.
     */
    private static NetworkListener listener = null;
    private static TelephonyManager telephonyManager = null;
    private static Context appContext = null;
    /**
     * Last snapshot passed to notifyListener's comparison, replaced on each report.
     */
    private static ConnectionInfo lastInfo = null;
    private static NetworkStateReceiver instance = null;

    public interface NetworkListener {
        void onNetworkChanged(int networkType, String bssid, int ipAddress, int gateway);
    }

    /**
     * Each construction overwrites the static context and telephony manager used by
     * getConnectionInfo.
     */
    public NetworkStateReceiver(Context context) {
        appContext = context;
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null)
            return;

        String action = intent.getAction();
        if (!action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }
        // Not forced, so a broadcast with no change in type or connected state is dropped.
        notifyListener(context, false);

        Galvolia.invokeRestartIfNeeded();
    }

    // wifi and the faster mobile subtypes count as high speed
    private static boolean isHighSpeedNetwork(int type, int subType) {

        if(type == ConnectivityManager.TYPE_WIFI)
            return true;

        if(type != ConnectivityManager.TYPE_MOBILE)
            return false;

        // EVDO, HSPA, UMTS, EHRPD and LTE subtypes return true. 1xRTT, CDMA, EDGE, GPRS, IDEN,
        // unknown and any subtype not listed return false.
        switch (subType) {

            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return false;
        }
    }

    /**
     * The defaults describe "no active network". A networkType of -2 marks that no network info
     * was available.
     */
    public static final class ConnectionInfo {
        int gateway = 0;
        int ipAddress = 0;
        String bssid = "";
        int networkType = -2;
        boolean isWifi = false;
        boolean isFastMobile = false;
        boolean connected = false;
        boolean roaming = false;
    }

    /**
     * A null context falls back to the stored appContext. With no active network, every field
     * keeps its default, and when disconnected only the type and connected flag are filled. For
     * wifi, bssid comes from WifiInfo and the gateway and IP come from DhcpInfo as packed ints.
     * For mobile, bssid holds the operator name and isFastMobile is set from the subtype.
     */
    public static ConnectionInfo getConnectionInfo(Context context) {
        ConnectionInfo info = new ConnectionInfo();

        if(null == context)
            context = appContext;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (null == networkInfo)
            return info;

        info.networkType = networkInfo.getType();
        info.connected = networkInfo.isConnected();

        if(!info.connected)
            return info;

        if(null == telephonyManager)
            telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        info.roaming = telephonyManager.isNetworkRoaming();

        if(info.networkType == ConnectivityManager.TYPE_WIFI) {
            info.isWifi = true;

            WifiManager wifiManager = (WifiManager)context.getSystemService(context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            info.bssid = wifiInfo.getBSSID();

            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if(null != dhcpInfo) {
                info.gateway = dhcpInfo.gateway;
                info.ipAddress = dhcpInfo.ipAddress;
            }
        } else if(info.networkType == ConnectivityManager.TYPE_MOBILE){
            info.bssid = telephonyManager.getNetworkOperatorName();
            info.isFastMobile = isHighSpeedNetwork(info.networkType, networkInfo.getSubtype());
        }

        return info;
    }

    private static void notifyListener(Context context, boolean force) {
        if(null == listener)
            return;

        ConnectionInfo currentInfo = getConnectionInfo(context);
        // Only networkType and connected are compared. Switching between two wifi access points
        // therefore sends nothing unless forced.
        if(!force && null != lastInfo && lastInfo.networkType == currentInfo.networkType
                && lastInfo.connected == currentInfo.connected)
            return;


        // Recorded before the disconnected branch, so a disconnect is also remembered and a repeat
        // disconnect is deduplicated.
        lastInfo = currentInfo;

        if(!currentInfo.connected) {
            listener.onNetworkChanged(CONN_DISCONNECTED, "", 0, 0);
            return;
        }

        //bssid:	the SSID of current wifi AP or service provider name for cellular networks
        int networkType = (!lastInfo.isWifi) ? CONN_3G : CONN_WIFI;

        if(!lastInfo.isWifi && lastInfo.isFastMobile)
            networkType = CONN_4G;

        listener.onNetworkChanged(networkType, currentInfo.bssid, currentInfo.ipAddress, currentInfo.gateway);
    }


    private static void noop() {
    }

    /**
     * Creates the single instance with a double-checked lock. Only the thread that created it goes
     * on to register, and only when register is true. After a first call with register false,
     * later calls never register.
     */
    private static void ensureRegistered(Context context, boolean register) {

        if (instance != null)
            return;

        synchronized (NetworkStateReceiver.class) {
            if (instance != null)
                return;

            instance = new NetworkStateReceiver(context);
        }

        if (!register) {
            return;
        }

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(instance, filter);

    }

    /**
     * On the pre-26 path, a forced notification reports the current state to the new listener
     * immediately.
     */
    public static void setListener(Context context, NetworkListener l) {
        if (Build.VERSION.SDK_INT >= 26) {
            ensureRegistered(context, false);
            NetworkMonitor.init(context, l);
        } else {
            ensureRegistered(context, true);
            listener = l;
            notifyListener(context, true);
        }
    }

    /**
     * Forces a report using the stored appContext, even when nothing changed since the last one.
     */
    public static void recheck() {
        notifyListener(appContext, true);
    }

}
