/*
 * Fetches hospital data from the server through OnlineSigningInMap and re-serializes it as the
 * list screen's data extra. It then checks the rows and the result chain that a tap on a row sets
 * off, where the hospital screen's RESULT_OK is passed on by the list.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrovo.familydr.R;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.api.OnlineSigningInMap;
import com.cyrovo.healthbase.response.HospitalListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The whole nearby hospital list the map hands over; a hospital signed from it closes the list too.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalListActivityTest {

    @Test
    public void listsEveryNearbyHospitalAndPassesASigningBack() {
        // A one-element array carries the reply body out of the callback lambda.
        final String[] reply = new String[1];
        OnlineSigningInMap.HospitalData around = new OnlineSigningInMap.HospitalData();
        around.setCenterLat(30.657451);
        around.setCenterLon(104.065749);
        // With this centre the list later shows three rows; the callback keeps only the body.
        OnlineSigningInMap.getHospitalList(around, (url, body, e) -> reply[0] = body);
        Replies.await(() -> reply[0] != null);
        // Parsing into the response type and writing it back gives the JSON form the screen reads
        // from its data extra.
        String data = JSON.toJSONString(JSON.parseObject(reply[0], HospitalListResponse.class));

        HospitalListActivity list = Robolectric.buildActivity(HospitalListActivity.class,
                new Intent().putExtra("data", data)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Replies.await(() -> rows.getChildCount() == 3);
        assertEquals("双楠社区卫生服务中心", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());

        // Tapping the third row starts the hospital screen for a result, with that hospital's id
        // 3003.
        rows.getChildAt(2).performClick();
        Intent hospital = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(3003L, hospital.getLongExtra("hospitalId", 0));
        // Feeding RESULT_OK back makes the list finish with RESULT_OK too, so the signing reaches
        // its own caller.
        shadowOf(list).receiveResult(hospital, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }
}
