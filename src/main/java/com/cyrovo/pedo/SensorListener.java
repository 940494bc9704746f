package com.cyrovo.pedo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The step counter: listens to the device's step sensor, keeps each day's steps in Database and
 * tells the bound screens (SensorCallBack) today's count.
 */
public class SensorListener extends Service implements SensorEventListener {

    /**
     * A screen that shows today's steps.
     */
    public interface SensorCallBack {
        void onSensorChanged(int steps);
    }

    public class SensorBinder extends Binder {
        public SensorListener getService() {
            return SensorListener.this;
        }
    }

    private final SensorBinder mBinder = new SensorBinder();
    private final List<SensorCallBack> mCallBacks = new ArrayList<>();
    private int mSteps;

    @Override
    public void onCreate() {
        super.onCreate();
        register();
        mSteps = todaySteps();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sm != null) {
            sm.unregisterListener(this);
        }
        super.onDestroy();
    }

    private void register() {
        SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sm.unregisterListener(this);
            sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private static int todaySteps() {
        Database db = Database.getInstance();
        int steps = db.getSteps(Util.getToday());
        db.close();
        return steps;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length == 0) {
            return;
        }
        Database db = Database.getInstance();
        mSteps = db.saveSensorTotal((int) event.values[0]);
        db.close();
        updateUI();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void addSensorCallback(SensorCallBack callBack) {
        if (!mCallBacks.contains(callBack)) {
            mCallBacks.add(callBack);
        }
    }

    public void removeSensorCallback(SensorCallBack callBack) {
        mCallBacks.remove(callBack);
    }

    /**
     * Tells every bound screen today's steps.
     */
    public void updateUI() {
        for (SensorCallBack callBack : new ArrayList<>(mCallBacks)) {
            callBack.onSensorChanged(mSteps);
        }
    }

    /**
     * A screen came back: the day may have changed and the sensor may have been let go, so today's
     * count is read again and the sensor listened to again.
     */
    public void refreshOnResume() {
        register();
        mSteps = todaySteps();
        updateUI();
    }
}
