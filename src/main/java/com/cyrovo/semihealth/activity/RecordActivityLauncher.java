/*
 * Builds the intent that opens the matching record-editing screen for a health record and starts
 * it for a result with request code 0x38. The category comes from the healthItemId of the record's
 * first value via APIConfig.getType_2, and categories 1 to 7 each map to one Record*Activity. The
 * record travels as JSON under "dataString", together with the editable flag and, when found, a
 * cached editor definition. The HealthDataRecord overload repeats this logic inline, while the
 * RecordDataApi overload delegates to getRecordActivityIntent.
 */
package com.cyrovo.semihealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.healthbase.api.APIConfig;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.bean.ApiValue;
import com.cyrovo.semihealth.bean.EditorItemData;
import com.cyrovo.semihealth.bean.RecordEditors;

import java.io.Serializable;

public class RecordActivityLauncher {
    /**
     * Requires data.getValues() to hold at least one value, since only the first one decides the
     * screen. For a category outside 1–7, no activity is started and no error is raised.
     */
    public static void startRecordActivity(Activity context, HealthDataRecord data, boolean editable) {
        int healthItemId = data.getValues().get(0).getHealthItemId();
        int type2 = APIConfig.getType_2(healthItemId);
        Intent intent = null;
        Bundle b = new Bundle();
        b.putBoolean("editable", editable);
        // The cached editor list is read under the key "RecordEdtiorList", spelled as it stands.
        // When the list is absent or empty, the bundle carries no "editor" extra.
        RecordEditors localEditor = (RecordEditors)
                SharedStorage.getInstance().readObject("RecordEdtiorList");
        if (localEditor != null && localEditor.getData() != null && !localEditor.getData().isEmpty()) {
            for (int i = 0; i < localEditor.getData().size(); i++) {
                // The first editor whose item id equals APIConfig.getEditorType(type2) is
                // attached, and later matches are ignored. The cast requires that element to be
                // Serializable.
                if (APIConfig.getEditorType(type2) == localEditor.getData().get(i).getItemid()) {
                    b.putSerializable("editor", (Serializable) localEditor.getData().get(i));
                    break;
                }
            }
        }
        // Values 1 to 7 pick, in order, the blood pressure, blood glucose, heart rate,
        // temperature, weight, waist line and sleep screens.
        switch (type2) {
            case 1:
                // The whole record is serialised with fastjson, so the target screen receives a
                // string rather than the object.
                b.putString("dataString", JSON.toJSONString(data));
                intent = new Intent(context, RecordBloodPressureActivity.class);
                break;
            case 2:
                b.putString("dataString", JSON.toJSONString(data));
                intent = new Intent(context, RecordBloodGlucoseActivity.class);
                break;
            case 3:
                b.putString("dataString", JSON.toJSONString(data));
                intent = new Intent(context, RecordHeartRateActivity.class);
                break;
            case 4:
                b.putString("dataString", JSON.toJSONString(data));
                intent = new Intent(context, RecordTemperatureActivity.class);
                break;
            case 5:
                b.putString("dataString", JSON.toJSONString(data));
                intent = new Intent(context, RecordWeightActivity.class);
                break;
            case 6:
                b.putString("dataString", JSON.toJSONString(data));
                intent = new Intent(context, RecordWaistLineActivity.class);
                break;
            case 7:
                b.putString("dataString", JSON.toJSONString(data));
                intent = new Intent(context, RecordSleepActivity.class);
                break;
        }
        if (intent != null) {
            intent.putExtras(b);
            // The calling activity sees 0x38 (56) as the request code in onActivityResult.
            context.startActivityForResult(intent, 0x38);
        }
    }

    /**
     * Does the same lookup for a RecordDataApi. It returns null for a category outside 1–7, so
     * callers must check the result before starting it.
     */
    public static Intent getRecordActivityIntent(Activity context, RecordDataApi dataApi, boolean editable) {
        int healthItemId = dataApi.getValues().get(0).getHealthItemId();
        int type2 = APIConfig.getType_2(healthItemId);
        Intent intent = null;
        Bundle b = new Bundle();
        b.putBoolean("editable", editable);
        RecordEditors localEditor = (RecordEditors)
                SharedStorage.getInstance().readObject("RecordEdtiorList");
        if (localEditor != null && localEditor.getData() != null && !localEditor.getData().isEmpty()) {
            for (int i = 0; i < localEditor.getData().size(); i++) {
                if (APIConfig.getEditorType(type2) == localEditor.getData().get(i).getItemid()) {
                    b.putSerializable("editor", (Serializable) localEditor.getData().get(i));
                    break;
                }
            }
        }
        switch (type2) {
            case 1:
                b.putString("dataString", JSON.toJSONString(dataApi));
                intent = new Intent(context, RecordBloodPressureActivity.class);
                break;
            case 2:
                b.putString("dataString", JSON.toJSONString(dataApi));
                intent = new Intent(context, RecordBloodGlucoseActivity.class);
                break;
            case 3:
                b.putString("dataString", JSON.toJSONString(dataApi));
                intent = new Intent(context, RecordHeartRateActivity.class);
                break;
            case 4:
                b.putString("dataString", JSON.toJSONString(dataApi));
                intent = new Intent(context, RecordTemperatureActivity.class);
                break;
            case 5:
                b.putString("dataString", JSON.toJSONString(dataApi));
                intent = new Intent(context, RecordWeightActivity.class);
                break;
            case 6:
                b.putString("dataString", JSON.toJSONString(dataApi));
                intent = new Intent(context, RecordWaistLineActivity.class);
                break;
            case 7:
                b.putString("dataString", JSON.toJSONString(dataApi));
                intent = new Intent(context, RecordSleepActivity.class);
                break;
        }
        if (intent != null) {
            intent.putExtras(b);
        }
        return intent;
    }

    public static void startRecordActivity(Activity context, RecordDataApi dataApi, boolean editable) {
        // Starts nothing when getRecordActivityIntent returns null; otherwise it uses the same
        // request code 0x38 as the other overload.
        Intent intent = getRecordActivityIntent(context, dataApi, editable);
        if (intent != null) {
            context.startActivityForResult(intent, 0x38);
        }
    }

}
