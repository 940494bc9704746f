package com.cyrovo.health.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyrovo.common.utils.LiveDataBus;
import com.cyrovo.healthbase.bean.AdvisoryOrderResponse;
import com.cyrovo.healthbase.bean.THBaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The WeChat Pay entry: an order is handed to WeChat (not installed here, so nothing is paid) and
 * WeChat's answer goes back to the caller and on the "wxPay" bus.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void orderIsRefusedWithoutWeChatAndItsAnswerGoesBack() {
        AdvisoryOrderResponse.Data order = new AdvisoryOrderResponse.Data();
        order.setAppid("wx-app-id");
        order.setPrepayid("prepay-1");
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra("advisoryOrderData", order)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("微信支付失败，请“升级微信至最新版本”或“重新登录微信”后继续购买", ShadowToast.getTextOfLatestToast());
        assertNull(LiveDataBus.get().with("wxPay").getValue());

        // WeChat's answer; here the test's own, saying paid
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        assertEquals(4, shadowOf(entry).getResultCode());
        THBaseResp back = (THBaseResp) shadowOf(entry).getResultIntent().getSerializableExtra("baseResp");
        assertEquals(0, back.getErrCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ((THBaseResp) LiveDataBus.get().with("wxPay").getValue()).getErrCode());
    }
}
