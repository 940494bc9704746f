/*
 * Caches coupon data from several server calls: all coupons, coupons for one service group, family
 * members for a coupon, and the result of donating a coupon. It also picks the most suitable
 * coupon for an amount. Each request returns at once, without calling its listener, when the user
 * is not logged in. On success the response is parsed into a field before the caller's listener is
 * told. Only the two coupon-list fetches also notify the observers registered through
 * register/unregister on the private THObservable. Getters without a listener read the cached
 * fields directly, so they rely on the matching fetch having succeeded.
 */
package com.cyrovo.healthbase.viewmodel;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.utils.THObservable;
import com.cyrovo.healthbase.api.Counpon;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.counpon.CounponFamilyListResponse;
import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class CounponViewModel extends HealthBaseViewModel {

    /**
     * Null until getList parses a response; isCouponSaved and getCounponList(listener) use that
     * null as "not loaded".
     */
    private CounponListResponse counponListResponse;

    /**
     * Filled only by getListByServiceGroupID and replaced on each success.
     */
    private CounponListResponse counponListResponseBySelectedService;

    private CounponFamilyListResponse counponFamilyListResponse;

    private BoolResponse donateCouponResponse;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private CounponListResponse.Data mCurrectCoupon;

    public CounponViewModel(BaseActivity activity) {
        super(activity);
    }

    public CounponViewModel(HealthBaseFragment fragment) {
        super(fragment);
    }

    /**
     * Receives notifications after getList and getListByServiceGroupID succeed; the family and
     * donate calls do not notify it.
     */
    THObservable mObservable = new THObservable();

    @Override
    public void init() {
    }

    /**
     * On a cache miss it starts a fetch and returns null, so the caller gets the data later
     * through the listener. When the user is not logged in, it returns null and the listener is
     * never called.
     */
    public List<CounponListResponse.Data> getCounponList(IHttpListener listener) {
        if (counponListResponse == null) {
            getList(listener);
            return null;
        } else {
            return counponListResponse.getData();
        }
    }

    public CounponListResponse.Data getmCurrectCoupon() {
        return this.mCurrectCoupon;
    }

    public void setmCurrectCoupon(CounponListResponse.Data counponListResponse) {
        this.mCurrectCoupon = counponListResponse;
    }

    public boolean isCouponSaved() {
        return counponListResponse != null;
    }

    public boolean isCouponByServiceSaved() {
        return counponListResponseBySelectedService != null;
    }

    /**
     * Call only when isCouponSaved() is true, because it dereferences the cache directly.
     */
    public List<CounponListResponse.Data> getCounponList() {
        return counponListResponse.getData();
    }

    public List<CounponListResponse.Data> getCounponListBySelectedService() {
        return counponListResponseBySelectedService.getData();
    }

    public void setCounponListResponse(CounponListResponse counponListResponse) {
        this.counponListResponse = counponListResponse;
    }

    /**
     * Valid only after getCounponFamilys has succeeded once.
     */
    public List<CounponFamilyListResponse.Data> getCounponFamilyList() {
        return counponFamilyListResponse.getData();
    }

    public BoolResponse getDonateCounponResponse() {
        return donateCouponResponse;
    }

    /**
     * Network errors go to the listener unchanged. Parse errors go to it as
     * ExceptionUtil.EXCEPTION_COMMON.
     */
    public void getList(final IHttpListener listener) {
        // 如果没有登录，不执行此方法。
        if (!NetworkHelper.instance().isLogin()) return;
        Counpon.getList(new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException exception) {
                if (exception != null) {
                    if (exception == ExceptionUtil.EXCEPTION_COMMON) {
                    }
                    if (listener != null) {
                        listener.reponse(url, response, exception);
                    }
                    return;
                }
                try {
                    // If parsing fails, the previous cached response stays, observers are not
                    // notified and the listener receives the error.
                    counponListResponse = JSON.parseObject(response, CounponListResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.reponse(url, response, ExceptionUtil.EXCEPTION_COMMON);
                    }
                    return;
                }
                // Observers are notified before the listener, so both see the same cache.
                mObservable.notifyObservers();
                if (listener != null) {
                    listener.reponse(url, response, null);
                }
            }
        });
    }

    /**
     * 根据服务分组获取优惠卷
     */
    public void getListByServiceGroupID(int serviceGroupID, final IHttpListener listener) {
        // 如果没有登录，不执行此方法。
        if (!NetworkHelper.instance().isLogin()) return;
        Counpon.getListByServiceGroupID(serviceGroupID, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException exception) {
                if (exception != null) {
                    if (listener != null) {
                        listener.reponse(url, response, exception);
                    }
                    return;
                }

                counponListResponseBySelectedService = JSON.parseObject(response, CounponListResponse.class);
                mObservable.notifyObservers();
                if (listener != null) {
                    listener.reponse(url, response, null);
                }
            }
        });
    }

    /**
     * Without a cache, this delegates to getCounponList(null), which starts a fetch and returns
     * null. With a cache, it returns a new list of only the usable coupons, which is empty when
     * the cached data is null.
     */
    public List<CounponListResponse.Data> splitList() {
        if (counponListResponse == null) {
            return getCounponList(null);
        } else {
            List<CounponListResponse.Data> data = new ArrayList<>();
            if (counponListResponse.getData() != null) {
                for (CounponListResponse.Data object : counponListResponse.getData()) {
                    if (object.getCanUse()) {
                        data.add(object);
                    }
                }
            }
            return data;
        }
    }

    /**
     * 从可使用的优惠卷中挑选优惠额最合适的一张
     *
     * @param amount 总金额
     */
    public CounponListResponse.Data getMostValuableOne(float amount, List<CounponListResponse.Data> list, boolean isChecked) {
        if (amount == 0) {
            return null;
        }

        CounponListResponse.Data data = null;
        float value = 0;
        /**
         * 手动选择
         */
        if (isChecked) {
            value = 0;
            for (CounponListResponse.Data object : list) {
                if (object.getCanUse()) {
                    if (data == null) {
                        data = object;
                        value = computeValue(amount, data);
                    } else {
                        float newValue = computeValue(amount, object);
                        // For example, with amount 10 and usable values 3, 5, 12 in that order: 3
                        // is picked first, 5 replaces it (5 ≤ 10 and 5 > 3), and 12 is kept out
                        // (12 ≥ 10 but not < 5).
                        if (newValue <= amount && newValue > value) {
                            value = newValue;
                            data = object;
                        } else if (newValue >= amount && newValue < value) {
                            value = newValue;
                            data = object;
                        }
                    }
                }
            }
        } else {
            value = 0;
            for (CounponListResponse.Data object : list) {
                if (object.getCanUse()) {
                    if (data == null) {
                        data = object;
                        value = computeValue(amount, data);
                    } else {
                        float newValue = computeValue(amount, object);
                        if (newValue <= amount && newValue > value) {
                            value = newValue;
                            data = object;
                        } else if (newValue >= amount && newValue < value) {
                            value = newValue;
                            data = object;
                        }
                    }
                }
            }
        }

        return data;
    }


    /**
     * Returns the discount in currency units, from fields stored in hundredths, rounded half-up to
     * two decimals. When rebateIsPercent is 0, the rebate is a fixed sum. Otherwise it is (1 −
     * rebateValue/100) × amount. Either way it is capped by maxRebateValue unless that is 0. For
     * example, rebate 500 with max 300 gives 3.00. A percent coupon with rebateValue 80, amount 50
     * and max 800 gives min(10, 8) = 8.00.
     */
    public float computeValue(float amount, CounponListResponse.Data data) {
        float value;
        if (data == null) {
            value = 0;
        } else if (data.getRebateIsPercent() == 0) {
            float max = ((float) data.getMaxRebateValue()) / 100f;
            float rebate = ((float) data.getRebateValue()) / 100f;
            float discount;
            if (data.getMaxRebateValue() == 0) {
                discount = rebate;
            } else {
                if (rebate > max) {
                    discount = max;
                } else {
                    discount = rebate;
                }
            }
            // Built from the float's exact binary value, so results sitting on a .xx5 boundary can
            // round either way.
            BigDecimal bigDecimal = new BigDecimal(discount);
            float precentValue = (float) bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            value = precentValue;

        } else {
            float precent = (1f - ((float) data.getRebateValue()) / 100f) * amount;
            float max = ((float) data.getMaxRebateValue()) / 100f;
            float discount;
            if (data.getMaxRebateValue() == 0) {
                discount = precent;
            } else {
                if (precent > max) {
                    discount = max;
                } else {
                    discount = precent;
                }
            }
            BigDecimal bigDecimal = new BigDecimal(discount);
            float precentValue = (float) bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            value = precentValue;

        }

        return value;
    }


    /**
     * Always returns null, including when logged out. The data arrives only through the listener,
     * and is then read with getCounponFamilyList.
     */
    public List<CounponFamilyListResponse.Data> getCounponFamilys(int id, final IHttpListener listener) {
        // 如果没有登录，不执行此方法。
        if (!NetworkHelper.instance().isLogin()) return null;

        Counpon.getCounponFamilys(id, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException exception) {
                if (exception != null) {
                    if (listener != null) {
                        listener.reponse(url, response, exception);
                    }
                    return;
                }

                counponFamilyListResponse = JSON.parseObject(response, CounponFamilyListResponse.class);

                if (listener != null) {
                    listener.reponse(url, response, null);
                }
            }
        });

        return null;
    }

    /**
     * Stores the parsed result for getDonateCounponResponse before the listener runs; observers
     * are not notified.
     */
    public void donateCounpon(int counponID, String phone, int chatID, final IHttpListener listener) {
        // 如果没有登录，不执行此方法。
        if (!NetworkHelper.instance().isLogin()) return;
        Counpon.donateCounpon(new Counpon.DonateCounponRequest(counponID, phone, chatID), new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException exception) {
                if (exception != null) {
                    if (listener != null) {
                        listener.reponse(url, response, exception);
                    }
                    return;
                }

                donateCouponResponse = JSON.parseObject(response, BoolResponse.class);

                if (listener != null) {
                    listener.reponse(url, response, null);
                }
            }
        });
    }

    /**
     * Adds to this class's own observable, so the coupon-list notifications reach this observer.
     */
    @Override
    public void register(Observer observer) {
        mObservable.addObserver(observer);
    }

    @Override
    public void unregister(Observer observer) {
        mObservable.deleteObserver(observer);
    }
}
