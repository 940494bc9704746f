/*
 * Carries four appointment counters, one per state, and count() adds them into a single total.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

public class AppointmentUnreadCountResponse extends BaseBean {

    /**
     * Package-private and defaulting to 0, so a counter absent from the input adds nothing to
     * count().
     */
    long WaitingForChecker;
    long WaitingForService;
    long Cancened;
    long Ended;

    public long getWaitingForChecker() {
        return WaitingForChecker;
    }

    public void setWaitingForChecker(long WaitingForChecker) {
        this.WaitingForChecker = WaitingForChecker;
    }

    public long getWaitingForService() {
        return WaitingForService;
    }

    public void setWaitingForService(long WaitingForService) {
        this.WaitingForService = WaitingForService;
    }

    public long getCancened() {
        return Cancened;
    }

    public void setCancened(long Cancened) {
        this.Cancened = Cancened;
    }

    public long getEnded() {
        return Ended;
    }

    public void setEnded(long Ended) {
        this.Ended = Ended;
    }

    public long count(){
        // Sums the four as long values; e.g. 2 waiting for checker, 1 waiting for service, 0
        // Cancened and 3 Ended gives 6.
        return WaitingForChecker+WaitingForService+Cancened+Ended;
    }

}
