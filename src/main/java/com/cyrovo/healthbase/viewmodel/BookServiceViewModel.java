/*
 * Loads the booking options for the current user's doctor team, keeps them for time-slot lookups,
 * and submits a booking in two server steps. getServiceBookingInfo fills
 * beforeBookingServiceResponse, and getTimeRange later reads that cached value to list the slots
 * for one date. bookService checks the user's choices, then chains a "no booking exists yet" check
 * with the actual booking through RxJava, so the second call only starts after the first succeeds.
 * Every request calls onBlock first and onCancelBlock in each outcome. Results reach observers
 * through refresh, and errors reach them through showMessage.
 */
package com.cyrovo.healthbase.viewmodel;

import android.text.TextUtils;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.response.JavaBaseResponse;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.BeforeBookingServiceBean;
import com.cyrovo.healthbase.bean.BookServiceBean;
import com.cyrovo.healthbase.model.BookServiceModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.BeforeBookingServiceResponse;
import com.cyrovo.healthbase.response.WorkDate;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class BookServiceViewModel extends HealthBaseViewModel {
    /**
     * Set by init from both constructors, so it is ready before any request method can run.
     */
    BookServiceModel bookServiceModel;
    /**
     * Stays null until getServiceBookingInfo succeeds; a failed fetch leaves the previous value in
     * place.
     */
    BeforeBookingServiceResponse beforeBookingServiceResponse;

    public BookServiceViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public BookServiceViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        bookServiceModel = (BookServiceModel) getModel(BookServiceModel.class);
    }

    /**
     * Doctor and team ids come from the shared UserProfile leader response, which must already be
     * loaded.
     */
    public void getServiceBookingInfo() {
        onBlock();
        BeforeBookingServiceBean beforeBookingServiceBean = new BeforeBookingServiceBean();
        beforeBookingServiceBean.setDoctorId(UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse().getDoctorId());
        beforeBookingServiceBean.setTeamId(UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse().getTeamId());
        bookServiceModel.getServiceBookingInfo(beforeBookingServiceBean, new OnResponseListener<BeforeBookingServiceResponse>() {
            @Override
            public void onResponse(BeforeBookingServiceResponse response) {
                onCancelBlock();
                // Stored before refresh so any getTimeRange call made while observers refresh sees
                // the new work days.
                beforeBookingServiceResponse = response;
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * Each check returns with a prompt before onBlock, so an invalid input never blocks the UI. A
     * serviceDirection of 0 means no direction has been chosen.
     */
    public void bookService(final long serviceDirection, final String remark, final String dateString, final String timeRange) {
        if (serviceDirection == 0) {
            showMessage("请选择服务方向");
            return;
        }
        if (TextUtils.isEmpty(dateString)) {
            showMessage("请选择预约日期");
            return;
        }
        if (TextUtils.isEmpty(timeRange)) {
            showMessage("请选择预约时间");
            return;
        }
        onBlock();
        // flatMap starts the booking only after validation emits; a validation error skips it and
        // goes straight to the error consumer. Both schedulers are the main thread, so the model
        // calls and these callbacks run there.
        createValidateBookingObservable()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<JavaBaseResponse, ObservableSource<JavaBaseResponse>>() {
                    @Override
                    public ObservableSource<JavaBaseResponse> apply(JavaBaseResponse response) throws Exception {
                        return createBookServiceObservable(serviceDirection, remark, dateString, timeRange);
                    }
                })
                .subscribe(new Consumer<JavaBaseResponse>() {
                    @Override
                    public void accept(JavaBaseResponse response) throws Exception {
                        onCancelBlock();
                        refresh(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelBlock();
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends owner, doctor and team ids to validateBook. It emits the response only when the server
     * data is "0"; any other data becomes an error. onComplete is never called, and that one
     * emission is all the flatMap needs.
     */
    private Observable<JavaBaseResponse> createValidateBookingObservable() {
        return Observable.create(new ObservableOnSubscribe<JavaBaseResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<JavaBaseResponse> e) throws Exception {
                BookServiceBean bookServiceBean = new BookServiceBean();
                bookServiceBean.setOwnerUserId(UserProfile.INSTANCE.getPersonInfoResponse().getUserID());
                bookServiceBean.setDoctorId(UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse().getDoctorId());
                bookServiceBean.setTeamId(UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse().getTeamId());
                bookServiceModel.validateBook(bookServiceBean, new OnResponseListener<JavaBaseResponse>() {
                    @Override
                    public void onResponse(JavaBaseResponse response) {
                        if ("0".equals(response.getData())) {
                            e.onNext(response);
                        } else {
                            e.onError(new Throwable("您已发起预约，不可再次发起"));
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        e.onError(exception);
                    }
                });
            }
        });
    }

    /**
     * Builds the same id fields as the validation bean and adds the user's choices. The success
     * test is the reverse of validation: data "0" is a failure. Any other value, including null,
     * emits the response. For example, data "17" goes to onNext, while "0" raises the failure
     * message.
     */
    private Observable<JavaBaseResponse> createBookServiceObservable(final long serviceDirection, final String remark, final String dateString, final String timeRange) {
        return Observable.create(new ObservableOnSubscribe<JavaBaseResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<JavaBaseResponse> e) throws Exception {
                BookServiceBean bookServiceBean = new BookServiceBean();
                bookServiceBean.setOwnerUserId(UserProfile.INSTANCE.getPersonInfoResponse().getUserID());
                bookServiceBean.setDoctorId(UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse().getDoctorId());
                bookServiceBean.setTeamId(UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse().getTeamId());

                bookServiceBean.setServiceDirection(serviceDirection);
                bookServiceBean.setRemark(remark);
                bookServiceBean.setExecuteDay(dateString);
                bookServiceBean.setTimeRange(timeRange);
                bookServiceModel.bookService(bookServiceBean, new OnResponseListener<JavaBaseResponse>() {
                    @Override
                    public void onResponse(JavaBaseResponse response) {
                        if (!"0".equals(response.getData())) {
                            e.onNext(response);
                        } else {
                            e.onError(new Throwable("预约失败"));
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        e.onError(exception);
                    }
                });
            }
        });
    }

    /**
     * Scans the cached work days in order and returns the time ranges of the first entry whose
     * date equals dateString. dateString must not be null once the cache is set, because equals is
     * called on it.
     */
    public List<WorkDate.TimeRange> getTimeRange(String dateString) {
        if (beforeBookingServiceResponse != null) {
            List<WorkDate> workDateList = beforeBookingServiceResponse.getWorkDays();
            for (WorkDate workDate : workDateList) {
                if (dateString.equals(workDate.getDate())) {
                    return workDate.getTimeRange();
                }
            }
        }
        // Returned when nothing is cached or no date matches, so callers always get a list. For
        // example, asking for a date before getServiceBookingInfo succeeds gives an empty list.
        return new ArrayList<>();
    }
}
