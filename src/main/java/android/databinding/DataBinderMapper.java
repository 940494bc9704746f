/*
 * Maps data-binding layouts to their generated binding classes in two steps that share the same
 * layout ids. getLayoutId turns a tag string such as "layout/fragment_mine_0" into an int id from
 * com.cyrovo.health.R (imported as R), com.cyrovo.vip.R or com.cyrovo.mine.R, and returns 0 for
 * null or unknown tags. getDataBinder then switches on that id and calls the matching binding
 * class's static bind with the view and component, returning null when no case matches. A tag only
 * ends in a binding if its layout appears in both switches under the same R constant.
 * convertBrIdToString stands apart and reads a name from a one-entry table by index.
 */
package android.databinding;

import com.cyrovo.discovery.databinding.ActivityDynamicDetailBinding;
import com.cyrovo.discovery.databinding.ActivityHliveNewBinding;
import com.cyrovo.discovery.databinding.ActivitySearchNewsBinding;
import com.cyrovo.discovery.databinding.FragmentFindBinding;
import com.cyrovo.discovery.databinding.ItemBannerSecondaryBinding;
import com.cyrovo.discovery.databinding.ItemListArticleBinding;
import com.cyrovo.discovery.databinding.ItemMineDynamicPhotoBinding;
import com.cyrovo.discovery.databinding.ItemTipOffBinding;
import com.cyrovo.discovery.databinding.LayoutDeleteBinding;
import com.cyrovo.discovery.databinding.LayoutDiscoveryMainBinding;
import com.cyrovo.discovery.databinding.LayoutDoctorCardBinding;
import com.cyrovo.discovery.databinding.LayoutDoctorDynamicsBinding;
import com.cyrovo.discovery.databinding.LayoutDoctorGoodAtBinding;
import com.cyrovo.discovery.databinding.LayoutDoctorInfoHeaderBinding;
import com.cyrovo.discovery.databinding.LayoutDoctorIntroductionBinding;
import com.cyrovo.discovery.databinding.LayoutSimpleBottomDialogBinding;
import com.cyrovo.discovery.databinding.LayoutTipOffBinding;
import com.cyrovo.familydr.databinding.ActivityAllPatientCommentsBinding;
import com.cyrovo.familydr.databinding.ActivityDocTeamMemberIntroBinding;
import com.cyrovo.familydr.databinding.ActivityDoctorIntroductionBinding;
import com.cyrovo.familydr.databinding.ActivityEvaluateBinding;
import com.cyrovo.familydr.databinding.ActivityFamilyDoctorMainPageBinding;
import com.cyrovo.familydr.databinding.ActivityHospitalListBinding;
import com.cyrovo.familydr.databinding.ActivityMyEvaluationBinding;
import com.cyrovo.familydr.databinding.ActivityPhoneAdvisoryBinding;
import com.cyrovo.familydr.databinding.ActivitySearchHospitalBinding;
import com.cyrovo.familydr.databinding.ActivitySignDoctorSucessBinding;
import com.cyrovo.familydr.databinding.CardDoctorBinding;
import com.cyrovo.familydr.databinding.ItemFamilyDocsTeamBinding;
import com.cyrovo.familydr.databinding.ItemHospitalBinding;
import com.cyrovo.familydr.databinding.ItemHospitalPoiBinding;
import com.cyrovo.familydr.databinding.ItemPatientCommentsBinding;
import com.cyrovo.familydr.databinding.ItemPatientTagBinding;
import com.cyrovo.familydr.databinding.ItemReportBinding;
import com.cyrovo.familydr.databinding.ItemTeamMemberIntroBinding;
import com.cyrovo.health.R;
import com.cyrovo.health.databinding.ActivityGroupRankingBinding;
import com.cyrovo.health.databinding.ActivityHliveNewsBinding;
import com.cyrovo.health.databinding.ActivityMessageMainBinding;
import com.cyrovo.health.databinding.ActivityNotificationBinding;
import com.cyrovo.health.databinding.ActivityRankingItemBinding;
import com.cyrovo.health.databinding.ActivitySessionMainBinding;
import com.cyrovo.health.databinding.FragmentNotificationBinding;
import com.cyrovo.health.databinding.ItemDoctorListBinding;
import com.cyrovo.health.databinding.ItemMessageListBinding;
import com.cyrovo.health.databinding.ItemSessionListBinding;
import com.cyrovo.health.databinding.ItemStepStatisticsBinding;
import com.cyrovo.health.databinding.LayoutExpired2Binding;
import com.cyrovo.health.databinding.LayoutExpiredBinding;
import com.cyrovo.health.databinding.ViewActionbarBackgroundBinding;
import com.cyrovo.health.databinding.ViewActionbarBinding;
import com.cyrovo.health.databinding.ViewHomeToolbarBinding;
import com.cyrovo.health.databinding.ViewTransparentActionbarBinding;
import com.cyrovo.healthbase.databinding.ActivityAddAdvisoryBinding;
import com.cyrovo.healthbase.databinding.ActivityAdvioryDetailBinding;
import com.cyrovo.healthbase.databinding.ActivityAppointmentDetailBinding;
import com.cyrovo.healthbase.databinding.ActivityAppointmentMainBinding;
import com.cyrovo.healthbase.databinding.ActivityAppointmentSucceedBinding;
import com.cyrovo.healthbase.databinding.ActivityBmiDetailBinding;
import com.cyrovo.healthbase.databinding.ActivityChangePassBinding;
import com.cyrovo.healthbase.databinding.ActivityDrawLeftBinding;
import com.cyrovo.healthbase.databinding.ActivityEditHealthArchiveBinding;
import com.cyrovo.healthbase.databinding.ActivityEditPmhBinding;
import com.cyrovo.healthbase.databinding.ActivityFamilyDoctorMainBinding;
import com.cyrovo.healthbase.databinding.ActivityFamilyDoctorMapBinding;
import com.cyrovo.healthbase.databinding.ActivityHealthReportDetailBinding;
import com.cyrovo.healthbase.databinding.ActivityHealthReportListBinding;
import com.cyrovo.healthbase.databinding.ActivityHealthcenterBinding;
import com.cyrovo.healthbase.databinding.ActivityMainBinding;
import com.cyrovo.healthbase.databinding.ActivityMyAdvisoryBinding;
import com.cyrovo.healthbase.databinding.ActivityMyAppointmentBinding;
import com.cyrovo.healthbase.databinding.ActivityMyServiceBinding;
import com.cyrovo.healthbase.databinding.ActivityOrderserviceBinding;
import com.cyrovo.healthbase.databinding.ActivityPhrListBinding;
import com.cyrovo.healthbase.databinding.ActivityServicePackDetailBinding;
import com.cyrovo.healthbase.databinding.ActivitySiftAdvisoryBinding;
import com.cyrovo.healthbase.databinding.ActivityVipLoginBinding;
import com.cyrovo.healthbase.databinding.CommonTitleBinding;
import com.cyrovo.healthbase.databinding.DialogCommonBinding;
import com.cyrovo.healthbase.databinding.DrawerlayoutSettingsBinding;
import com.cyrovo.healthbase.databinding.DrawerlayoutSettingsLoginBinding;
import com.cyrovo.healthbase.databinding.FragmentAdvisoryBinding;
import com.cyrovo.healthbase.databinding.FragmentHcfhBinding;
import com.cyrovo.healthbase.databinding.FragmentMyAppointmentBinding;
import com.cyrovo.healthbase.databinding.FragmentNewsItemBinding;
import com.cyrovo.healthbase.databinding.ItemAppointmentAppointmentBinding;
import com.cyrovo.healthbase.databinding.ItemAppointmentCalendarBinding;
import com.cyrovo.healthbase.databinding.ItemAppointmentDocInfoBinding;
import com.cyrovo.healthbase.databinding.ItemAppointmentRemarkBinding;
import com.cyrovo.healthbase.databinding.ItemAppointmentServiceDircBinding;
import com.cyrovo.healthbase.databinding.ItemAppointmentTimeBinding;
import com.cyrovo.healthbase.databinding.ItemDoctorTagBinding;
import com.cyrovo.healthbase.databinding.ItemHealthNewsBinding;
import com.cyrovo.healthbase.databinding.ItemHealthReportBinding;
import com.cyrovo.healthbase.databinding.ItemHomeChildserviceBinding;
import com.cyrovo.healthbase.databinding.ItemHomeFamilydoctorBinding;
import com.cyrovo.healthbase.databinding.ItemHomeMyAdvisoryBinding;
import com.cyrovo.healthbase.databinding.ItemHomeMyFamilyDoctorBinding;
import com.cyrovo.healthbase.databinding.ItemHomeNewsBinding;
import com.cyrovo.healthbase.databinding.ItemHomeServiceBinding;
import com.cyrovo.healthbase.databinding.ItemHomeTargetBinding;
import com.cyrovo.healthbase.databinding.ItemLifeColumnBinding;
import com.cyrovo.healthbase.databinding.ItemMyServiceBinding;
import com.cyrovo.healthbase.databinding.ItemPastMedicalHistoryBinding;
import com.cyrovo.healthbase.databinding.ItemPhrBinding;
import com.cyrovo.healthbase.databinding.ItemPurchaseHistoryBinding;
import com.cyrovo.healthbase.databinding.ItemServiceDetailBinding;
import com.cyrovo.healthbase.databinding.ItemTextCardBinding;
import com.cyrovo.healthbase.databinding.LayoutCancelBookingServiceBinding;
import com.cyrovo.healthbase.databinding.LayoutLoginMainBinding;
import com.cyrovo.healthbase.databinding.LayoutLoginNavigationBinding;
import com.cyrovo.healthbase.databinding.LayoutPurchaseAvBinding;
import com.cyrovo.healthbase.databinding.LayoutPurchaseBinding;
import com.cyrovo.healthbase.databinding.LayoutPurchaseImBinding;
import com.cyrovo.healthbase.databinding.TodayStepLayoutBinding;
import com.cyrovo.healthbase.databinding.ViewLeftItemBinding;
import com.cyrovo.healthbase.databinding.ViewLoginBinding;
import com.cyrovo.healthbase.databinding.ViewOtherLoginBinding;
import com.cyrovo.mine.databinding.ActivityAccountInfoBinding;
import com.cyrovo.mine.databinding.ActivityEditIdentityBinding;
import com.cyrovo.mine.databinding.ActivityEditNameBinding;
import com.cyrovo.mine.databinding.ActivityMyFileBinding;
import com.cyrovo.mine.databinding.ActivityMyHealthPlanBinding;
import com.cyrovo.mine.databinding.ActivityMyPersonalInfoBinding;
import com.cyrovo.mine.databinding.CardUserLoginBinding;
import com.cyrovo.mine.databinding.FragmentMineBinding;
import com.cyrovo.mine.databinding.LayoutAddFamilyOrBabyBinding;
import com.cyrovo.mine.databinding.LayoutInputTextBinding;
import com.cyrovo.mine.databinding.MyServiceFileEvaluationBinding;
import com.cyrovo.mine.databinding.OtherBinding;
import com.cyrovo.semihealth.databinding.ActivityAllDataBinding;
import com.cyrovo.semihealth.databinding.ActivityAutoMeasureBinding;
import com.cyrovo.semihealth.databinding.ActivityBloodPressureBinding;
import com.cyrovo.semihealth.databinding.ActivityBloodSugerBinding;
import com.cyrovo.semihealth.databinding.ActivityHeartRateBinding;
import com.cyrovo.semihealth.databinding.ActivityIhealthChooseBinding;
import com.cyrovo.semihealth.databinding.ActivityMeasureWeightBinding;
import com.cyrovo.semihealth.databinding.ActivityOfflineDataBinding;
import com.cyrovo.semihealth.databinding.ActivityRecordBinding;
import com.cyrovo.semihealth.databinding.ActivityTemperatureBinding;
import com.cyrovo.semihealth.databinding.ActivityTrendAnalysisBinding;
import com.cyrovo.semihealth.databinding.ContentReconnectDeviceHs4sBinding;
import com.cyrovo.semihealth.databinding.FragmentHomeBinding;
import com.cyrovo.semihealth.databinding.FragmentRecordBinding;
import com.cyrovo.semihealth.databinding.Item2RecordHomeBinding;
import com.cyrovo.semihealth.databinding.ItemRecordHomeBinding;
import com.cyrovo.semihealth.databinding.ListDeviceItemBinding;
import com.cyrovo.semihealth.databinding.SearchDeviceBinding;
import com.cyrovo.semihealth.databinding.StubBloodpressureRecorderBinding;
import com.cyrovo.semihealth.databinding.StubRecorderBinding;
import com.cyrovo.semihealth.databinding.StubSleepRecorderBinding;
import com.cyrovo.semihealth.databinding.ViewHomeMessageBinding;
import com.cyrovo.vip.databinding.ActivityActiveServiceBinding;
import com.cyrovo.vip.databinding.ActivityActiveServiceDetailBinding;
import com.cyrovo.vip.databinding.ActivityFamilyDoctorBinding;
import com.cyrovo.vip.databinding.ActivityInputPersonalInfoBinding;
import com.cyrovo.vip.databinding.ItemInputPersonalInfoBinding;

/**
 * Holds no instance state, since every method works only from its arguments and static data. One
 * instance can therefore serve any number of lookups, and the no-argument constructor needs
 * nothing set up first.
 */
class DataBinderMapper {

    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Returns the binding for the layout whose id is layoutId, built by that binding class's
     * static bind over the given root view and binding component. The id normally comes from
     * getLayoutId, so both switches must name the same R constant for each layout. For example,
     * the tag "layout/other_0" gives com.cyrovo.mine.R.layout.other there, and the same constant
     * here selects OtherBinding. An id with no case, including 0 from an unmatched tag, leaves the
     * switch and reaches the null return. Each case returns at once, so no case falls through into
     * the next.
     */
    public android.databinding.ViewDataBinding getDataBinder(
            android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Each case label must be a compile-time constant, and all labels must differ. So the ids
        // taken from R, com.cyrovo.vip.R and com.cyrovo.mine.R have to be constant fields with no
        // value shared between them. A clash would stop this file compiling rather than pick one
        // mapping at run time. The order of the cases has no effect on which branch runs.
        switch (layoutId) {
            // This id comes from com.cyrovo.health.R, while its binding class is in
            // com.cyrovo.mine.databinding. Only the id value has to line up; the R class named in
            // a case and the binding's package are chosen separately throughout this switch.
            case R.layout.activity_account_info: {
                // view and bindingComponent are passed to bind unchanged and in the same order in
                // every case of this switch.
                return ActivityAccountInfoBinding.bind(view, bindingComponent);
            }
            // activity_active_service and activity_active_service_detail below are distinct ids
            // with distinct com.cyrovo.vip.databinding classes, though both are keyed by R. A
            // layout whose name extends another's still needs its own case, since the switch
            // matches the whole id and not a prefix.
            case R.layout.activity_active_service: {
                return ActivityActiveServiceBinding.bind(view, bindingComponent);
            }
            // Keyed by R and bound to a com.cyrovo.vip.databinding class, like
            // activity_active_service above; its tag "layout/activity_active_service_detail_0" in
            // getLayoutId returns this same R constant.
            case R.layout.activity_active_service_detail: {
                return ActivityActiveServiceDetailBinding.bind(view, bindingComponent);
            }
            // Ids from com.cyrovo.vip.R start here. This one is paired with a binding from
            // com.cyrovo.healthbase.databinding, so the R class does not tell you which binding
            // package to look in.
            case com.cyrovo.vip.R.layout.activity_add_advisory: {
                return ActivityAddAdvisoryBinding.bind(view, bindingComponent);
            }
            // The spelling adviory is shared by the vip.R field, the class
            // ActivityAdvioryDetailBinding and the tag in getLayoutId. Renaming the layout means
            // changing all three together; otherwise the tag stops resolving or this case no
            // longer compiles.
            case com.cyrovo.vip.R.layout.activity_adviory_detail: {
                return ActivityAdvioryDetailBinding.bind(view, bindingComponent);
            }
            // Keyed by R with a com.cyrovo.semihealth.databinding binding; several of the R-keyed
            // activity cases that follow bind semihealth classes as well.
            case R.layout.activity_all_data: {
                return ActivityAllDataBinding.bind(view, bindingComponent);
            }
            // Ids from com.cyrovo.mine.R start here. This one is paired with a binding from
            // com.cyrovo.familydr.databinding.
            case com.cyrovo.mine.R.layout.activity_all_patient_comments: {
                return ActivityAllPatientCommentsBinding.bind(view, bindingComponent);
            }
            // The three activity_appointment_* layouts (detail, main, succeed) are each keyed by
            // com.cyrovo.vip.R and bound to com.cyrovo.healthbase.databinding classes, and each
            // has its own tag in getLayoutId.
            case com.cyrovo.vip.R.layout.activity_appointment_detail: {
                return ActivityAppointmentDetailBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_appointment_main: {
                return ActivityAppointmentMainBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_appointment_succeed: {
                return ActivityAppointmentSucceedBinding.bind(view, bindingComponent);
            }
            // activity_auto_measure, activity_blood_pressure and activity_blood_suger are all R
            // ids, and all three bind through com.cyrovo.semihealth.databinding classes.
            case R.layout.activity_auto_measure: {
                return ActivityAutoMeasureBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_blood_pressure: {
                return ActivityBloodPressureBinding.bind(view, bindingComponent);
            }
            // Spelled suger in the R field, in the binding class name and in the tag
            // "layout/activity_blood_suger_0"; all three must keep the same spelling for the
            // lookup to connect.
            case R.layout.activity_blood_suger: {
                return ActivityBloodSugerBinding.bind(view, bindingComponent);
            }
            // Keyed by com.cyrovo.vip.R, while ActivityBmiDetailBinding is imported from
            // com.cyrovo.healthbase.databinding.
            case com.cyrovo.vip.R.layout.activity_bmi_detail: {
                return ActivityBmiDetailBinding.bind(view, bindingComponent);
            }
            // Like most com.cyrovo.vip.R cases here, this one binds a healthbase class. The
            // exceptions in this switch are item_input_personal_info, which binds a vip class, and
            // view_actionbar, view_actionbar_background, view_home_toolbar and
            // view_transparent_actionbar, which bind health classes.
            case com.cyrovo.vip.R.layout.activity_change_pass: {
                return ActivityChangePassBinding.bind(view, bindingComponent);
            }
            // Keyed by com.cyrovo.mine.R with a com.cyrovo.familydr.databinding binding, as are
            // most of the mine.R activity cases in this switch.
            case com.cyrovo.mine.R.layout.activity_doc_team_member_intro: {
                return ActivityDocTeamMemberIntroBinding.bind(view, bindingComponent);
            }
            // This is not the same layout as layout_doctor_introduction further down, which is
            // keyed by R and binds a com.cyrovo.discovery.databinding class. The two have separate
            // tags and separate cases.
            case com.cyrovo.mine.R.layout.activity_doctor_introduction: {
                return ActivityDoctorIntroductionBinding.bind(view, bindingComponent);
            }
            // The result is typed only as ViewDataBinding. A caller that needs
            // ActivityDrawLeftBinding's own members has to cast, and that cast holds only when the
            // id passed in was this one.
            case com.cyrovo.vip.R.layout.activity_draw_left: {
                return ActivityDrawLeftBinding.bind(view, bindingComponent);
            }
            // Keyed by R and bound to com.cyrovo.discovery.databinding, the package also used by
            // activity_hlive_new, activity_search_news, fragment_find and the layout_doctor_*
            // cases below.
            case R.layout.activity_dynamic_detail: {
                return ActivityDynamicDetailBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_edit_health_archive: {
                return ActivityEditHealthArchiveBinding.bind(view, bindingComponent);
            }
            // activity_edit_identity and activity_edit_name are keyed by R and bind
            // com.cyrovo.mine.databinding classes. activity_edit_pmh just below is keyed by
            // com.cyrovo.vip.R and binds a healthbase class.
            case R.layout.activity_edit_identity: {
                return ActivityEditIdentityBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_edit_name: {
                return ActivityEditNameBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_edit_pmh: {
                return ActivityEditPmhBinding.bind(view, bindingComponent);
            }
            // ActivityEvaluateBinding comes from com.cyrovo.familydr.databinding.
            // activity_my_evaluation further down is a separate mine.R layout with its own
            // familydr binding.
            case com.cyrovo.mine.R.layout.activity_evaluate: {
                return ActivityEvaluateBinding.bind(view, bindingComponent);
            }
            // activity_family_doctor is keyed by R and bound to the vip binding class. The
            // similarly named activity_family_doctor_main just below is keyed by com.cyrovo.vip.R
            // and bound to a healthbase class. Keep the two apart when editing.
            case R.layout.activity_family_doctor: {
                return ActivityFamilyDoctorBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_family_doctor_main: {
                return ActivityFamilyDoctorMainBinding.bind(view, bindingComponent);
            }
            // activity_family_doctor_main_page is keyed by com.cyrovo.mine.R and binds a familydr
            // class, unlike activity_family_doctor_main above. The shared start of the name plays
            // no part, because matching is on the whole id.
            case com.cyrovo.mine.R.layout.activity_family_doctor_main_page: {
                return ActivityFamilyDoctorMainPageBinding.bind(view, bindingComponent);
            }
            // activity_family_doctor_map is another layout in this name group; it is keyed by
            // com.cyrovo.vip.R and bound to a healthbase class.
            case com.cyrovo.vip.R.layout.activity_family_doctor_map: {
                return ActivityFamilyDoctorMapBinding.bind(view, bindingComponent);
            }
            // activity_group_ranking and activity_ranking_item both bind
            // com.cyrovo.health.databinding classes keyed by R. They are separate layouts with
            // separate tags.
            case R.layout.activity_group_ranking: {
                return ActivityGroupRankingBinding.bind(view, bindingComponent);
            }
            // activity_health_report_detail and activity_health_report_list come from
            // com.cyrovo.vip.R. item_health_report further down is a third, separate vip.R layout.
            case com.cyrovo.vip.R.layout.activity_health_report_detail: {
                return ActivityHealthReportDetailBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_health_report_list: {
                return ActivityHealthReportListBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_healthcenter: {
                return ActivityHealthcenterBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_heart_rate: {
                return ActivityHeartRateBinding.bind(view, bindingComponent);
            }
            // activity_hlive_new binds a com.cyrovo.discovery.databinding class, while
            // activity_hlive_news in the next case binds a com.cyrovo.health.databinding class.
            // Both are R ids for separate layouts, so editing one case leaves the other untouched.
            case R.layout.activity_hlive_new: {
                return ActivityHliveNewBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_hlive_news: {
                return ActivityHliveNewsBinding.bind(view, bindingComponent);
            }
            // activity_hospital_list and activity_search_hospital below are both com.cyrovo.mine.R
            // ids with familydr bindings, as are item_hospital and item_hospital_poi.
            case com.cyrovo.mine.R.layout.activity_hospital_list: {
                return ActivityHospitalListBinding.bind(view, bindingComponent);
            }
            // Binding class names in this switch join the layout name's underscore-separated
            // words, each capitalized, so activity_ihealth_choose becomes
            // ActivityIhealthChooseBinding. The same pattern gives Item2RecordHomeBinding and
            // LayoutExpired2Binding.
            case R.layout.activity_ihealth_choose: {
                return ActivityIhealthChooseBinding.bind(view, bindingComponent);
            }
            // activity_input_personal_info is keyed by R, while item_input_personal_info further
            // down is keyed by com.cyrovo.vip.R. Both bind com.cyrovo.vip.databinding classes.
            case R.layout.activity_input_personal_info: {
                return ActivityInputPersonalInfoBinding.bind(view, bindingComponent);
            }
            // The tag "layout/activity_main_0" resolves to this same com.cyrovo.vip.R constant, so
            // a view tagged that way receives
            // com.cyrovo.healthbase.databinding.ActivityMainBinding.
            case com.cyrovo.vip.R.layout.activity_main: {
                return ActivityMainBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_measure_weight: {
                return ActivityMeasureWeightBinding.bind(view, bindingComponent);
            }
            // activity_message_main and activity_session_main are R ids with
            // com.cyrovo.health.databinding bindings, as are item_message_list and
            // item_session_list.
            case R.layout.activity_message_main: {
                return ActivityMessageMainBinding.bind(view, bindingComponent);
            }
            // activity_my_advisory, activity_my_appointment and activity_my_service are vip.R ids
            // with healthbase bindings. activity_my_file, activity_my_health_plan and
            // activity_my_personal_info are R ids with mine bindings, so the my_ prefix alone says
            // nothing about which R class or package applies.
            case com.cyrovo.vip.R.layout.activity_my_advisory: {
                return ActivityMyAdvisoryBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_my_appointment: {
                return ActivityMyAppointmentBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.mine.R.layout.activity_my_evaluation: {
                return ActivityMyEvaluationBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_my_file: {
                return ActivityMyFileBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_my_health_plan: {
                return ActivityMyHealthPlanBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_my_personal_info: {
                return ActivityMyPersonalInfoBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_my_service: {
                return ActivityMyServiceBinding.bind(view, bindingComponent);
            }
            // activity_notification and fragment_notification are separate R layouts, and both
            // have com.cyrovo.health.databinding bindings.
            case R.layout.activity_notification: {
                return ActivityNotificationBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_offline_data: {
                return ActivityOfflineDataBinding.bind(view, bindingComponent);
            }
            // activity_orderservice is a com.cyrovo.mine.R id whose binding comes from
            // com.cyrovo.healthbase.databinding. The other mine.R activity cases in this switch
            // bind familydr classes.
            case com.cyrovo.mine.R.layout.activity_orderservice: {
                return ActivityOrderserviceBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.mine.R.layout.activity_phone_advisory: {
                return ActivityPhoneAdvisoryBinding.bind(view, bindingComponent);
            }
            // activity_phr_list and item_phr are both com.cyrovo.vip.R ids with healthbase
            // bindings, each under its own case.
            case com.cyrovo.vip.R.layout.activity_phr_list: {
                return ActivityPhrListBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_ranking_item: {
                return ActivityRankingItemBinding.bind(view, bindingComponent);
            }
            // activity_record and fragment_record are separate R layouts, both bound to
            // com.cyrovo.semihealth.databinding classes, as are item_record_home and
            // item_2_record_home.
            case R.layout.activity_record: {
                return ActivityRecordBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.mine.R.layout.activity_search_hospital: {
                return ActivitySearchHospitalBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_search_news: {
                return ActivitySearchNewsBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_service_pack_detail: {
                return ActivityServicePackDetailBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_session_main: {
                return ActivitySessionMainBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.activity_sift_advisory: {
                return ActivitySiftAdvisoryBinding.bind(view, bindingComponent);
            }
            // Spelled sucess in the mine.R field, in ActivitySignDoctorSucessBinding and in the
            // tag; all three have to stay in step.
            case com.cyrovo.mine.R.layout.activity_sign_doctor_sucess: {
                return ActivitySignDoctorSucessBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_temperature: {
                return ActivityTemperatureBinding.bind(view, bindingComponent);
            }
            case R.layout.activity_trend_analysis: {
                return ActivityTrendAnalysisBinding.bind(view, bindingComponent);
            }
            // activity_vip_login binds a healthbase class. layout_login_main,
            // layout_login_navigation, view_login and view_other_login further down are likewise
            // vip.R ids with healthbase bindings.
            case com.cyrovo.vip.R.layout.activity_vip_login: {
                return ActivityVipLoginBinding.bind(view, bindingComponent);
            }
            // card_doctor and card_user_login are both com.cyrovo.mine.R ids but bind classes from
            // different packages: CardDoctorBinding from com.cyrovo.familydr.databinding and
            // CardUserLoginBinding from com.cyrovo.mine.databinding.
            case com.cyrovo.mine.R.layout.card_doctor: {
                return CardDoctorBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.mine.R.layout.card_user_login: {
                return CardUserLoginBinding.bind(view, bindingComponent);
            }
            // common_title and dialog_common are vip.R ids with healthbase bindings.
            case com.cyrovo.vip.R.layout.common_title: {
                return CommonTitleBinding.bind(view, bindingComponent);
            }
            // The R field, ContentReconnectDeviceHs4sBinding and the tag
            // "layout/content_reconnect_device_hs4s_0" all carry the hs4s segment unchanged, so
            // renaming it means renaming it in all three.
            case R.layout.content_reconnect_device_hs4s: {
                return ContentReconnectDeviceHs4sBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.dialog_common: {
                return DialogCommonBinding.bind(view, bindingComponent);
            }
            // drawerlayout_settings and drawerlayout_settings_login are two separate vip.R layouts
            // with two healthbase bindings; neither case stands in for the other.
            case com.cyrovo.vip.R.layout.drawerlayout_settings: {
                return DrawerlayoutSettingsBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.drawerlayout_settings_login: {
                return DrawerlayoutSettingsLoginBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.fragment_advisory: {
                return FragmentAdvisoryBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_find: {
                return FragmentFindBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.fragment_hcfh: {
                return FragmentHcfhBinding.bind(view, bindingComponent);
            }
            // fragment_home is an R id bound to com.cyrovo.semihealth.databinding. fragment_mine
            // just below is a com.cyrovo.mine.R id bound to com.cyrovo.mine.databinding.
            case R.layout.fragment_home: {
                return FragmentHomeBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.mine.R.layout.fragment_mine: {
                return FragmentMineBinding.bind(view, bindingComponent);
            }
            // fragment_my_appointment is a vip.R layout distinct from activity_my_appointment
            // above, and both bind healthbase classes.
            case com.cyrovo.vip.R.layout.fragment_my_appointment: {
                return FragmentMyAppointmentBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.fragment_news_item: {
                return FragmentNewsItemBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_notification: {
                return FragmentNotificationBinding.bind(view, bindingComponent);
            }
            case R.layout.fragment_record: {
                return FragmentRecordBinding.bind(view, bindingComponent);
            }
            // item_2_record_home and item_record_home are separate R layouts. The binding class
            // Item2RecordHomeBinding keeps no underscore around the digit, while the R field and
            // tag do.
            case R.layout.item_2_record_home: {
                return Item2RecordHomeBinding.bind(view, bindingComponent);
            }
            // The six item_appointment_* layouts (appointment, calendar, doc_info, remark,
            // service_dirc, time) are all vip.R ids bound to healthbase classes, and each has its
            // own tag in getLayoutId.
            case com.cyrovo.vip.R.layout.item_appointment_appointment: {
                return ItemAppointmentAppointmentBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_appointment_calendar: {
                return ItemAppointmentCalendarBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_appointment_doc_info: {
                return ItemAppointmentDocInfoBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_appointment_remark: {
                return ItemAppointmentRemarkBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_appointment_service_dirc: {
                return ItemAppointmentServiceDircBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_appointment_time: {
                return ItemAppointmentTimeBinding.bind(view, bindingComponent);
            }
            // item_banner_secondary is an R id with a com.cyrovo.discovery.databinding binding.
            case R.layout.item_banner_secondary: {
                return ItemBannerSecondaryBinding.bind(view, bindingComponent);
            }
            // item_doctor_list is an R id bound to com.cyrovo.health.databinding. item_doctor_tag
            // below is a vip.R id bound to healthbase.
            case R.layout.item_doctor_list: {
                return ItemDoctorListBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_doctor_tag: {
                return ItemDoctorTagBinding.bind(view, bindingComponent);
            }
            // item_family_docs_team and item_team_member_intro are mine.R ids with familydr
            // bindings.
            case com.cyrovo.mine.R.layout.item_family_docs_team: {
                return ItemFamilyDocsTeamBinding.bind(view, bindingComponent);
            }
            // item_health_news and item_home_news are different vip.R layouts with different
            // healthbase bindings, and so is fragment_news_item.
            case com.cyrovo.vip.R.layout.item_health_news: {
                return ItemHealthNewsBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_health_report: {
                return ItemHealthReportBinding.bind(view, bindingComponent);
            }
            // The seven item_home_* cases (childservice, familydoctor, my_advisory,
            // my_family_doctor, news, service, target) are all com.cyrovo.vip.R ids bound to
            // healthbase classes.
            case com.cyrovo.vip.R.layout.item_home_childservice: {
                return ItemHomeChildserviceBinding.bind(view, bindingComponent);
            }
            // item_home_familydoctor and item_home_my_family_doctor are two layouts. The first has
            // no underscore inside familydoctor, and each spelling must match its own tag.
            case com.cyrovo.vip.R.layout.item_home_familydoctor: {
                return ItemHomeFamilydoctorBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_home_my_advisory: {
                return ItemHomeMyAdvisoryBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_home_my_family_doctor: {
                return ItemHomeMyFamilyDoctorBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_home_news: {
                return ItemHomeNewsBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_home_service: {
                return ItemHomeServiceBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_home_target: {
                return ItemHomeTargetBinding.bind(view, bindingComponent);
            }
            // item_hospital and item_hospital_poi are separate mine.R layouts, both bound to
            // familydr classes.
            case com.cyrovo.mine.R.layout.item_hospital: {
                return ItemHospitalBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.mine.R.layout.item_hospital_poi: {
                return ItemHospitalPoiBinding.bind(view, bindingComponent);
            }
            // item_input_personal_info is the only com.cyrovo.vip.R case in this switch whose
            // binding also comes from com.cyrovo.vip.databinding.
            case com.cyrovo.vip.R.layout.item_input_personal_info: {
                return ItemInputPersonalInfoBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_life_column: {
                return ItemLifeColumnBinding.bind(view, bindingComponent);
            }
            // item_list_article, item_mine_dynamic_photo and item_tip_off are R ids bound to
            // com.cyrovo.discovery.databinding classes.
            case R.layout.item_list_article: {
                return ItemListArticleBinding.bind(view, bindingComponent);
            }
            case R.layout.item_message_list: {
                return ItemMessageListBinding.bind(view, bindingComponent);
            }
            case R.layout.item_mine_dynamic_photo: {
                return ItemMineDynamicPhotoBinding.bind(view, bindingComponent);
            }
            // item_my_service and activity_my_service are separate vip.R layouts with separate
            // healthbase bindings.
            case com.cyrovo.vip.R.layout.item_my_service: {
                return ItemMyServiceBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_past_medical_history: {
                return ItemPastMedicalHistoryBinding.bind(view, bindingComponent);
            }
            // item_patient_comments and item_patient_tag are mine.R ids with familydr bindings.
            // activity_all_patient_comments is a third, separate layout.
            case com.cyrovo.mine.R.layout.item_patient_comments: {
                return ItemPatientCommentsBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.mine.R.layout.item_patient_tag: {
                return ItemPatientTagBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_phr: {
                return ItemPhrBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_purchase_history: {
                return ItemPurchaseHistoryBinding.bind(view, bindingComponent);
            }
            case R.layout.item_record_home: {
                return ItemRecordHomeBinding.bind(view, bindingComponent);
            }
            // item_report is a mine.R id with a familydr binding. Its lookup is unrelated to
            // item_health_report, which is a vip.R id.
            case com.cyrovo.mine.R.layout.item_report: {
                return ItemReportBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.item_service_detail: {
                return ItemServiceDetailBinding.bind(view, bindingComponent);
            }
            case R.layout.item_session_list: {
                return ItemSessionListBinding.bind(view, bindingComponent);
            }
            // item_step_statistics is an R id with a com.cyrovo.health.databinding binding.
            // today_step_layout near the end is a vip.R id with a healthbase binding.
            case R.layout.item_step_statistics: {
                return ItemStepStatisticsBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.mine.R.layout.item_team_member_intro: {
                return ItemTeamMemberIntroBinding.bind(view, bindingComponent);
            }
            // item_text_card is keyed by com.cyrovo.mine.R but binds
            // com.cyrovo.healthbase.databinding.ItemTextCardBinding.
            case com.cyrovo.mine.R.layout.item_text_card: {
                return ItemTextCardBinding.bind(view, bindingComponent);
            }
            // item_tip_off and layout_tip_off are separate R layouts, and both are bound to
            // discovery classes.
            case R.layout.item_tip_off: {
                return ItemTipOffBinding.bind(view, bindingComponent);
            }
            // layout_add_family_or_baby and layout_input_text are R ids whose bindings come from
            // com.cyrovo.mine.databinding.
            case R.layout.layout_add_family_or_baby: {
                return LayoutAddFamilyOrBabyBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.layout_cancel_booking_service: {
                return LayoutCancelBookingServiceBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_delete: {
                return LayoutDeleteBinding.bind(view, bindingComponent);
            }
            // layout_discovery_main, layout_delete, layout_simple_bottom_dialog and layout_tip_off
            // are R ids bound to discovery classes.
            case R.layout.layout_discovery_main: {
                return LayoutDiscoveryMainBinding.bind(view, bindingComponent);
            }
            // The five layout_doctor_* cases (card, dynamics, good_at, info_header, introduction)
            // are R ids bound to com.cyrovo.discovery.databinding classes.
            case R.layout.layout_doctor_card: {
                return LayoutDoctorCardBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_doctor_dynamics: {
                return LayoutDoctorDynamicsBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_doctor_good_at: {
                return LayoutDoctorGoodAtBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_doctor_info_header: {
                return LayoutDoctorInfoHeaderBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_doctor_introduction: {
                return LayoutDoctorIntroductionBinding.bind(view, bindingComponent);
            }
            // layout_expired and layout_expired_2 are separate layouts with separate binding
            // classes, both keyed by com.cyrovo.mine.R. Their tags differ only in the "_2" before
            // the "_0" suffix.
            case com.cyrovo.mine.R.layout.layout_expired: {
                // Both expired bindings come from com.cyrovo.health.databinding, even though their
                // ids come from com.cyrovo.mine.R.
                return LayoutExpiredBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.mine.R.layout.layout_expired_2: {
                return LayoutExpired2Binding.bind(view, bindingComponent);
            }
            case R.layout.layout_input_text: {
                return LayoutInputTextBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.layout_login_main: {
                return LayoutLoginMainBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.layout_login_navigation: {
                return LayoutLoginNavigationBinding.bind(view, bindingComponent);
            }
            // layout_purchase, layout_purchase_av and layout_purchase_im are three separate vip.R
            // layouts with three healthbase bindings. The plain name does not act as a fallback
            // for the suffixed ones.
            case com.cyrovo.vip.R.layout.layout_purchase: {
                return LayoutPurchaseBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.layout_purchase_av: {
                return LayoutPurchaseAvBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.layout_purchase_im: {
                return LayoutPurchaseImBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_simple_bottom_dialog: {
                return LayoutSimpleBottomDialogBinding.bind(view, bindingComponent);
            }
            case R.layout.layout_tip_off: {
                return LayoutTipOffBinding.bind(view, bindingComponent);
            }
            // list_device_item and search_device are R ids bound to
            // com.cyrovo.semihealth.databinding classes.
            case R.layout.list_device_item: {
                return ListDeviceItemBinding.bind(view, bindingComponent);
            }
            // my_service_file_evaluation and other are mine.R ids bound to
            // com.cyrovo.mine.databinding classes.
            case com.cyrovo.mine.R.layout.my_service_file_evaluation: {
                return MyServiceFileEvaluationBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.mine.R.layout.other: {
                return OtherBinding.bind(view, bindingComponent);
            }
            case R.layout.search_device: {
                return SearchDeviceBinding.bind(view, bindingComponent);
            }
            // The three stub_* layouts (bloodpressure_recorder, recorder, sleep_recorder) are R
            // ids with semihealth bindings. The stub_recorder lookup is separate from the other
            // two.
            case R.layout.stub_bloodpressure_recorder: {
                return StubBloodpressureRecorderBinding.bind(view, bindingComponent);
            }
            case R.layout.stub_recorder: {
                return StubRecorderBinding.bind(view, bindingComponent);
            }
            case R.layout.stub_sleep_recorder: {
                return StubSleepRecorderBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.today_step_layout: {
                return TodayStepLayoutBinding.bind(view, bindingComponent);
            }
            // view_actionbar is a com.cyrovo.vip.R id whose binding comes from
            // com.cyrovo.health.databinding. view_actionbar_background, view_home_toolbar and
            // view_transparent_actionbar follow the same pairing.
            case com.cyrovo.vip.R.layout.view_actionbar: {
                return ViewActionbarBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.view_actionbar_background: {
                return ViewActionbarBackgroundBinding.bind(view, bindingComponent);
            }
            // view_home_message is an R id bound to com.cyrovo.semihealth.databinding, unlike the
            // vip.R view_* cases around it.
            case R.layout.view_home_message: {
                return ViewHomeMessageBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.view_home_toolbar: {
                return ViewHomeToolbarBinding.bind(view, bindingComponent);
            }
            // view_left_item, view_login and view_other_login are vip.R ids bound to healthbase
            // classes.
            case com.cyrovo.vip.R.layout.view_left_item: {
                return ViewLeftItemBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.view_login: {
                return ViewLoginBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.view_other_login: {
                return ViewOtherLoginBinding.bind(view, bindingComponent);
            }
            case com.cyrovo.vip.R.layout.view_transparent_actionbar: {
                return ViewTransparentActionbarBinding.bind(view, bindingComponent);
            }
        }
        // Reached for any id not listed above, including 0 from an unmatched tag. Returning null
        // rather than throwing leaves it to the caller to decide how to treat an unmapped layout.
        return null;
    }

    /**
     * Returns null for every layoutId, including ids the single-view method maps. No layout in
     * this mapper is bound from an array of root views, and neither the array nor the component is
     * read.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a layout tag string into the layout id that getDataBinder switches on. The string is
     * hashed with String.hashCode, and the switch on that int selects at most one candidate
     * literal; equals then confirms it, since different strings can share a hash. Each case label
     * must be exactly the hash of the literal tested inside it, or that tag never matches and
     * yields 0. Tags take the form "layout/<name>_0": "layout/other_0" reaches its case and
     * returns com.cyrovo.mine.R.layout.other.
     */
    int getLayoutId(String tag) {
        // A null tag returns 0 before hashCode is called, which would otherwise throw
        // NullPointerException. 0 is not a valid Android resource id, so callers can treat it as
        // no match.
        if (tag == null) {
            return 0;
        }
        // Computed once and used as the switch key. hashCode depends only on the string's
        // characters, so the same tag always lands on the same case.
        final int code = tag.hashCode();
        // The cases are listed in ascending order of their hash labels, but the order only aids
        // reading, since a switch jumps straight to the matching label. Two tags with the same
        // hash would need one shared case holding both equals tests, because a repeated label does
        // not compile.
        switch(code) {
            case -2082858919: {
                // When equals fails, break leaves the switch for the final return 0. Without it,
                // control would fall into the next case and test a different literal, which also
                // fails, so only a wasted comparison would result.
                if(tag.equals("layout/item_banner_secondary_0")) {
                    // Returns the same R constant that getDataBinder uses for
                    // ItemBannerSecondaryBinding, so this tag round-trips to that binding.
                    return R.layout.item_banner_secondary;
                }
                break;
            }
            case -2075114901: {
                if(tag.equals("layout/layout_login_navigation_0")) {
                    // Returns the com.cyrovo.vip.R constant, matching the getDataBinder case that
                    // binds LayoutLoginNavigationBinding.
                    return com.cyrovo.vip.R.layout.layout_login_navigation;
                }
                break;
            }
            case -2061550670: {
                if(tag.equals("layout/item_doctor_tag_0")) {
                    return com.cyrovo.vip.R.layout.item_doctor_tag;
                }
                break;
            }
            case -2057021351: {
                if(tag.equals("layout/activity_edit_identity_0")) {
                    // Returns the R constant, as in getDataBinder's activity_edit_identity case. A
                    // constant from another R class would miss that case and yield null there.
                    return R.layout.activity_edit_identity;
                }
                break;
            }
            case -2036646517: {
                if(tag.equals("layout/today_step_layout_0")) {
                    return com.cyrovo.vip.R.layout.today_step_layout;
                }
                break;
            }
            case -1994185305: {
                if(tag.equals("layout/fragment_my_appointment_0")) {
                    return com.cyrovo.vip.R.layout.fragment_my_appointment;
                }
                break;
            }
            case -1964702084: {
                if(tag.equals("layout/activity_account_info_0")) {
                    // Returns the R constant that getDataBinder pairs with the
                    // com.cyrovo.mine.databinding ActivityAccountInfoBinding.
                    return R.layout.activity_account_info;
                }
                break;
            }
            case -1940112416: {
                if(tag.equals("layout/item_health_news_0")) {
                    return com.cyrovo.vip.R.layout.item_health_news;
                }
                break;
            }
            case -1846498157: {
                if(tag.equals("layout/item_service_detail_0")) {
                    return com.cyrovo.vip.R.layout.item_service_detail;
                }
                break;
            }
            case -1840198599: {
                if(tag.equals("layout/view_actionbar_0")) {
                    return com.cyrovo.vip.R.layout.view_actionbar;
                }
                break;
            }
            case -1817142199: {
                if(tag.equals("layout/item_appointment_appointment_0")) {
                    return com.cyrovo.vip.R.layout.item_appointment_appointment;
                }
                break;
            }
            case -1802862650: {
                if(tag.equals("layout/fragment_notification_0")) {
                    return R.layout.fragment_notification;
                }
                break;
            }
            case -1757204696: {
                if(tag.equals("layout/activity_appointment_succeed_0")) {
                    return com.cyrovo.vip.R.layout.activity_appointment_succeed;
                }
                break;
            }
            case -1754007257: {
                if(tag.equals("layout/activity_notification_0")) {
                    return R.layout.activity_notification;
                }
                break;
            }
            case -1722961491: {
                if(tag.equals("layout/activity_message_main_0")) {
                    return R.layout.activity_message_main;
                }
                break;
            }
            case -1710862511: {
                if(tag.equals("layout/layout_doctor_card_0")) {
                    return R.layout.layout_doctor_card;
                }
                break;
            }
            case -1668394570: {
                if(tag.equals("layout/view_actionbar_background_0")) {
                    return com.cyrovo.vip.R.layout.view_actionbar_background;
                }
                break;
            }
            case -1652144378: {
                if(tag.equals("layout/layout_expired_0")) {
                    // Only the exact tag "layout/layout_expired_0" reaches this return.
                    // "layout/layout_expired_2_0" has its own case, which returns the
                    // layout_expired_2 id.
                    return com.cyrovo.mine.R.layout.layout_expired;
                }
                break;
            }
            case -1612868431: {
                if(tag.equals("layout/content_reconnect_device_hs4s_0")) {
                    return R.layout.content_reconnect_device_hs4s;
                }
                break;
            }
            case -1586254003: {
                if(tag.equals("layout/activity_record_0")) {
                    return R.layout.activity_record;
                }
                break;
            }
            case -1549996800: {
                if(tag.equals("layout/item_step_statistics_0")) {
                    return R.layout.item_step_statistics;
                }
                break;
            }
            case -1525833874: {
                if(tag.equals("layout/activity_bmi_detail_0")) {
                    return com.cyrovo.vip.R.layout.activity_bmi_detail;
                }
                break;
            }
            case -1520374785: {
                if(tag.equals("layout/activity_phr_list_0")) {
                    return com.cyrovo.vip.R.layout.activity_phr_list;
                }
                break;
            }
            case -1520005558: {
                if(tag.equals("layout/activity_auto_measure_0")) {
                    return R.layout.activity_auto_measure;
                }
                break;
            }
            case -1471538028: {
                if(tag.equals("layout/layout_purchase_av_0")) {
                    // layout_purchase_av and layout_purchase_im have separate cases although their
                    // tags differ only in the final word, and each equals guards its own literal.
                    return com.cyrovo.vip.R.layout.layout_purchase_av;
                }
                break;
            }
            case -1471308349: {
                if(tag.equals("layout/layout_purchase_im_0")) {
                    return com.cyrovo.vip.R.layout.layout_purchase_im;
                }
                break;
            }
            case -1470562505: {
                if(tag.equals("layout/activity_search_hospital_0")) {
                    return com.cyrovo.mine.R.layout.activity_search_hospital;
                }
                break;
            }
            case -1454737037: {
                if(tag.equals("layout/activity_service_pack_detail_0")) {
                    return com.cyrovo.vip.R.layout.activity_service_pack_detail;
                }
                break;
            }
            case -1433472682: {
                if(tag.equals("layout/item_appointment_calendar_0")) {
                    return com.cyrovo.vip.R.layout.item_appointment_calendar;
                }
                break;
            }
            case -1383793718: {
                if(tag.equals("layout/item_2_record_home_0")) {
                    // The tag keeps the underscore before the digit, as in "item_2_record_home",
                    // matching the R field name rather than the binding class name.
                    return R.layout.item_2_record_home;
                }
                break;
            }
            case -1334248043: {
                if(tag.equals("layout/activity_appointment_main_0")) {
                    return com.cyrovo.vip.R.layout.activity_appointment_main;
                }
                break;
            }
            case -1333957554: {
                if(tag.equals("layout/item_message_list_0")) {
                    return R.layout.item_message_list;
                }
                break;
            }
            case -1333388523: {
                if(tag.equals("layout/activity_my_health_plan_0")) {
                    return R.layout.activity_my_health_plan;
                }
                break;
            }
            case -1326034662: {
                if(tag.equals("layout/activity_hlive_news_0")) {
                    // "layout/activity_hlive_news_0" and "layout/activity_hlive_new_0" are
                    // distinct literals in distinct cases. Each returns its own R constant, which
                    // getDataBinder binds with a health and a discovery class respectively.
                    return R.layout.activity_hlive_news;
                }
                break;
            }
            case -1259218067: {
                if(tag.equals("layout/activity_appointment_detail_0")) {
                    return com.cyrovo.vip.R.layout.activity_appointment_detail;
                }
                break;
            }
            case -1246914255: {
                if(tag.equals("layout/list_device_item_0")) {
                    return R.layout.list_device_item;
                }
                break;
            }
            case -1185681299: {
                if(tag.equals("layout/activity_healthcenter_0")) {
                    return com.cyrovo.vip.R.layout.activity_healthcenter;
                }
                break;
            }
            case -1178764524: {
                if(tag.equals("layout/fragment_find_0")) {
                    return R.layout.fragment_find;
                }
                break;
            }
            case -1166527933: {
                if(tag.equals("layout/item_life_column_0")) {
                    return com.cyrovo.vip.R.layout.item_life_column;
                }
                break;
            }
            case -1150521566: {
                if(tag.equals("layout/item_input_personal_info_0")) {
                    return com.cyrovo.vip.R.layout.item_input_personal_info;
                }
                break;
            }
            case -1127281832: {
                if(tag.equals("layout/fragment_hcfh_0")) {
                    return com.cyrovo.vip.R.layout.fragment_hcfh;
                }
                break;
            }
            case -1121784695: {
                if(tag.equals("layout/activity_hospital_list_0")) {
                    return com.cyrovo.mine.R.layout.activity_hospital_list;
                }
                break;
            }
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return R.layout.fragment_home;
                }
                break;
            }
            case -1045156093: {
                if(tag.equals("layout/item_home_childservice_0")) {
                    return com.cyrovo.vip.R.layout.item_home_childservice;
                }
                break;
            }
            case -1024592820: {
                if(tag.equals("layout/view_transparent_actionbar_0")) {
                    return com.cyrovo.vip.R.layout.view_transparent_actionbar;
                }
                break;
            }
            case -978359506: {
                if(tag.equals("layout/fragment_mine_0")) {
                    // Returns com.cyrovo.mine.R, which getDataBinder pairs with
                    // com.cyrovo.mine.databinding.FragmentMineBinding.
                    return com.cyrovo.mine.R.layout.fragment_mine;
                }
                break;
            }
            case -937214795: {
                if(tag.equals("layout/activity_heart_rate_0")) {
                    return R.layout.activity_heart_rate;
                }
                break;
            }
            case -874059973: {
                if(tag.equals("layout/activity_hlive_new_0")) {
                    return R.layout.activity_hlive_new;
                }
                break;
            }
            case -856912532: {
                if(tag.equals("layout/item_report_0")) {
                    return com.cyrovo.mine.R.layout.item_report;
                }
                break;
            }
            case -852233943: {
                if(tag.equals("layout/layout_discovery_main_0")) {
                    return R.layout.layout_discovery_main;
                }
                break;
            }
            case -841767240: {
                if(tag.equals("layout/my_service_file_evaluation_0")) {
                    return com.cyrovo.mine.R.layout.my_service_file_evaluation;
                }
                break;
            }
            case -833787987: {
                if(tag.equals("layout/item_appointment_doc_info_0")) {
                    return com.cyrovo.vip.R.layout.item_appointment_doc_info;
                }
                break;
            }
            case -807796674: {
                if(tag.equals("layout/activity_session_main_0")) {
                    return R.layout.activity_session_main;
                }
                break;
            }
            case -803886616: {
                if(tag.equals("layout/activity_draw_left_0")) {
                    return com.cyrovo.vip.R.layout.activity_draw_left;
                }
                break;
            }
            case -766564970: {
                if(tag.equals("layout/view_other_login_0")) {
                    return com.cyrovo.vip.R.layout.view_other_login;
                }
                break;
            }
            case -751837939: {
                if(tag.equals("layout/view_home_message_0")) {
                    return R.layout.view_home_message;
                }
                break;
            }
            case -684051776: {
                if(tag.equals("layout/activity_doctor_introduction_0")) {
                    // Returns the com.cyrovo.mine.R id for activity_doctor_introduction. The R id
                    // for layout_doctor_introduction comes from a separate case.
                    return com.cyrovo.mine.R.layout.activity_doctor_introduction;
                }
                break;
            }
            case -520304846: {
                if(tag.equals("layout/item_hospital_0")) {
                    return com.cyrovo.mine.R.layout.item_hospital;
                }
                break;
            }
            case -506203659: {
                if(tag.equals("layout/activity_my_file_0")) {
                    return R.layout.activity_my_file;
                }
                break;
            }
            case -488071856: {
                if(tag.equals("layout/layout_login_main_0")) {
                    return com.cyrovo.vip.R.layout.layout_login_main;
                }
                break;
            }
            case -440815897: {
                if(tag.equals("layout/view_left_item_0")) {
                    return com.cyrovo.vip.R.layout.view_left_item;
                }
                break;
            }
            case -431985354: {
                if(tag.equals("layout/activity_family_doctor_main_page_0")) {
                    return com.cyrovo.mine.R.layout.activity_family_doctor_main_page;
                }
                break;
            }
            case -418792737: {
                if(tag.equals("layout/item_session_list_0")) {
                    return R.layout.item_session_list;
                }
                break;
            }
            case -408979000: {
                if(tag.equals("layout/activity_all_patient_comments_0")) {
                    return com.cyrovo.mine.R.layout.activity_all_patient_comments;
                }
                break;
            }
            case -378067142: {
                if(tag.equals("layout/card_doctor_0")) {
                    return com.cyrovo.mine.R.layout.card_doctor;
                }
                break;
            }
            case -369119706: {
                if(tag.equals("layout/activity_phone_advisory_0")) {
                    return com.cyrovo.mine.R.layout.activity_phone_advisory;
                }
                break;
            }
            case -343595717: {
                if(tag.equals("layout/stub_bloodpressure_recorder_0")) {
                    return R.layout.stub_bloodpressure_recorder;
                }
                break;
            }
            case -319878586: {
                if(tag.equals("layout/activity_change_pass_0")) {
                    return com.cyrovo.vip.R.layout.activity_change_pass;
                }
                break;
            }
            case -319398907: {
                if(tag.equals("layout/view_login_0")) {
                    return com.cyrovo.vip.R.layout.view_login;
                }
                break;
            }
            case -260985691: {
                if(tag.equals("layout/item_appointment_time_0")) {
                    return com.cyrovo.vip.R.layout.item_appointment_time;
                }
                break;
            }
            case -183795237: {
                if(tag.equals("layout/layout_doctor_introduction_0")) {
                    // Returns R.layout.layout_doctor_introduction, not the mine.R
                    // activity_doctor_introduction id.
                    return R.layout.layout_doctor_introduction;
                }
                break;
            }
            case -182703752: {
                if(tag.equals("layout/activity_ranking_item_0")) {
                    return R.layout.activity_ranking_item;
                }
                break;
            }
            case -148097348: {
                if(tag.equals("layout/activity_group_ranking_0")) {
                    return R.layout.activity_group_ranking;
                }
                break;
            }
            case -147915048: {
                if(tag.equals("layout/item_appointment_remark_0")) {
                    return com.cyrovo.vip.R.layout.item_appointment_remark;
                }
                break;
            }
            case -129050182: {
                if(tag.equals("layout/activity_edit_health_archive_0")) {
                    return com.cyrovo.vip.R.layout.activity_edit_health_archive;
                }
                break;
            }
            case -38024835: {
                if(tag.equals("layout/item_hospital_poi_0")) {
                    return com.cyrovo.mine.R.layout.item_hospital_poi;
                }
                break;
            }
            case 89330476: {
                if(tag.equals("layout/item_text_card_0")) {
                    return com.cyrovo.mine.R.layout.item_text_card;
                }
                break;
            }
            case 114648058: {
                if(tag.equals("layout/activity_trend_analysis_0")) {
                    return R.layout.activity_trend_analysis;
                }
                break;
            }
            case 131003811: {
                if(tag.equals("layout/stub_sleep_recorder_0")) {
                    return R.layout.stub_sleep_recorder;
                }
                break;
            }
            case 175817868: {
                if(tag.equals("layout/activity_adviory_detail_0")) {
                    return com.cyrovo.vip.R.layout.activity_adviory_detail;
                }
                break;
            }
            case 180075747: {
                if(tag.equals("layout/activity_orderservice_0")) {
                    // Returns the com.cyrovo.mine.R id, which getDataBinder binds with a
                    // com.cyrovo.healthbase.databinding class.
                    return com.cyrovo.mine.R.layout.activity_orderservice;
                }
                break;
            }
            case 233489570: {
                if(tag.equals("layout/activity_health_report_list_0")) {
                    return com.cyrovo.vip.R.layout.activity_health_report_list;
                }
                break;
            }
            case 253933034: {
                if(tag.equals("layout/item_patient_tag_0")) {
                    return com.cyrovo.mine.R.layout.item_patient_tag;
                }
                break;
            }
            case 274422657: {
                if(tag.equals("layout/view_home_toolbar_0")) {
                    return com.cyrovo.vip.R.layout.view_home_toolbar;
                }
                break;
            }
            case 295172808: {
                if(tag.equals("layout/item_doctor_list_0")) {
                    return R.layout.item_doctor_list;
                }
                break;
            }
            case 308132695: {
                if(tag.equals("layout/item_record_home_0")) {
                    return R.layout.item_record_home;
                }
                break;
            }
            case 312946446: {
                if(tag.equals("layout/dialog_common_0")) {
                    return com.cyrovo.vip.R.layout.dialog_common;
                }
                break;
            }
            case 315774011: {
                if(tag.equals("layout/stub_recorder_0")) {
                    return R.layout.stub_recorder;
                }
                break;
            }
            case 327924621: {
                if(tag.equals("layout/activity_ihealth_choose_0")) {
                    return R.layout.activity_ihealth_choose;
                }
                break;
            }
            case 417959358: {
                if(tag.equals("layout/item_family_docs_team_0")) {
                    return com.cyrovo.mine.R.layout.item_family_docs_team;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return com.cyrovo.vip.R.layout.activity_main;
                }
                break;
            }
            case 436580070: {
                if(tag.equals("layout/item_patient_comments_0")) {
                    return com.cyrovo.mine.R.layout.item_patient_comments;
                }
                break;
            }
            case 441197662: {
                if(tag.equals("layout/activity_my_service_0")) {
                    return com.cyrovo.vip.R.layout.activity_my_service;
                }
                break;
            }
            case 446645973: {
                if(tag.equals("layout/activity_evaluate_0")) {
                    return com.cyrovo.mine.R.layout.activity_evaluate;
                }
                break;
            }
            case 454598288: {
                if(tag.equals("layout/layout_simple_bottom_dialog_0")) {
                    return R.layout.layout_simple_bottom_dialog;
                }
                break;
            }
            case 473127188: {
                if(tag.equals("layout/fragment_advisory_0")) {
                    return com.cyrovo.vip.R.layout.fragment_advisory;
                }
                break;
            }
            case 527973242: {
                if(tag.equals("layout/activity_temperature_0")) {
                    return R.layout.activity_temperature;
                }
                break;
            }
            case 606191546: {
                if(tag.equals("layout/activity_family_doctor_main_0")) {
                    // Returns the com.cyrovo.vip.R id for activity_family_doctor_main, which
                    // getDataBinder binds with a healthbase class.
                    return com.cyrovo.vip.R.layout.activity_family_doctor_main;
                }
                break;
            }
            case 639428140: {
                if(tag.equals("layout/layout_tip_off_0")) {
                    return R.layout.layout_tip_off;
                }
                break;
            }
            case 648705739: {
                if(tag.equals("layout/layout_cancel_booking_service_0")) {
                    return com.cyrovo.vip.R.layout.layout_cancel_booking_service;
                }
                break;
            }
            case 650761469: {
                if(tag.equals("layout/drawerlayout_settings_login_0")) {
                    return com.cyrovo.vip.R.layout.drawerlayout_settings_login;
                }
                break;
            }
            case 684107268: {
                if(tag.equals("layout/activity_all_data_0")) {
                    return R.layout.activity_all_data;
                }
                break;
            }
            case 743989973: {
                if(tag.equals("layout/activity_health_report_detail_0")) {
                    return com.cyrovo.vip.R.layout.activity_health_report_detail;
                }
                break;
            }
            case 792053302: {
                if(tag.equals("layout/layout_add_family_or_baby_0")) {
                    return R.layout.layout_add_family_or_baby;
                }
                break;
            }
            case 798222462: {
                if(tag.equals("layout/item_mine_dynamic_photo_0")) {
                    return R.layout.item_mine_dynamic_photo;
                }
                break;
            }
            case 861332029: {
                if(tag.equals("layout/item_home_news_0")) {
                    return com.cyrovo.vip.R.layout.item_home_news;
                }
                break;
            }
            case 884768499: {
                if(tag.equals("layout/activity_blood_suger_0")) {
                    return R.layout.activity_blood_suger;
                }
                break;
            }
            case 928494573: {
                if(tag.equals("layout/item_home_familydoctor_0")) {
                    return com.cyrovo.vip.R.layout.item_home_familydoctor;
                }
                break;
            }
            case 958355756: {
                if(tag.equals("layout/fragment_record_0")) {
                    return R.layout.fragment_record;
                }
                break;
            }
            case 991243510: {
                if(tag.equals("layout/activity_my_personal_info_0")) {
                    return R.layout.activity_my_personal_info;
                }
                break;
            }
            case 1009870915: {
                if(tag.equals("layout/layout_input_text_0")) {
                    return R.layout.layout_input_text;
                }
                break;
            }
            case 1013875541: {
                if(tag.equals("layout/layout_doctor_dynamics_0")) {
                    return R.layout.layout_doctor_dynamics;
                }
                break;
            }
            // "layout/activity_family_doctor_0" maps to R.layout.activity_family_doctor. The
            // longer "layout/activity_family_doctor_main_0" is a separate case that returns the
            // com.cyrovo.vip.R id.
            case 1049210272: {
                if(tag.equals("layout/activity_family_doctor_0")) {
                    return R.layout.activity_family_doctor;
                }
                break;
            }
            case 1066720296: {
                if(tag.equals("layout/activity_doc_team_member_intro_0")) {
                    return com.cyrovo.mine.R.layout.activity_doc_team_member_intro;
                }
                break;
            }
            case 1097615437: {
                if(tag.equals("layout/activity_dynamic_detail_0")) {
                    return R.layout.activity_dynamic_detail;
                }
                break;
            }
            case 1145711571: {
                if(tag.equals("layout/activity_add_advisory_0")) {
                    return com.cyrovo.vip.R.layout.activity_add_advisory;
                }
                break;
            }
            case 1169006005: {
                if(tag.equals("layout/activity_my_evaluation_0")) {
                    return com.cyrovo.mine.R.layout.activity_my_evaluation;
                }
                break;
            }
            case 1171462970: {
                if(tag.equals("layout/activity_active_service_detail_0")) {
                    // Returns the R id, matching the getDataBinder case that binds
                    // ActivityActiveServiceDetailBinding from com.cyrovo.vip.databinding.
                    return R.layout.activity_active_service_detail;
                }
                break;
            }
            case 1190664634: {
                if(tag.equals("layout/activity_sift_advisory_0")) {
                    return com.cyrovo.vip.R.layout.activity_sift_advisory;
                }
                break;
            }
            case 1201889924: {
                if(tag.equals("layout/item_phr_0")) {
                    return com.cyrovo.vip.R.layout.item_phr;
                }
                break;
            }
            case 1219339923: {
                if(tag.equals("layout/drawerlayout_settings_0")) {
                    return com.cyrovo.vip.R.layout.drawerlayout_settings;
                }
                break;
            }
            case 1246247640: {
                if(tag.equals("layout/item_appointment_service_dirc_0")) {
                    return com.cyrovo.vip.R.layout.item_appointment_service_dirc;
                }
                break;
            }
            case 1269290811: {
                if(tag.equals("layout/item_home_target_0")) {
                    return com.cyrovo.vip.R.layout.item_home_target;
                }
                break;
            }
            case 1304193114: {
                if(tag.equals("layout/item_my_service_0")) {
                    return com.cyrovo.vip.R.layout.item_my_service;
                }
                break;
            }
            case 1314702861: {
                if(tag.equals("layout/item_home_service_0")) {
                    return com.cyrovo.vip.R.layout.item_home_service;
                }
                break;
            }
            case 1361518815: {
                if(tag.equals("layout/layout_doctor_info_header_0")) {
                    return R.layout.layout_doctor_info_header;
                }
                break;
            }
            case 1396611341: {
                if(tag.equals("layout/item_list_article_0")) {
                    return R.layout.item_list_article;
                }
                break;
            }
            case 1427157177: {
                if(tag.equals("layout/layout_expired_2_0")) {
                    // Returns the mine.R id that getDataBinder binds with LayoutExpired2Binding.
                    return com.cyrovo.mine.R.layout.layout_expired_2;
                }
                break;
            }
            case 1454913794: {
                if(tag.equals("layout/layout_purchase_0")) {
                    return com.cyrovo.vip.R.layout.layout_purchase;
                }
                break;
            }
            case 1496314035: {
                if(tag.equals("layout/item_team_member_intro_0")) {
                    return com.cyrovo.mine.R.layout.item_team_member_intro;
                }
                break;
            }
            case 1500024653: {
                if(tag.equals("layout/activity_vip_login_0")) {
                    return com.cyrovo.vip.R.layout.activity_vip_login;
                }
                break;
            }
            case 1556527193: {
                if(tag.equals("layout/search_device_0")) {
                    return R.layout.search_device;
                }
                break;
            }
            case 1557635076: {
                if(tag.equals("layout/item_home_my_advisory_0")) {
                    return com.cyrovo.vip.R.layout.item_home_my_advisory;
                }
                break;
            }
            case 1609955230: {
                if(tag.equals("layout/activity_input_personal_info_0")) {
                    // Returns the R id, while "layout/item_input_personal_info_0" returns a
                    // com.cyrovo.vip.R id from its own case.
                    return R.layout.activity_input_personal_info;
                }
                break;
            }
            case 1612790350: {
                if(tag.equals("layout/item_purchase_history_0")) {
                    return com.cyrovo.vip.R.layout.item_purchase_history;
                }
                break;
            }
            case 1682128765: {
                if(tag.equals("layout/activity_family_doctor_map_0")) {
                    return com.cyrovo.vip.R.layout.activity_family_doctor_map;
                }
                break;
            }
            case 1695030086: {
                if(tag.equals("layout/fragment_news_item_0")) {
                    return com.cyrovo.vip.R.layout.fragment_news_item;
                }
                break;
            }
            case 1695524566: {
                if(tag.equals("layout/layout_doctor_good_at_0")) {
                    return R.layout.layout_doctor_good_at;
                }
                break;
            }
            case 1708723569: {
                if(tag.equals("layout/item_past_medical_history_0")) {
                    return com.cyrovo.vip.R.layout.item_past_medical_history;
                }
                break;
            }
            case 1747139386: {
                if(tag.equals("layout/common_title_0")) {
                    return com.cyrovo.vip.R.layout.common_title;
                }
                break;
            }
            case 1867536722: {
                if(tag.equals("layout/activity_edit_pmh_0")) {
                    return com.cyrovo.vip.R.layout.activity_edit_pmh;
                }
                break;
            }
            case 1868404210: {
                if(tag.equals("layout/activity_my_advisory_0")) {
                    return com.cyrovo.vip.R.layout.activity_my_advisory;
                }
                break;
            }
            case 1922207632: {
                if(tag.equals("layout/activity_search_news_0")) {
                    return R.layout.activity_search_news;
                }
                break;
            }
            case 1953443768: {
                if(tag.equals("layout/activity_active_service_0")) {
                    // Returns the R id for activity_active_service, distinct from the
                    // activity_active_service_detail id returned by another case.
                    return R.layout.activity_active_service;
                }
                break;
            }
            case 1981400578: {
                if(tag.equals("layout/activity_offline_data_0")) {
                    return R.layout.activity_offline_data;
                }
                break;
            }
            case 1990879206: {
                if(tag.equals("layout/activity_edit_name_0")) {
                    return R.layout.activity_edit_name;
                }
                break;
            }
            case 1994820081: {
                if(tag.equals("layout/item_home_my_family_doctor_0")) {
                    return com.cyrovo.vip.R.layout.item_home_my_family_doctor;
                }
                break;
            }
            case 2006174408: {
                if(tag.equals("layout/activity_my_appointment_0")) {
                    return com.cyrovo.vip.R.layout.activity_my_appointment;
                }
                break;
            }
            case 2016644496: {
                if(tag.equals("layout/card_user_login_0")) {
                    return com.cyrovo.mine.R.layout.card_user_login;
                }
                break;
            }
            case 2040584961: {
                if(tag.equals("layout/item_health_report_0")) {
                    return com.cyrovo.vip.R.layout.item_health_report;
                }
                break;
            }
            case 2041503910: {
                if(tag.equals("layout/activity_blood_pressure_0")) {
                    return R.layout.activity_blood_pressure;
                }
                break;
            }
            case 2093716085: {
                if(tag.equals("layout/activity_measure_weight_0")) {
                    return R.layout.activity_measure_weight;
                }
                break;
            }
            case 2100601877: {
                if(tag.equals("layout/item_tip_off_0")) {
                    return R.layout.item_tip_off;
                }
                break;
            }
            case 2112910556: {
                if(tag.equals("layout/other_0")) {
                    // Returns com.cyrovo.mine.R.layout.other, which getDataBinder binds with
                    // OtherBinding from com.cyrovo.mine.databinding.
                    return com.cyrovo.mine.R.layout.other;
                }
                break;
            }
            case 2142365182: {
                if(tag.equals("layout/activity_sign_doctor_sucess_0")) {
                    // The literal uses the same sucess spelling as the mine.R field this returns.
                    return com.cyrovo.mine.R.layout.activity_sign_doctor_sucess;
                }
                break;
            }
            case 2143820588: {
                if(tag.equals("layout/layout_delete_0")) {
                    return R.layout.layout_delete;
                }
                break;
            }
        }
        // Reached when the hash matches no case, or when it matches but equals fails on a
        // colliding string. The match is exact and case-sensitive. "layout/activity_main_0" gives
        // the com.cyrovo.vip.R activity_main id. "layout/activity_main_1", "activity_main" and
        // "Layout/activity_main_0" all give 0.
        return 0;
    }

    String convertBrIdToString(int id) {
        // Rejects ids outside 0 to length-1 with null instead of letting the array access throw.
        // sKeys has one entry, so only 0 passes: 0 gives "_all", while 1 or -1 gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * As a static nested class it is initialized on first use, so sKeys is built the first time
     * convertBrIdToString reads it, not when DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        /**
         * Each index is an id and each value its name, with index 0 holding "_all". Names are
         * reached by position, so inserting one before an existing entry would shift the ids of
         * every later name.
         */
        static String[] sKeys = new String[]{
            "_all"};
    }
}
