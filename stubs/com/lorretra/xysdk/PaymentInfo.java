/*
 * Holds one payment's product, amount, order and role details through setters only;
 * XYSDK.showPayView just keeps the last one it receives.
 */
package com.lorretra.xysdk;

/*
 * Stand-in for the XiaoYao sign-in and payment SDK (not rebuilt here): only what XiaoYaoChannel calls.
 */
public class PaymentInfo {
    private String productName;
    private int amount;
    private String tradeno;
    private String customInfo;
    private String productBody;
    private int balance;
    private String roleId;
    private String serverId;
    private String roleLevel;
    private String roleName;
    private String serverName;
    private String vipLevel;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setProductBody(String productBody) {
        this.productBody = productBody;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
