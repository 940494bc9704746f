// Stand-in for the iHealth SDK's Hs4sControl (a vendor jar, not served): the commands to a connected
// HS4S scale. Weighing reports the reading a test handed the device; the offline memory holds the
// records a test handed it (iHealthDevicesManager.handHistory).
package com.ihealth.communication.control;

import com.ihealth.communication.manager.iHealthDevicesManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Hs4sControl {
    private final String mac;

    public Hs4sControl(String mac) {
        this.mac = mac;
    }

    private iHealthDevicesManager manager() {
        return iHealthDevicesManager.getInstance();
    }

    /** unit and userId as the SDK takes them; the stand-in weighs the next handed reading. */
    public void measureOnline(int unit, int userId) {
        String reading = manager().takeReading(mac);
        if (reading != null) {
            manager().notify(mac, iHealthDevicesManager.TYPE_HS4S, "online_result_hs", reading);
        }
    }

    public void getOfflineData() {
        List<String> records = manager().history(mac);
        if (records.isEmpty()) {
            manager().notify(mac, iHealthDevicesManager.TYPE_HS4S, "noHistoryData", "{}");
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (String r : records) array.put(new JSONObject(r));
            manager().notify(mac, iHealthDevicesManager.TYPE_HS4S, "historicaldata_hs",
                    new JSONObject().put("historyData", array).toString());
        } catch (JSONException e) {
            manager().notify(mac, iHealthDevicesManager.TYPE_HS4S, "error_hs", "{}");
        }
    }

    public void disconnect() {
        manager().disconnectDevice(mac, iHealthDevicesManager.TYPE_HS4S);
    }
}
