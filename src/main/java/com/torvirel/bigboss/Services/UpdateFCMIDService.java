package com.torvirel.bigboss.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torvirel.bigboss.jobs.web.WebRequestProcessor;

/**
 * Sends the stored FCM token for the logged-in tmId to the server, then stops.
 */
public class UpdateFCMIDService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new WebRequestProcessor().wsUpdateFirebasetocken();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
