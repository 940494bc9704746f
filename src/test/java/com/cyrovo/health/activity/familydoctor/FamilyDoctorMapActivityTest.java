/*
 * Checks FamilyDoctorMapActivity with the device placed by Patient.locateDeviceAt. One location
 * has two hospitals on the test server and the other has none. The tests cover the map URI
 * resolving to this activity, the hospital list and its see-all row, and clicks starting
 * HospitalListActivity or CommunityHospitalActivity with a hospitalId extra. They also cover a
 * marker tap reached through the fragment's private marker list, and recreation keeping a single
 * map view.
 */
package com.cyrovo.health.activity.familydoctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.core.Config;
import com.amap.api.maps.model.Marker;
import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.activity.CommunityHospitalActivity;
import com.cyrovo.familydr.activity.HospitalListActivity;
import com.cyrovo.familydr.fragment.FamilyDoctorFragment;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Finding a community hospital around the user: the map opened by its URI locates the device,
 * lists the nearby hospitals from the server and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorMapActivityTest {

    @Test
    public void listsTheHospitalsAroundTheUserAndOpensOne() {
        Patient.locateDeviceAt(30.657451, 104.065749);
        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_HOME_DOCTOR_MAP);
        // Resolving the URI through the package manager proves the manifest maps it to this
        // activity.
        assertEquals(FamilyDoctorMapActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        FamilyDoctorMapActivity map = Robolectric.buildActivity(FamilyDoctorMapActivity.class, open).setup().get();

        RecyclerView list = map.findViewById(R.id.rvHospitalList);
        // The adapter count is awaited first and then the attached rows, which appear only after a
        // later layout pass.
        Replies.await(() -> list.getAdapter().getItemCount() == 2);
        Replies.await(() -> list.getChildCount() == 2);
        assertEquals("东湖社区卫生服务中心", ((TextView) list.getChildAt(0).findViewById(com.cyrovo.familydr.R.id.tv_title)).getText().toString());
        // With hospitals found, the see-all row is shown.
        assertEquals(View.VISIBLE, map.findViewById(R.id.rlSeeAll).getVisibility());

        map.findViewById(R.id.rlSeeAll).performClick();
        Intent all = shadowOf(map).getNextStartedActivity();
        assertEquals(HospitalListActivity.class.getName(), all.getComponent().getClassName());

        list.getChildAt(1).performClick();
        Intent hospital = shadowOf(map).getNextStartedActivity();
        assertEquals(CommunityHospitalActivity.class.getName(), hospital.getComponent().getClassName());
        // The second row opens hospital 3002; 0 is only the default if the extra were absent.
        assertEquals(3002L, hospital.getLongExtra("hospitalId", 0));
    }

    @Test
    public void withNoHospitalAroundThereIsNoList() {
        // Around this second location the server has no hospital, so see-all is hidden and the
        // adapter stays empty.
        Patient.locateDeviceAt(39.9042, 116.4074);
        FamilyDoctorMapActivity map = Robolectric.buildActivity(FamilyDoctorMapActivity.class).setup().get();
        Replies.await(() -> map.findViewById(R.id.rlSeeAll).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.rvHospitalList)).getAdapter().getItemCount());
    }

    /**
     * Reads the fragment's private markerList by reflection; a missing or inaccessible field
     * becomes an AssertionError, so the test fails instead of declaring a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(FamilyDoctorFragment fragment) {
        try {
            Field field = FamilyDoctorFragment.class.getDeclaredField("markerList");
            field.setAccessible(true);
            return (List<Marker>) field.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tappingAHospitalsMarkerIntroducesItAndOpensIt() {
        Patient.locateDeviceAt(30.657451, 104.065749);
        FamilyDoctorMapActivity map = Robolectric.buildActivity(FamilyDoctorMapActivity.class).setup().get();
        Replies.await(() -> ((RecyclerView) map.findViewById(R.id.rvHospitalList)).getChildCount() == 2);
        FamilyDoctorFragment fragment = (FamilyDoctorFragment) map.getSupportFragmentManager().findFragmentById(R.id.family_doctor_map);
        // the map's renderer (not on the JVM) hands a tap to the listener with the marker tapped:
        // here, the marker the fragment drew for the second hospital
        Marker second = markers(fragment).get(1);
        // The marker at index 1 has title "1", its index as text.
        assertEquals("1", second.getTitle());
        // Calls the fragment's marker-click handler directly with that marker.
        fragment.onMarkerClick(second);
        // the panel's fade out and in, ended before the next location fix (two seconds on), whose
        // new list would select the first hospital again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View intro = map.findViewById(com.cyrovo.familydr.R.id.layout_hospital_intro);
        assertEquals("玉林社区卫生服务中心", ((TextView) intro.findViewById(com.cyrovo.familydr.R.id.title)).getText().toString());

        // The panel's check button opens the same hospital, 3002, as the list's second row.
        map.findViewById(com.cyrovo.familydr.R.id.check).performClick();
        assertEquals(3002L, shadowOf(map).getNextStartedActivity().getLongExtra("hospitalId", 0));
    }

    @Test
    public void aRecreatedMapShowsOneHospitalMap() {
        Patient.locateDeviceAt(30.657451, 104.065749);
        // setup is kept as a controller so the activity can be recreated later.
        ActivityController<FamilyDoctorMapActivity> controller = Robolectric.buildActivity(FamilyDoctorMapActivity.class).setup();
        // the first list arrives before the screen is recreated, as a turn of the device comes later
        Replies.await(() -> ((RecyclerView) controller.get().findViewById(R.id.rvHospitalList)).getAdapter().getItemCount() == 2);
        // recreate tears the activity down and builds a new one in its place.
        FamilyDoctorMapActivity map = controller.recreate().get();
        // After recreation the map container holds one child, not a second map added beside the
        // first.
        assertEquals(1, ((ViewGroup) map.findViewById(R.id.family_doctor_map)).getChildCount());
        RecyclerView list = map.findViewById(R.id.rvHospitalList);
        // The recreated screen fetches and fills its list again.
        Replies.await(() -> list.getAdapter().getItemCount() == 2);
    }
}
