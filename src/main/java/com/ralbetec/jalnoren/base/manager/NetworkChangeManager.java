/*
 * Keeps one process-wide list of listeners and registers a single connectivity receiver only while
 * that list is non-empty. Each broadcast works out the network type once and passes it to every
 * listener.
 */
package com.ralbetec.jalnoren.base.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.android.base.ModuleManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络变化监听：系统的连接广播转给已注册的监听者
 */
public class NetworkChangeManager {
    private static final NetworkChangeManager INSTANCE = new NetworkChangeManager();

    /**
     * Copy-on-write, so onReceive can iterate while register or unregister changes the list under
     * the lock.
     */
    private final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The context the receiver was registered with, so unregister uses the same one; null while no
     * listener is registered.
     */
    private Context context;

    /**
     * type is the active network's type (ConnectivityManager.TYPE_*), or -1 with no connection.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is not connected also gives -1.
            int type = info != null && info.isConnected() ? info.getType() : -1;
            for (NetworkChangeListener listener : listeners) {
                listener.onNetChange(context, intent, type);
            }
        }
    };

    public static NetworkChangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * The broadcast is received while at least one listener is registered; a listener registered
     * twice is told once.
     */
    public synchronized void register(NetworkChangeListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        // Only the first listener registers the receiver; later ones share it.
        if (listeners.isEmpty()) {
            context = ModuleManager.getContext();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        listeners.add(listener);
    }

    public synchronized void unregister(NetworkChangeListener listener) {
        // remove returns false for a listener that was never added, so the receiver is
        // unregistered only after a real removal empties the list.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(receiver);
            context = null;
        }
    }

    public interface NetworkChangeListener {
        void onNetChange(Context context, Intent intent, int type);
    }
}
