/*
 * Plain record that Gson fills from a pay query's eventData array. It has no setters, and toString
 * prints both fields quoted.
 */
package com.weltania.android.data;

/**
 * 支付查询结果中要上报的事件
 */
public class EventData {
    /** 事件名称 */
    private String eventName;
    /** 事件的值 */
    private String eventValue;

    @Override
    public String toString() {
        return "EventData{" +
                "eventName='" + eventName + '\'' +
                ", eventValue='" + eventValue + '\'' +
                '}';
    }
}
