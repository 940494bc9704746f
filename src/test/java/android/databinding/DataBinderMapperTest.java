/*
 * Inflates one layout from each of seven modules' binding packages through DataBindingUtil and
 * checks that each comes back as its module's generated binding class, tied to its root view and
 * with its views bound. The generic inflate helper does the type and root checks. The single test
 * then reads at least one view field per binding, so a layout that is not mapped fails with its
 * layout id and the binding it produced.
 */
package android.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.cyrovo.discovery.databinding.LayoutDoctorCardBinding;
import com.cyrovo.familydr.databinding.ActivityAllPatientCommentsBinding;
import com.cyrovo.health.R;
import com.cyrovo.health.databinding.FragmentNotificationBinding;
import com.cyrovo.healthbase.databinding.LayoutLoginMainBinding;
import com.cyrovo.mine.databinding.ActivityAccountInfoBinding;
import com.cyrovo.semihealth.databinding.ActivityRecordBinding;
import com.cyrovo.vip.databinding.ActivityInputPersonalInfoBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A layout of each binding package, inflated the way the screens do, comes back bound. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    private <T extends ViewDataBinding> T inflate(int layout, Class<T> type) {
        // A null parent and attachToRoot false inflate the layout on its own, so getRoot is the
        // layout's own top view.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null, false);
        // The message names the layout id and what came back, for example null when no binding
        // class is mapped for that layout.
        assertTrue(layout + " gave " + binding, type.isInstance(binding));
        // getBinding on the root must return the very same binding object; a different or null one
        // means the binding was not attached to its root view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        return type.cast(binding);
    }

    @Test
    public void eachPackagesLayoutIsBoundWithItsViews() {
        LayoutLoginMainBinding login = inflate(R.layout.layout_login_main, LayoutLoginMainBinding.class);
        // Besides being non-null, the login binding's field must be the exact view found by id in
        // its own tree.
        assertSame(login.tvAccountLogin, login.getRoot().findViewById(R.id.tv_account_login));
        assertNotNull(inflate(R.layout.fragment_notification, FragmentNotificationBinding.class).nomessage);
        assertNotNull(inflate(R.layout.layout_doctor_card, LayoutDoctorCardBinding.class).cbFollowState);
        assertNotNull(inflate(R.layout.activity_all_patient_comments, ActivityAllPatientCommentsBinding.class).rclAllComments);
        assertNotNull(inflate(R.layout.activity_account_info, ActivityAccountInfoBinding.class).tavNickName);
        assertNotNull(inflate(R.layout.activity_record, ActivityRecordBinding.class).dialogButtonsComfirm);
        // This binding is kept so that two of its fields can be checked.
        ActivityInputPersonalInfoBinding info = inflate(R.layout.activity_input_personal_info, ActivityInputPersonalInfoBinding.class);
        assertNotNull(info.layoutBirthday);
        assertNotNull(info.layoutActionBar);
    }
}
