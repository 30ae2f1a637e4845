/*
 * Watches the accelerometer and acts when the phone turns face down while the face-down lock is
 * enabled and this app is in the foreground. The stored action is one of three: go home, launch a
 * saved package, or open a saved web address. onSensorChanged tracks the sign of the z-axis
 * reading and accepts a flip only after it persists for MAX_COUNT_GZ_CHANGE events; it then hands
 * off to open_app_from_pkgname, which reads the option and target from Saveboolean. Instances
 * share a static field holding the latest one.
 */
package com.renbeza.facedownlock;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.telterio.applock.KillAllActivity;
import com.telterio.applock.Saveboolean;

public class MotionControlService implements SensorEventListener{

    private static final int MAX_COUNT_GZ_CHANGE = 10;

    public Context context_set;
    //加速度计
    private SensorManager mSensorManager;

    //重力加速度值在z轴的分量
    private float mGZ = 0;

    /**
     * Counts consecutive opposite-sign readings; it is cleared when a flip is accepted or when a
     * same-sign reading arrives.
     */
    private int mEventCountSinceGZChanged = 0;

    private static final String TAG = "MotionControlService";
    private static MotionControlService motionControlService;

    public MotionControlService(Context context)  {
        context_set = context;
        //程序进入时初始化加速计
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        System.out.println("Contexttest_two"+mSensorManager);
        // Only the newest listener stays registered, so one flip acts once however often it is built.
        if (motionControlService != null) motionControlService.mSensorManager.unregisterListener(motionControlService);
        motionControlService = this;
        //注册监听
        mSensorManager.registerListener(this,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_GAME);
        System.out.println("Contexttest_three"+mSensorManager);
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //只监听加速度计
        if(sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            final float gz = sensorEvent.values[2];
            // A zero reference means nothing is kept yet, so the first reading only seeds it; a
            // reading of exactly 0 leaves it unseeded.
            if (mGZ == 0) {
                mGZ = gz;
            } else if (mGZ * gz < 0) {
                mEventCountSinceGZChanged++;
                if (mEventCountSinceGZChanged == MAX_COUNT_GZ_CHANGE) {
                    mGZ = gz;
                    mEventCountSinceGZChanged = 0;

                    if (gz > 0) {
                        Log.d(TAG, "now screen is facing up.");

                    } else if (gz < 0) {

                        // The action runs only when the flag is set and this app's own package is
                        // on top.
                        if (Saveboolean.getbooleandata(context_set,"FACEDOWNLOCK_ACTIVE")){
                            if (getTopActivityPackage(context_set).equalsIgnoreCase(context_set.getPackageName())) {
                                open_app_from_pkgname();
                            }
                        }
                    }
                }
            } else if (mEventCountSinceGZChanged > 0) {
                mGZ = gz;
                mEventCountSinceGZChanged = 0;
            }

        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor,int accuracy) {
    }

    /**
     * Option 1 opens the home screen, option 2 launches the saved package if it has a launch
     * intent, and option 3 opens the saved address. Each then calls chake_and_kill_activity, even
     * when no launch intent is found; any other option value does nothing.
     */
    private void open_app_from_pkgname() {
        if (Saveboolean.get_option_fd(context_set)==1){
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context_set.startActivity(startMain);
            KillAllActivity.chake_and_kill_activity();
        } else if (Saveboolean.get_option_fd(context_set)==2) {
            Intent LaunchIntent = context_set.getPackageManager()
                    .getLaunchIntentForPackage(Saveboolean.get_url_pkgname(context_set));
            if (LaunchIntent != null) {
                LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context_set.startActivity(LaunchIntent);
            }
            KillAllActivity.chake_and_kill_activity();
        }else if (Saveboolean.get_option_fd(context_set)==3) {
            openWebPage(Saveboolean.get_url_pkgname(context_set));
            KillAllActivity.chake_and_kill_activity();
        }
    }

    public void openWebPage(String url) {
        Uri webpage = Uri.parse(url);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            webpage = Uri.parse("http://" + url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context_set.getPackageManager()) != null) {
            context_set.startActivity(intent);
        }
    }

    private String getTopActivityPackage(Context context) {
        String mPackageName = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The first in the list of RunningTasks is always the foreground task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPackageName =  am.getRunningTasks(1).get(0).topActivity.getPackageName();
        } else {
            mPackageName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
        }
        return mPackageName;
    }
}
