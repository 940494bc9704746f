/*
 * Purchase screen that shows the consultation price and starts a payment order. On every resume it
 * requests the price, and an IntResponse in onUpdate carries it in cents, which is shown in yuan
 * and kept raw in amount. Tapping the buy button sends amount to obtainPreOrder. The payment
 * result comes back through onActivityResult (request 3, result 4) as a serialized THBaseResp.
 * onResp turns that result into a toast, and a success of type 5 moves on to PHRListActivity and
 * closes this screen.
 */
package com.cyrovo.healthbase.activity.advisory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.IntResponse;
import com.cyrovo.healthbase.bean.THBaseResp;
import com.cyrovo.healthbase.viewmodel.BuyAdvisoryViewModel;

import java.math.BigDecimal;

public class BuyAdvisorActivity extends HealthBaseActivity implements View.OnClickListener {

    private BuyAdvisoryViewModel buyAdvisorViewModel = new BuyAdvisoryViewModel(BuyAdvisorActivity.this);
    private TextView mConfirm;
    private TextView tv_price;
    /**
     * Price in cents exactly as received; it is sent unconverted when the pre-order is created.
     */
    private int amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_advisor);
        initView();
        initActionBar("次数已用完");
    }

    private void initView() {
        mConfirm = (TextView) findView(R.id.tv_buy);
        tv_price = (TextView) findView(R.id.tv_price);
        mConfirm.setOnClickListener(this);
    }

    /**
     * The price is fetched on every resume, so it is refreshed after returning from another
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        buyAdvisorViewModel.getConsultPrice();
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof IntResponse) {
            // The price arrives in cents; show it in yuan with two decimals
            float price = (float) new BigDecimal(((IntResponse) o).data / 100f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            amount = ((IntResponse) o).getData();
            tv_price.setText(String.format(getResources().getString(R.string.advisory_buy), BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()));
        }
    }

    @Override
    public BaseViewModel getModel() {
        return buyAdvisorViewModel;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_buy) {
            buyAdvisorViewModel.obtainPreOrder(amount);
        }
    }

    /**
     * Error code 0 is success, -1 uses the server message or a fallback, and -2 means cancelled.
     */
    public void onResp(THBaseResp baseResp) {
        String errStr = null;
        if (baseResp.errCode == 0) {
            errStr = "支付成功";
        } else if (baseResp.errCode == -1) {
            if (TextUtils.isEmpty(baseResp.errStr)) {
                errStr = "微信支付发生错误，未成功支付";
            } else {
                errStr = baseResp.errStr;
            }
        } else if (baseResp.errCode == -2) {
            errStr = "已取消支付";
        }
        // The buy button is enabled again whatever the outcome.
        if (mConfirm != null) {
            mConfirm.setEnabled(true);
        }
        if (baseResp.errCode != 0) {
            ToastUtil.showToast(errStr);
            onCancelBlock();
            return;
        } else {
            // Only type 5 successes show a toast and go to PHRListActivity with the title flag
            // set; other successes just call onCancelBlock.
            if (baseResp.getType() == 5) {
                ToastUtil.showToast(errStr);
                Intent intent = new Intent(BuyAdvisorActivity.this, PHRListActivity.class);
                intent.putExtra("title", true);
                startActivity(intent);
                finish();
            } else {
                onCancelBlock();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with result code 4 and a baseResp extra is passed on to onResp.
        if (requestCode == 3 && resultCode == 4 && data.getSerializableExtra("baseResp") != null) {
            onResp((THBaseResp) data.getSerializableExtra("baseResp"));
        }
    }
}
