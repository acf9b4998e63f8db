/*
 * Connects GbgActivity to FmcService. On connect it stores the service on the activity, installs
 * the activity's callback as the listener, may start a scan and marks the activity as bound. On
 * disconnect it detaches the listener and clears the reference, and scan results reach the screen
 * only through that listener.
 */
package app.boost.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velrizo.superboostoptimizer.activity.GbgActivity;
import com.velrizo.superboostoptimizer.service.FmcService;

public class GbgServiceConnection implements ServiceConnection {

    public final GbgActivity activity;

    public GbgServiceConnection(GbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.fmcService = ((FmcService.ServiceBinder) service).service;
        // The listener is set before any scan starts, so start and progress events from that scan
        // are not missed.
        this.activity.fmcService.setListener(GbgActivity.getCallback(this.activity));
        // start a scan only when none is running and none has been done yet
        if (!this.activity.fmcService.isScanning() && !GbgActivity.isBound(this.activity)) {
            this.activity.fmcService.startScan();
        }
        // This is set after the scan decision, so the check above sees the activity's state from
        // before this connection.
        this.activity.bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when the service is lost, not on a normal unbind. The listener is
        // detached first so the service stops calling into the activity.
        this.activity.fmcService.setListener(null);
        this.activity.fmcService = null;
    }

}
