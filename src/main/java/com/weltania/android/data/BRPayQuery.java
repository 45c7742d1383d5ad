/*
 * Holds the result of a payment query: the payment status, the ad type, the order and channel
 * numbers, three amounts in fen, and a list of EventData. Callers read it through three checks
 * (success when payStatus is 1, upload needed when adType is 1, and the ad share amount) and the
 * event list. Nothing in this class sets the fields.
 */
package com.weltania.android.data;

import java.util.List;

/**
 * 支付成功查询实体
 */
public class BRPayQuery
{
    /** 支付状态，1-成功 */
    private int payStatus;
    /** 广告类型 */
    private int adType;
    /** 关联的订单号 */
    private String orderNumber;
    /** 广告分成金额，单位分 */
    private int adMoneyFen;
    /** 渠道支付金额，单位分 */
    private int payMoneyFen;
    /** 订单金额，单位分 */
    private int orderMoneyFen;
    /** 渠道原支付单号 */
    private String payOrderNum;

    /**
     * May still be null if nothing assigned it. getEventData returns the list itself, so callers
     * must check for null.
     */
    private List<EventData> eventData;

    /**
     * Any status other than exactly 1 counts as not successful, including 0 or a negative value.
     */
    public boolean isSuccess(){return payStatus==1;}
    public boolean needUpload(){ return adType==1;}
    /**
     * Returns only the ad share in fen; the pay and order amounts have no getters here.
     */
    public int getAdMoney(){return adMoneyFen;}
    public List<EventData> getEventData() {
        return eventData;
    }

    @Override
    public String toString() {
        return "BRPayQuery{" +
                "payStatus=" + payStatus +
                ", adType=" + adType +
                ", orderNumber='" + orderNumber + '\'' +
                ", adMoneyFen=" + adMoneyFen +
                ", payMoneyFen=" + payMoneyFen +
                ", orderMoneyFen=" + orderMoneyFen +
                ", payOrderNum='" + payOrderNum + '\'' +
                ", eventData=" + eventData +
                '}';
    }
}
