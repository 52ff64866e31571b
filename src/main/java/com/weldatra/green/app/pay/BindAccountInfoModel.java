/*
 * Wraps each account-binding server call in RequestWrapper.reqServerShowProgress. Each call uses a
 * fixed request code, version "0.1", its own progress text, and a listener for the typed result.
 * Parameters go as a String map, or null when the call takes none.
 */
package com.weldatra.green.app.pay;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.BankCard;
import com.weldatra.green.entity.BindAccountOrder;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.entity.SupportBanks;
import com.weldatra.green.utils.Base64;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class BindAccountInfoModel implements IModelDelegate {

    /**
     * 用户绑定提现账户
     */
    public void reqBindAccount(AppCompatActivity context, PayType type, double amount, OnResultListener<BindAccountOrder> listener) {

        // Every value is turned into a String. For example the activity's amount 0.01 becomes
        // "0.01".
        Map<String, String> params = new HashMap<>(16);
        params.put("payType", type.toString());
        params.put("amt", String.valueOf(amount));
        RequestWrapper.reqServerShowProgress(context, params, "10005012", "0.1", true, "加载中...", false, listener);
    }

    /**
     * 获取绑定账户列表
     */
    public void reqBindAccountList(AppCompatActivity context, OnResultListener<PagesBean<BankCard>> listener) {
        // The list request takes no parameters, so null is passed.
        RequestWrapper.reqServerShowProgress(context, null, "10005001", "0.1", true, "加载中...", false, listener);
    }

    /**
     * 用户取消绑定某一账户
     */
    public void reqUnbindAccount(AppCompatActivity context, BankCard card, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>();
        // card must not be null. The activity checks this before calling, and the account is named
        // by its id and card number.
        params.put("id", String.valueOf(card.id));
        params.put("cardNum", card.cardNum);
        RequestWrapper.reqServerShowProgress(context, params, "10005005", "0.1", true, "删除中...", false, listener);
    }

    /**
     * 获取系统支持的所有银行列表
     */
    public void reqPayTypes(AppCompatActivity context, OnResultListener<SupportBanks> listener) {
        RequestWrapper.reqServerShowProgress(context, null, "10005004", "0.1", true, "加载中...", false, listener);
    }

    /**
     * 用户绑定提现账户后需确认绑定结果
     */
    public void reqConfirmPayResult(AppCompatActivity context, BindAccountOrder orderInfo, String resultInfo,
                                    OnResultListener<SuccessNoneBean> listener) {

        Map<String, String> params = new HashMap<>();
        params.put("payType", orderInfo.getPayType());
        // The payment result text is Base64-encoded before sending. For WeChat this is "0".
        params.put("resultInfo", Base64.encode(resultInfo));
        params.put("orderNo", orderInfo.getOrderNo());
        // The amount, record id and trade type are copied from the order the server created for
        // the bind request.
        params.put("payAmt", String.valueOf(orderInfo.getPayAmt()));
        params.put("recordId", String.valueOf(orderInfo.getRecordId()));
        params.put("tradeType", orderInfo.getTradeType());
        RequestWrapper.reqServerShowProgress(context, params, "10002007", "0.1", true, "加载中...", false, listener);
    }
}
