/*
 * A small service that can be both started and bound: binding returns a LocalBinder whose
 * getService gives this instance, creation shows a toast, and each start is logged.
 */
package sale.mydream786.ringtones;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class BService extends Service {

    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        BService getService() {
            return BService.this;

        }
    }

    @Override
    public void onCreate() {
        Toast.makeText(BService.this, "Wow", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
