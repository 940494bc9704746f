/*
 * Books a half-hour slot with the family doctor, then finds it in the bookings list, opens its
 * detail and cancels it. UserProfile is seeded with a team-leader reply naming doctor 2001 so the
 * booking screen has a doctor. The test waits for that doctor's name before picking a slot. The
 * booking is checked through the Server store's im.bookings rows. The detail screen is opened with
 * that row's id, and the cancellation counts as done once the row's type changes.
 */
package com.cyrovo.healthbase.activity.appointment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.MyDoctorTeamLeaderResponse;
import com.cyrovo.healthbase.viewmodel.AppointmentViewModel;
import com.netease.nim.demo.thchange.ImUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.Server;

/**
 * Booking the family doctor's service on the first free day, then the bookings list, its detail and
 * cancelling it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentMainActivityTest {

    /**
     * Measures and lays the view out at 480 by 800 pixels. A RecyclerView creates no child rows
     * until it is laid out, so getChildAt would return null without this.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void booksAHalfHourThenOpensAndCancelsTheBooking() {
        ImUser user = ImUser.signIn();
        UserProfile.INSTANCE.setMyDoctorTeamLeaderResponse(JSON.parseObject("{\"data\":{\"doctorId\":2001,\"teamId\":1}}", MyDoctorTeamLeaderResponse.class));
        AppointmentMainActivity book = Robolectric.buildActivity(AppointmentMainActivity.class).setup().get();
        TextView doctor = book.findViewById(R.id.doc_name);
        Replies.await(() -> "王建国".contentEquals(doctor.getText()));

        // Choosing this service option is what makes the stored serviceDirection read 全科医生.
        book.findViewById(R.id.rb_gp).performClick();
        RecyclerView morning = book.findViewById(R.id.recyclerview_morning);
        layOut(morning);
        // Tapping the second morning slot gives the range 08:30~09:00 checked below.
        morning.getChildAt(1).findViewById(R.id.time_txt).performClick();
        book.findViewById(R.id.btn_book_service).performClick();
        final Intent[] succeeded = new Intent[1];
        Replies.await(() -> (succeeded[0] = shadowOf(book).getNextStartedActivity()) != null);
        assertEquals(AppointmentSucceedActivity.class.getName(), succeeded[0].getComponent().getClassName());
        List<Map<String, Object>> bookings = Server.store().list(user.id, "im.bookings");
        // The expected date is tomorrow, formatted as yyyy-MM-dd like the stored executeTick, so
        // the booking falls on the day after today.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime()), bookings.get(0).get("executeTick"));
        assertEquals("08:30~09:00", bookings.get(0).get("executeRange"));
        assertEquals("全科医生", bookings.get(0).get("serviceDirection"));

        MyAppointmentActiivity mine = Robolectric.buildActivity(MyAppointmentActiivity.class).setup().get();
        // The list layout becomes visible only once the bookings reply has been bound.
        Replies.await(() -> mine.findViewById(R.id.layout_list).getVisibility() == View.VISIBLE);

        String id = (String) bookings.get(0).get("id");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailActivity.class).putExtra("type", "ENTER").putExtra("id", id);
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, open).setup().get();
        TextView direction = detail.findViewById(R.id.tv_serviceDirection);
        Replies.await(() -> "全科医生".contentEquals(direction.getText()));
        // The cancel button is visible for this booking before it is cancelled.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_button).getVisibility());
        // Cancels through the view model with the reason and remark arguments as given. The row's
        // type reads Cancened once the server has applied it.
        new AppointmentViewModel(detail).cancelService(id, "1@#@#", "");
        Replies.await(() -> "Cancened".equals(bookings.get(0).get("type")));
    }
}
