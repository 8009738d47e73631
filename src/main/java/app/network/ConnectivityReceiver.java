/*
 * On each broadcast, reads the current network status string from l2_2.b and passes it to the
 * strategy's field a. When the status is "none" it makes the no-argument call; otherwise it passes
 * the status along with a new, empty JSONObject.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.l2_2;
import com.ironsource.sdk.service.Connectivity.BroadcastReceiverStrategy;

import org.json.JSONObject;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public final BroadcastReceiverStrategy mStrategy;


    public ConnectivityReceiver(BroadcastReceiverStrategy strategy) {
        mStrategy = strategy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String currentNetworkStatus = l2_2.b(context);

        // equals is called on the returned status, so l2_2.b must not return null here. The
        // comparison is exact and case-sensitive.
        if (currentNetworkStatus.equals("none")) {
            mStrategy.a.a();
        }
        else {
            mStrategy.a.a(currentNetworkStatus, new JSONObject());
        }
    }
}
