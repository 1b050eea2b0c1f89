/*
 * Runnable that sends a screen event to the service that HT.E returns. Without a service it logs a
 * failure and returns. Otherwise it calls service.I with the event's c, a and b fields, or 0L and
 * two nulls when the event is null, plus the package name from a.zzau(), and calls HT.K only after
 * that call succeeds. A RemoteException is logged, not rethrown.
 */
package unnamed;

import android.os.RemoteException;

public final class SendCurrentScreenTask implements Runnable {
    public final HT owner;
    public final aT screenEvent;

    public SendCurrentScreenTask(HT measurementService, aT screenEvent) {
        this.owner = measurementService;
        this.screenEvent = screenEvent;
    }

    public final void run() {
        HT measurementService = this.owner;
        PQ service = HT.E(measurementService);
        if (service == null) {
            measurementService.a.zzay().o().a("Failed to send current screen to service");
            return;
        }
        try {
            aT screenEvent = this.screenEvent;
            if (screenEvent == null) {
                service.I(0L, (String) null, (String) null, measurementService.a.zzau().getPackageName());
            } else {
                service.I(screenEvent.c, screenEvent.a, screenEvent.b, measurementService.a.zzau().getPackageName());
            }
            HT.K(this.owner);
        } catch (RemoteException e) {
            this.owner.a.zzay().o().b("Failed to send current screen to the service", e);
        }
    }
}
