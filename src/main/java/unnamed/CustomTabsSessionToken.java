/*
 * Identifies a custom tabs session by a session PendingIntent, a remote ICustomTabsCallback, or
 * both, and forwards callback events to the remote side. The constructor requires at least one of
 * the two. When a callback is present, it builds a wrapper whose methods forward each event and
 * swallow RemoteException. equals and hashCode compare the PendingIntent when there is one, and
 * fall back to the callback's binder only when neither token has one.
 */
package unnamed;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

public class CustomTabsSessionToken {
    /** Forwards calls to the callback; null when there is no callback. */
    public final CallbackWrapper callbackWrapper;
    /**
     * The remote callback interface. Its binder is the token's identity when there is no session
     * intent.
     */
    public final ICustomTabsCallback callback;
    public final PendingIntent sessionIntent;

    /**
     * Wraps the given callback and/or session PendingIntent; at least one of them must be
     * non-null.
     */
    public CustomTabsSessionToken(ICustomTabsCallback callback,
            PendingIntent pendingIntentOnFinish) {
        // Throws IllegalStateException when both arguments are null. Because of this rule, equals
        // and hashCode can call requireBinder on a token without a session intent and never have
        // it throw.
        if (callback == null && pendingIntentOnFinish == null)
            throw new IllegalStateException(
                    "CustomTabsSessionToken must have either a session id or a callback (or both).");

        this.callback = callback;

        this.sessionIntent = pendingIntentOnFinish;

        // Each forwarding method catches RemoteException and drops it, so a failed call into the
        // remote process does not reach the caller.
        callbackWrapper = (callback == null) ? null : new CallbackWrapper() {
            @Override
            public void extraCallback(String callbackName, Bundle args) {
                try {
                    callback.extraCallback(callbackName, args);
                } catch (RemoteException e) {
                }
            }

            @Override
            public void onMessageChannelReady(Bundle extras) {
                try {
                    callback.onMessageChannelReady(extras);
                } catch (RemoteException e) {
                }
            }

            @Override
            public void onPostMessage(String message, Bundle extras) {
                try {
                    callback.onPostMessage(message, extras);
                } catch (RemoteException e) {
                }
            }

            @Override
            public void onNavigationEvent(int navigationEvent, Bundle extras) {
                try {
                    callback.onNavigationEvent(navigationEvent, extras);
                } catch (RemoteException e) {
                }
            }

            @Override
            public void onRelationshipValidationResult(int relation,
                    Uri requestedOrigin, boolean result, Bundle extras) {
                try {
                    callback.onRelationshipValidationResult(relation, requestedOrigin, result,
                            extras);
                } catch (RemoteException e) {
                }
            }

            @Override
            public Bundle extraCallbackWithResult(String callbackName,
                    Bundle args) {
                try {
                    return callback.extraCallbackWithResult(callbackName, args);
                } catch (RemoteException e) {
                    // A failed remote call reports null, the same as a callback that returns no
                    // result.
                    return null;
                }
            }
        };
    }

    /**
     * @return IBinder of the callback object, or null if there is no callback.
     */
    public IBinder getBinder() {
        IInterface callbackInterface = callback;
        if (callbackInterface == null) {
            return null;
        }
        return callbackInterface.asBinder();
    }

    /**
     * Unlike getBinder, this throws IllegalStateException instead of returning null when there is
     * no callback.
     */
    public final IBinder requireBinder() {
        IInterface callbackInterface = callback;
        if (callbackInterface == null) {
            throw new IllegalStateException(
                    "CustomTabSessionToken must have valid binder or pending session");
        }
        return callbackInterface.asBinder();
    }

    /**
     * @return The session PendingIntent, or null if none was given.
     */
    public PendingIntent getSessionIntent() {
        return sessionIntent;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CustomTabsSessionToken)) return false;
        CustomTabsSessionToken otherToken = (CustomTabsSessionToken) o;
        PendingIntent otherServiceId = otherToken.getSessionIntent();
        // The XOR means a token with a session intent never equals a token without one.
        if ((sessionIntent == null ^ otherServiceId == null)) return false;
        // Without session intents, compare the callback binders.
        if (sessionIntent == null) return requireBinder().equals(otherToken.requireBinder());
        // If both of them have one, compare with these IDs.
        return sessionIntent.equals(otherServiceId);
    }

    @Override
    public int hashCode() {
        // Hashes the same value that equals compares. With no intent, the constructor rule
        // guarantees that a callback, and so a binder, exists.
        if (sessionIntent != null) return sessionIntent.hashCode();
        return requireBinder().hashCode();
    }
}
