package com.gallery.charging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.add.com.JsonParsing;

/**
 * Started at each launch by SplashScreen: updates the ads and update settings that JsonParsing
 * serves from the stored remote configuration, then stops itself.
 */
public class UpdateService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JsonParsing.jsonparser(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
