/*
 * Connects MeoActivity to MmcService. On connect it stores the service, installs the activity's
 * callback and starts a scan. On disconnect it detaches the listener and clears the reference.
 */
package app.boost.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velrizo.superboostoptimizer.activity.MeoActivity;
import com.velrizo.superboostoptimizer.service.MmcService;

public class MeoServiceConnection implements ServiceConnection {

    public final MeoActivity activity;

    public MeoServiceConnection(MeoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.mmcService = ((MmcService.ServiceBinder) service).service;
        this.activity.mmcService.setListener(MeoActivity.getCallback(this.activity));
        // There is no running-scan or bound check here, so every connection starts a new scan.
        this.activity.mmcService.startScan();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.activity.mmcService.setListener(null);
        this.activity.mmcService = null;
    }

}
