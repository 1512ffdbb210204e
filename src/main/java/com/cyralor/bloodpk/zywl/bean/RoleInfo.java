/*
 * Carries the role data the page sends through the bridge's setData. With only private fields and
 * getters, its values can come only from JSON keys mapped onto the fields by name, and any key it
 * has no field for, such as cpOrderID in the test JSON, is dropped. Level and balance sit here as
 * gameRoleLevel and gameRoleBalance, while GameRoleInfo names them gameUserLevel and gameBalance,
 * so the page must use the gameRole spellings for this type.
 */
package com.cyralor.bloodpk.zywl.bean;

/**
 * 角色信息,js传入的json
 *
 */
public class RoleInfo {

    private String serverID;
    private String serverName;
    private String gameRoleName;
    private String gameRoleID;
    private String gameRoleBalance;
    private String vipLevel;
    private String gameRoleLevel;
    private String partyName;
    private String roleCreateTime;
    private String partyId;
    private String gameRoleGender;
    private String gameRolePower;
    private String partyRoleId;
    private String partyRoleName;
    private String professionId;
    /**
     * This field is why the submitted role in the test shows profession mage, which the pay path,
     * built from PayBean, never carries.
     */
    private String profession;
    private String friendlist;

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public String getGameRoleBalance() {
        return gameRoleBalance;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getGameRoleGender() {
        return gameRoleGender;
    }

    public String getGameRolePower() {
        return gameRolePower;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfession() {
        return profession;
    }

    public String getFriendlist() {
        return friendlist;
    }

}
