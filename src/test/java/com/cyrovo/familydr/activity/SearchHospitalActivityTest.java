/*
 * Builds the search screen with a city code, types a keyword, and waits for the asynchronous
 * results to fill the list or show the empty view. Picking a result sets the screen's result to
 * code 3, with the place's coordinates as extras. The last test starts from the map screen
 * instead: the device is placed through Patient.locateDeviceAt, and the search screen is built
 * from the intent the map starts, so its results come from the located city.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.R;
import com.cyrovo.health.activity.familydoctor.FamilyDoctorMapActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching hospitals by keyword in the user's city (the city the map located the device in);
 * picking one hands its place back to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHospitalActivityTest {

    /**
     * Only the text is set and no button is pressed; the tests rely on the typed keyword alone to
     * start the search.
     */
    private static SearchHospitalActivity search(String city, String keyword) {
        SearchHospitalActivity search = Robolectric.buildActivity(SearchHospitalActivity.class,
                new Intent().putExtra("city_code", city)).setup().get();
        ((EditText) search.findViewById(R.id.et_lbs)).setText(keyword);
        return search;
    }

    @Test
    public void findsTheCitysHospitalsAndReturnsThePlacePicked() {
        SearchHospitalActivity search = search("028", "玉林");
        RecyclerView results = search.findViewById(R.id.recyclerview);
        // The adapter count and the laid-out child count are both awaited, because the row view is
        // read next.
        Replies.await(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        assertEquals("玉林社区卫生服务中心", ((TextView) results.getChildAt(0).findViewById(R.id.tv_hospital_name)).getText().toString());

        results.getChildAt(0).performClick();
        // The pick reports result code 3 and the place's coordinates, which are compared within
        // 1e-6.
        assertEquals(3, shadowOf(search).getResultCode());
        Intent place = shadowOf(search).getResultIntent();
        assertEquals(30.6350, place.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(104.0590, place.getDoubleExtra("longitude", 0), 1e-6);
    }

    @Test
    public void aKeywordWithoutHospitalsInTheCityShowsTheEmptyView() {
        // The same city with a keyword that matches nothing: the empty view shows and the list is
        // hidden.
        SearchHospitalActivity search = search("028", "西湖");
        View empty = search.findViewById(R.id.empty_map);
        Replies.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void aSearchFromTheMapListsThePlacesOfTheCityTheDeviceIsIn() {
        SignUp.as("13920200006");
        Patient.locateDeviceAt(30.657451, 104.065749);
        FamilyDoctorMapActivity map = Robolectric.buildActivity(FamilyDoctorMapActivity.class).setup().get();
        RecyclerView near = map.findViewById(com.cyrovo.healthbase.R.id.rvHospitalList);
        // Once the device is located, the map's nearby list holds two hospitals.
        Replies.await(() -> near.getAdapter().getItemCount() == 2);
        map.findViewById(R.id.ll_search).performClick();
        // The search screen is built from the intent the map started, so the city the map passed
        // along is the one under test.
        SearchHospitalActivity search = Robolectric.buildActivity(SearchHospitalActivity.class, Replies.started(SearchHospitalActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_lbs)).setText("社区");
        RecyclerView results = search.findViewById(R.id.recyclerview);
        // the three of Chengdu, not Hangzhou's
        Replies.await(() -> results.getAdapter().getItemCount() == 3);
    }
}
