/*
 * Keeps one call-state listener registered with TelephonyManager for the life of the service.
 * onCreate creates and registers it, and onDestroy unregisters that same instance with
 * LISTEN_NONE. START_STICKY asks the system to recreate the service if it is killed, and onCreate
 * then registers again. Binding is refused by returning null.
 */
package obrofen.master.fullscreenvideoringtone;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Started by VideoSelect; stays started and passes the phone's call-state changes to
 * MyCallScreenService.CallStateListener.
 */
public class ServiceAllOn extends Service {
    private MyCallScreenService.CallStateListener callStateListener;

    @Override
    public void onCreate() {
        super.onCreate();
        callStateListener = new MyCallScreenService.CallStateListener(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Unregistering needs the same listener object that onCreate registered.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
