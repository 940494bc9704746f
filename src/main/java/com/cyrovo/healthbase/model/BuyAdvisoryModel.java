/*
 * Runs the paid-consultation calls through requestFromRemote. It reads a command word from the
 * first element of a List and sends one of three POST requests: the consultation price, a new
 * consultation order for an amount, or an order lookup by trade number. OrderContent and
 * QueryOrder are the request bodies for the last two. The other model hooks are empty.
 */
package com.cyrovo.healthbase.model;

import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.healthbase.bean.IntResponse;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.util.List;

public class BuyAdvisoryModel extends HealthBaseModel {


    @Override
    public void getResponseFromDb(Object content, Object tag) {

    }

    @Override
    public void getResponseFromHttp(Object content, Object tag) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object tag) {

    }

    @Override
    public void setResponseToDb(String url, Object content) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String url, Object content) {

    }

    @Override
    protected void requestFromRemote(Object content, OnResponseListener onResponseListener) {
        // The base class runs first, and then the command is dispatched; content that is not a
        // List goes no further here.
        super.requestFromRemote(content, onResponseListener);
        if (content instanceof List) {
            List contentL = (List) content;
            // The list must be non-empty. For buyAdvise the second element must be an Integer
            // amount, and for tradeNo it must be a String trade number. An unknown command sends
            // nothing.
            if (contentL.get(0).equals("advisePrice")) {
                getConsultPrice(toIHttpListener(IntResponse.class, onResponseListener));
            } else if (contentL.get(0).equals("buyAdvise")) {
                // Order creation uses the untyped listener adapter, unlike the other two commands.
                createconsultorder(new OrderContent((int) contentL.get(1)), toIHttpListener(onResponseListener));
            } else if (contentL.get(0).equals("tradeNo")) {
                queryWxOrder(new QueryOrder((String) contentL.get(1)), toIHttpListener(BoolResponse.class, onResponseListener));
            }
        }
    }

    private void getConsultPrice(IHttpListener reponse) {
        // Posts an empty Content body and, unlike the other two requests, leaves setNeedSave and
        // setNoLimit at the builder's defaults.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.consult.getconsultprice)
                .setListener(reponse).setContent(new Content()).excute();
    }

    private void createconsultorder(OrderContent data, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.pay.createconsultorder)
                .setContent(data).setListener(listener).setNeedSave(false).setNoLimit().excute();
    }

    private void queryWxOrder(QueryOrder data, IHttpListener listener) {
        // The endpoint here is a literal path rather than a RequestAPIList constant.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST,
                "pay/querywxorder.json")
                .setContent(data).setListener(listener).setNeedSave(false).setNoLimit().excute();
    }

    /**
     * OrderContent is an inner, non-static class, so it can only be built through a
     * BuyAdvisoryModel instance, as requestFromRemote does. QueryOrder below works the same way.
     */
    public class OrderContent {
        private int amount;

        public OrderContent() {

        }

        public OrderContent(int amount) {
            this.amount = amount;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    public class QueryOrder {
        private String tradeNo;

        public QueryOrder() {
        }

        public QueryOrder(String tradeNo) {

            this.tradeNo = tradeNo;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }


}
