/*
 * Reports whether the device is online by asking the system connectivity service for its active
 * network; it keeps only the context it was built with.
 */
package com.galrifen.actuel.komerc.trgovackiputnik;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    /**
     * True while the device has a connected network.
     */
    public boolean checkInternetConn() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both become null here, so either case reports
        // false instead of throwing.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
