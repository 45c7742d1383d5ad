/*
 * Immutable role and server description that the game passes to SdkCore.upRole and that each
 * WeltaNiaPay copies. Every value is text, levels included.
 */
package com.weltania.android.bean;

/**
 * 角色信息
 */
public class WeltaNiaRole {
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String serverId;
    private final String serverName;
    private final String vipLevel;

    /**
     * Nothing is checked. A null, such as a missing VIP level, is stored as given, so readers must
     * handle it.
     */
    public WeltaNiaRole(String roleId, String roleName, String roleLevel, String serverId, String serverName, String vipLevel) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
        this.vipLevel = vipLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getVipLevel() {
        return vipLevel;
    }
}
