/*
 * Turns Android default-network callbacks into connection events for a NetworkListener, on SDK
 * level 26 and up. init stores the listener and registers one shared instance as the default
 * network callback; the instance is created under a class lock with a double check. onAvailable,
 * onLost and onUnavailable track whether a network exists. onCapabilitiesChanged decides whether
 * the device counts as connected (available, internet and validated) and whether it is on Wi-Fi,
 * and compares this with lastInfo so the listener hears only changes. Disconnects are reported as
 * CONN_DISCONNECTED with empty details.
 */
package com.galvolia.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

public class NetworkMonitor extends ConnectivityManager.NetworkCallback {

    private static final String TAG = "GalvoliaNetworkCallback";
    final NetworkRequest defaultRequest;
    public static final int ANDROID_O_SDK = 26;
    private static Context appContext = null;
    private static NetworkMonitor instance = null;
    /**
     * Set by onAvailable and cleared on loss; onCapabilitiesChanged requires it before it reports
     * a connection.
     */
    private static boolean networkAvailable = false;
    private static NetworkStateReceiver.NetworkListener listener = null;
    /**
     * Last state sent to the listener; it starts as a new ConnectionInfo and is compared on each
     * change.
     */
    private static NetworkStateReceiver.ConnectionInfo lastInfo = new NetworkStateReceiver.ConnectionInfo();


    private void registerCallback(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.registerDefaultNetworkCallback(this);
    }

    private static void initCallback(Context context) {
        if(Build.VERSION.SDK_INT < ANDROID_O_SDK)
            return;

        if(null != instance) return;

        synchronized(NetworkMonitor.class) {
            if(null != instance) return;
            appContext = context;
            instance = new NetworkMonitor();
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.registerDefaultNetworkCallback(instance);
        }
    }

    public static void init(Context context, NetworkStateReceiver.NetworkListener l) {
        // Set first: the system may call back as soon as the callback is registered.
        listener = l;

        // Below SDK 26 the listener is stored but no callback is registered, so no events arrive.
        if(Build.VERSION.SDK_INT >= ANDROID_O_SDK && null == instance) {

            synchronized (NetworkMonitor.class) {
                // Checked again under the lock, so concurrent init calls register only one
                // instance.
                if (null == instance) {
                    // Kept for getConnectionInfo when a connection is reported.
                    appContext = context;
                    instance = new NetworkMonitor();

                    ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    cm.registerDefaultNetworkCallback(instance);
                }
            }
        }
    }
    public NetworkMonitor() {
        super();

        defaultRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // Only records availability; a connection is reported once the capabilities arrive.
        networkAvailable = true;
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        networkAvailable = false;
        // CONN_DISCONNECTED with empty details means disconnected. It is sent only if connected was
        // reported before, so repeated losses notify once.
        if(lastInfo.connected) {
            lastInfo.connected = false;
            listener.onNetworkChanged(NetworkStateReceiver.CONN_DISCONNECTED, "", 0, 0);
        }
    }


    @Override
    public void onUnavailable() {
        super.onUnavailable();
        networkAvailable = false;

        if(lastInfo.connected) {
            lastInfo.connected = false;
            listener.onNetworkChanged(NetworkStateReceiver.CONN_DISCONNECTED, "", 0, 0);
        }

    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);

        boolean capabilityInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        boolean capabilityValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // All three must hold. Capabilities that arrive after onLost therefore count as
        // disconnected, because networkAvailable is already false.
        boolean connected = networkAvailable && capabilityInternet && capabilityValidated;

        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        boolean transportWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        // The listener is told only when the connected state or the Wi-Fi state changes; a switch
        // from Wi-Fi to cellular while connected sends a new event with the new type.
        if(lastInfo.connected != connected || lastInfo.isWifi != transportWifi) {
            lastInfo.connected = connected;
            lastInfo.isWifi = transportWifi;
            if(lastInfo.connected) {
                NetworkStateReceiver.ConnectionInfo info = NetworkStateReceiver.getConnectionInfo(appContext);
                // Wi-Fi transport gives CONN_WIFI; anything else starts as CONN_3G.
                int type = NetworkStateReceiver.CONN_WIFI;
                if(!transportWifi)
                    type = NetworkStateReceiver.CONN_3G;
                // A fast mobile link raises CONN_3G to CONN_4G.
                if(!transportWifi && info.isFastMobile)
                    type = NetworkStateReceiver.CONN_4G;
                listener.onNetworkChanged(type, info.bssid, info.ipAddress, info.gateway);
            } else {
                // Losing validation or internet while the network is still available is reported
                // as a disconnect.
                listener.onNetworkChanged(NetworkStateReceiver.CONN_DISCONNECTED, "", 0, 0);
            }
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        linkProperties.getInterfaceName();
    }

}
