/*
 * Exposes connectivity as LiveData by registering a system receiver for CONNECTIVITY_CHANGE only
 * while the LiveData has active observers. Each broadcast that carries extras sets the value to
 * the Boolean that NetworkFileUtils.isNetworkConnected returns.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

import unnamed.NetworkFileUtils;

public final class ConnectionLiveData extends LiveData<Boolean> {
    /**
     * The Broadcast receiver is used to receive connectivity changes.
     */
    @NotNull
    public final BroadcastReceiver receiver;
    /**
     * The Context is used to register broadcast receiver.
     */
    @NotNull
    public final Context context;

    public ConnectionLiveData(@NotNull Context context) {
        this.context = context;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(@NotNull Context receiverContext, @NotNull Intent intent) {
                // Broadcasts without extras are ignored, so no value is set for them.
                if (intent.getExtras() != null) {
                    ConnectionLiveData.emit(ConnectionLiveData.this, NetworkFileUtils.isNetworkConnected(receiverContext));
                }
            }
        };
    }

    /**
     * setValue must run on the main thread; onReceive for a receiver registered without a handler
     * runs there.
     */
    public static final void emit(ConnectionLiveData data, Boolean value) {
        data.setValue(value);
    }

    @Override
    public void onActive() {
        super.onActive();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registering here and unregistering in onInactive keeps the two calls paired;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        this.context.registerReceiver(this.receiver, intentFilter);
    }

    @Override
    public void onInactive() {
        super.onInactive();
        this.context.unregisterReceiver(this.receiver);
    }
}
