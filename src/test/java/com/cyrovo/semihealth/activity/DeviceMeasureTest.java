/*
 * Exercises measuring with devices supplied by a test iHealthDevicesManager instance. setUp clears
 * its devices, binds the app's DeviceService to a real service instance and turns Bluetooth on.
 * The tests then cover three flows. In the first, the choose-measure screen leads to manual entry
 * or, once permissions are granted, to the device search. In the second, a blood pressure monitor
 * is picked from the search popup and measured, and the server record and its assessment are
 * checked. In the third, a scale's live weight and its offline history end up in the upload cache.
 * Each test queues readings, battery and history on the manager before building a screen, so the
 * screens find them on start.
 */
package com.cyrovo.semihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.core.DateTime;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.realm.db.RecordDataApiCache;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.Records;
import com.cyrovo.semihealth.device.Device;
import com.cyrovo.semihealth.service.DeviceService;
import com.cyrovo.thupload.CacheManager;
import com.ihealth.communication.manager.iHealthDevicesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceMeasureTest {
    /**
     * Two MAC-form addresses. The monitor's address is later compared with the held record's
     * "source" and the Device extra.
     */
    private static final String MONITOR = "8C:DE:52:00:00:01", SCALE = "8C:DE:52:00:00:02";
    /**
     * getInstance hands back a shared manager that outlives a single test, which is why setUp
     * empties it first.
     */
    private final iHealthDevicesManager devices = iHealthDevicesManager.getInstance();

    /** The host binds the app's DeviceService (Robolectric hands bound services over, not the app). */
    @Before
    public void setUp() {
        // Drops devices and queued readings left by an earlier test, so each test's search finds
        // only what it added.
        devices.removeAllDevices();
        DeviceService service = Robolectric.buildService(DeviceService.class).create().get();
        // The binder from service.onBind(null) is returned to any bindService call for this
        // component name, so activities talk to this service instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DeviceService.class), service.onBind(null));
        // Device screens see the default Bluetooth adapter as enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Manual entry opens the record screen; device entry, with its permissions, the device search. */
    @Test
    public void chooseManualEntryOrADevice() {
        Records.signIn();
        Records.prefetch();
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), ChooseMeasureActivity.class)
                .putExtra("dataApi", Records.reading(1, DateTime.dateToDateTime(new Date()))).putExtra("TYPE", 1);
        ChooseMeasureActivity screen = Robolectric.buildActivity(ChooseMeasureActivity.class, choose).setup().get();
        screen.findViewById(R.id.btnManual).performClick();
        // The manual path is checked before any permission is granted.
        assertEquals(RecordBloodPressureActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // These permissions are granted only now. The screen is then built again so that the auto
        // click runs on an instance that holds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        screen = Robolectric.buildActivity(ChooseMeasureActivity.class, choose).setup().get();
        screen.findViewById(R.id.btnAuto).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchDevice1Activity.class.getName(), search.getComponent().getClassName());
        // TYPE is handed on unchanged to the search screen.
        assertEquals(1, search.getIntExtra("TYPE", 0));
    }

    /**
     * The blood pressure monitor in range is found, picked and connected; its measurement is saved
     * at the server and the blood pressure assessment opens for it.
     */
    @Test
    public void monitorFoundConnectedAndItsMeasurementSaved() {
        long user = Records.signIn();
        // The monitor, its 60% battery and one reading with systolic 150 and diastolic 95 are
        // queued before the search screen starts.
        devices.addDevice(MONITOR, iHealthDevicesManager.TYPE_BP3L);
        devices.handBattery(MONITOR, 60);
        devices.handReading(MONITOR, "{\"sys\":\"150\",\"dia\":\"95\",\"heartRate\":\"70\",\"arrhythmia\":\"0\",\"hsd\":\"0\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDevice1Activity.class).putExtra("TYPE", 1);
        SearchDevice1Activity search = Robolectric.buildActivity(SearchDevice1Activity.class, intent).setup().get();
        // Runs posted work so the search results fill the device picker popup before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        BloodSugarActivityTest.tap((RecyclerView) picker.findViewById(R.id.device_list_view), 0);
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The measure screen is started for a result, and the picked device travels in the
        // "Device" extra.
        Intent measure = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(BPMeasureActivity.class.getName(), measure.getComponent().getClassName());
        assertEquals(MONITOR, ((Device) measure.getSerializableExtra("Device")).getMac());
        final BPMeasureActivity screen = Robolectric.buildActivity(BPMeasureActivity.class, measure).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The queued battery level of 60 is shown as "60%".
        assertEquals("60%", ((TextView) screen.findViewById(R.id.value)).getText().toString());
        screen.findViewById(R.id.start_measuring).performClick();
        // The measurement is sent and the screen finishes. Waiting on isFinishing makes sure the
        // record is held before it is read.
        Replies.await(screen::isFinishing);

        Map<String, Object> held = Records.held(user).get(0);
        assertEquals(MONITOR, held.get("source"));
        assertEquals("150", Records.value(held, 0).get("value"));
        Intent assessment = shadowOf(screen).getNextStartedActivity();
        assertEquals(BloodPressureActivity.class.getName(), assessment.getComponent().getClassName());
        // The assessment is keyed by the id of the record's second value, passed as "ID_1".
        assertEquals(Records.value(held, 1).get("id"), assessment.getIntExtra("ID_1", 0));
        // the assessment shows each value's result from the server
        BloodPressureActivity result = Robolectric.buildActivity(BloodPressureActivity.class, assessment).setup().get();
        final TextView systolic = result.findViewById(R.id.tip_text);
        // The systolic result comes from the server, so the tip text is polled.
        Replies.await(() -> "偏高".contentEquals(systolic.getText()));
        assertEquals("150/95", ((TextView) result.findViewById(R.id.blood_pressure_value)).getText().toString());
    }

    /**
     * The scale's weight is shown and kept for upload; the scale's memory of this year opens the
     * offline list, and uploading all of it queues it too.
     */
    @Test
    public void scaleWeightAndItsOfflineMemoryAreQueuedForUpload() {
        Records.signIn();
        // The first four characters of the date-time string are the year. They are used so the
        // first history entry is this year's and the 2001 one is not.
        String thisYear = DateTime.dateToDateTime(new Date()).substring(0, 4);
        devices.addDevice(SCALE, iHealthDevicesManager.TYPE_HS4S);
        // The scale is connected on the manager here and also marked connected on the Device
        // passed to the screen.
        devices.connectDevice("", SCALE, iHealthDevicesManager.TYPE_HS4S);
        // The live reading of 65.04 is expected to be shown as "65.0KG".
        devices.handReading(SCALE, "{\"value\":65.04,\"dataID\":\"a1\"}");
        devices.handHistory(SCALE, "{\"date\":\"" + thisYear + "-01-02 07:30:00\",\"dataID\":\"h1\",\"value\":66.2}");
        // This entry is dated 2001, so only one of the two history entries should count on the
        // offline list.
        devices.handHistory(SCALE, "{\"date\":\"2001-01-02 07:30:00\",\"dataID\":\"h0\",\"value\":80}");
        Device scale = new Device(SCALE, iHealthDevicesManager.TYPE_HS4S);
        scale.setConnected(true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightMeasureActivity.class)
                .putExtra("TYPE", 5).putExtra("Device", scale);
        WeightMeasureActivity screen = Robolectric.buildActivity(WeightMeasureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("65.0KG", ((TextView) screen.findViewById(R.id.tvWeightValue)).getText().toString());
        // Only the live weight is queued in the upload cache at this point.
        assertEquals(1, CacheManager.get(RecordDataApiCache.class).size());

        screen.findViewById(R.id.tvUploadOfflineData).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent offline = shadowOf(screen).getNextStartedActivityForResult().intent;
        OfflineDataActivity list = Robolectric.buildActivity(OfflineDataActivity.class, offline).setup().get();
        // The count text starts with "1": the single history entry dated this year.
        assertTrue(((TextView) list.findViewById(R.id.tvCount)).getText().toString().startsWith("1"));
        list.findViewById(R.id.btnUploadAll).performClick();
        // Uploading all adds that one offline entry to the queue, giving 2 entries in total.
        assertEquals(2, CacheManager.get(RecordDataApiCache.class).size());
    }
}
