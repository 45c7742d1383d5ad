/*
 * An immutable payment request: order and product text, plus the six fields of the paying role.
 * Those fields are read once through the role's getters, so the payment can be passed wherever a
 * WeltaNiaRole is expected.
 */
package com.weltania.android.bean;

/**
 * 支付信息：订单、商品，以及下单角色的信息
 */
public class WeltaNiaPay extends WeltaNiaRole {
    private final String orderNum;
    private final String productName;
    private final String productDesc;
    /** 商品价格，整数文本 */
    private final String productPrice;
    /** 余额，整数文本 */
    private final String balance;

    /**
     * role must not be null. Amounts stay text here; WeltaNiaChannel.validInt turns "6" into 6,
     * and null or "6.5" into 0.
     */
    public WeltaNiaPay(WeltaNiaRole role, String orderNum, String productName, String productDesc, String productPrice, String balance) {
        super(role.getRoleId(), role.getRoleName(), role.getRoleLevel(), role.getServerId(), role.getServerName(), role.getVipLevel());
        this.orderNum = orderNum;
        this.productName = productName;
        this.productDesc = productDesc;
        this.productPrice = productPrice;
        this.balance = balance;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getBalance() {
        return balance;
    }
}
