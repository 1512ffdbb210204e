/*
 * Carries one purchase request from the page's JSON. The fields are private and have no setters,
 * so only reflection-based JSON mapping by field name can fill them. A key spelled differently, or
 * left out, leaves its field null, or 0 for count and amount. The role fields from serverID to
 * partyName end up in the SDK's GameRoleInfo and the rest in its OrderInfo, as the logged pay call
 * in GameActivityTest shows.
 */
package com.cyralor.bloodpk.zywl.bean;

/**
 * 支付信息,js传入的json对应的角色信息和订单信息
 *
 */
public class PayBean {

    private String serverID;
    private String serverName;
    private String gameRoleName;
    private String gameRoleID;
    private String gameUserLevel;
    private String vipLevel;
    private String gameBalance;
    private String partyName;
    private String cpOrderID;
    private String goodsName;
    private int count;
    private double amount;
    private String goodsID;
    private String extrasParams;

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

    public String getGameUserLevel() {
        return gameUserLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getGameBalance() {
        return gameBalance;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getCount() {
        return count;
    }

    public double getAmount() {
        return amount;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

}
