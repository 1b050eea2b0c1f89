/*
 * Turns local broadcasts with the HEADER_ACTION action into HeaderEvent values for observers,
 * listening through LocalBroadcastManager only while the LiveData has active observers. A LOGOUT
 * extra yields an event of type 0 with an empty message, and a MESSAGE extra yields type 1
 * carrying its text. Each broadcast received is first logged at error priority when the logger
 * allows it.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Objects;

import logcat.LogPriority;
import logcat.LogcatLogger;

import org.jetbrains.annotations.NotNull;

public final class HeaderLiveData extends LiveData<HeaderLiveData.HeaderEvent> {
    /**
     * The Context is used to register broadcast receiver.
     */
    @NotNull
    public final Context context;
    /**
     * The Broadcast receiver is used to receive header broadcasts.
     */
    @NotNull
    public final BroadcastReceiver receiver;

    public HeaderLiveData(@NotNull Context context) {
        this.context = context;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(@NotNull Context receiverContext, @NotNull Intent intent) {
                String simpleName = getClass().getSimpleName();
                LogcatLogger.Companion loggerFactory = LogcatLogger.Companion;
                LogPriority logPriority = LogPriority.ERROR;
                LogcatLogger logger = loggerFactory.getLogger();
                boolean loggable = logger.isLoggable(logPriority);
                if (loggable) {
                    logger.log(logPriority, simpleName, " broadcast received  ");
                }
                // The filter already limits delivery to this action, and this check also keeps any
                // other intent from producing events.
                if (Objects.equals(intent.getAction(), "HEADER_ACTION")) {
                    if (intent.hasExtra("LOGOUT")) {
                        String simpleName2 = getClass().getSimpleName();
                        LogcatLogger logger2 = loggerFactory.getLogger();
                        if (logger2.isLoggable(logPriority)) {
                            logger2.log(logPriority, simpleName2, " logout received sent from live data");
                        }
                        HeaderLiveData.emit(HeaderLiveData.this, new HeaderEvent(0, ""));
                    }
                    // Both extras can arrive in one intent; the logout event is set first and the
                    // message event second, so the message is the value left afterwards.
                    if (intent.hasExtra("MESSAGE")) {
                        HeaderLiveData headerLiveData = HeaderLiveData.this;
                        String stringExtra = intent.getStringExtra("MESSAGE");
                        // Throws NullPointerException when MESSAGE is present but holds no string,
                        // so that broadcast produces no message event.
                        Objects.requireNonNull(stringExtra);
                        HeaderLiveData.emit(headerLiveData, new HeaderEvent(1, stringExtra));
                    }
                }
            }
        };
    }

    public static final void emit(HeaderLiveData data, HeaderEvent event) {
        data.setValue(event);
    }

    @Override
    public void onActive() {
        super.onActive();
        IntentFilter intentFilter = new IntentFilter("HEADER_ACTION");
        // Local broadcasts stay inside this app's process; onInactive unregisters the same
        // receiver so it is not kept after observers stop.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.receiver, intentFilter);
    }

    @Override
    public void onInactive() {
        super.onInactive();
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.receiver);
    }

    /**
     * Immutable event value; the receiver creates only two kinds, type 0 for logout with an empty
     * message and type 1 for a message with its text.
     */
    public static final class HeaderEvent {
        @NotNull
        public final String message;
        public final int type;

        public HeaderEvent(int type, @NotNull String message) {
            this.type = type;
            this.message = message;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        public final int getType() {
            return this.type;
        }
    }
}
