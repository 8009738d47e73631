/*
 * A Runnable that, when run, calls method a on the receiver's b field with the receiver's c field,
 * and does nothing if b is null.
 */
package app.network;

import com.ironsource.environment.NetworkStateReceiver;
import com.ironsource.l9_2;

public final class NetworkStateNotifier implements Runnable {
    /**
     * Only the receiver is captured; b and c are read when run executes, not at construction, so
     * the values current at that time are used.
     */
    public final NetworkStateReceiver receiver;

    public NetworkStateNotifier(NetworkStateReceiver networkStateReceiver) {
        this.receiver = networkStateReceiver;
    }

    @Override // java.lang.Runnable
    public void run() {
        NetworkStateReceiver networkStateReceiver = this.receiver;
        l9_2 networkStateReceiverManager = networkStateReceiver.b;
        // nothing to notify while no listener is attached
        if (networkStateReceiverManager != null) {
            networkStateReceiverManager.a(networkStateReceiver.c);
        }
    }
}
