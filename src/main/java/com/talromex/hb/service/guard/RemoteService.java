/*
 * Runs as a guard service that hands out an IRemoteService binder reporting this class's name.
 * Each start binds the service to CallListenerService with BIND_IMPORTANT. The connection only
 * logs the peer's name until the peer goes away; then onServiceDisconnected starts and rebinds
 * CallListenerService. START_STICKY asks the system to recreate this service after it is killed,
 * which repeats the bind.
 */
package com.talromex.hb.service.guard;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.talromex.haobai.cloud.all.IRemoteService;
import com.talromex.hb.service.CallListenerService;
import com.talromex.util.LogUtil;

public class RemoteService extends Service {

    private RemoteBinder binder;

    @Override
    public IBinder onBind(Intent intent) {

        binder = new RemoteBinder();
        return binder;
    }

    private class RemoteBinder extends IRemoteService.Stub {

        @Override
        public String getServiceName() throws RemoteException {
            return RemoteService.class.getName();
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // asInterface wraps the remote binder in a proxy, so getServiceName is an IPC call
            // that throws RemoteException if the peer dies during the call.
            final IRemoteService remoteService = IRemoteService.Stub.asInterface(iBinder);
            try {
                LogUtil.logInfo("RemoteService", "connected with " + remoteService.getServiceName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Starting the peer before binding keeps it running even if this binding drops. The
            // same connection object is reused, so its callbacks fire again on the next connect.
            RemoteService.this.startService(new Intent(RemoteService.this, CallListenerService.class));
            RemoteService.this.bindService(new Intent(RemoteService.this, CallListenerService.class), connection, Context.BIND_IMPORTANT);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtil.logVerbose("TGA", "RemoteService onStartCommand");
        RemoteService.this.bindService(new Intent(RemoteService.this, CallListenerService.class), connection, Context.BIND_IMPORTANT);

        return Service.START_STICKY;
    }

}
