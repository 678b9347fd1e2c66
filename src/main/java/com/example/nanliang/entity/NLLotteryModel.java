package com.example.nanliang.entity;

/**
 * Holds one lottery record as ten String fields with getters and setters. It has only the implicit
 * no-arg constructor, so every field starts null until its setter runs.
 */
public class NLLotteryModel {
    private String forwarding_time;
    private String winning_order;
    private String id;


    public String getWinning_order() {
        return winning_order;
    }

    public void setWinning_order(String winning_order) {
        this.winning_order = winning_order;
    }

    /**
     * Field declarations are interleaved with the accessors; their position has no effect on
     * behavior.
     */
    private String lucky_endtime;

    public String getOppenid() {
        return oppenid;
    }

    public void setOppenid(String oppenid) {
        this.oppenid = oppenid;
    }

    private String oppenid;
    /**
     * Time values are stored as the strings given; no format is checked or converted, so any
     * comparison of start, end or other times is left to callers.
     */
    public String getForwarding_time() {
        return forwarding_time;
    }

    public void setForwarding_time(String forwarding_time) {
        this.forwarding_time = forwarding_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLucky_endtime() {
        return lucky_endtime;
    }

    public void setLucky_endtime(String lucky_endtime) {
        this.lucky_endtime = lucky_endtime;
    }

    public String getRegist_time() {

        return regist_time;
    }

    public void setRegist_time(String regist_time) {
        this.regist_time = regist_time;
    }

    public String getLucky_starttime() {
        return lucky_starttime;
    }

    public void setLucky_starttime(String lucky_starttime) {
        this.lucky_starttime = lucky_starttime;
    }

    private String regist_time;
    public String getRegist_account() {
        return regist_account;
    }

    public void setRegist_account(String regist_account) {
        this.regist_account = regist_account;
    }

    private String regist_account;
    private String lucky_starttime;

    /**
     * winning_type and winning_order are free strings; no set of allowed values is enforced here.
     */
    public String getWinning_type() {
        return winning_type;
    }

    public void setWinning_type(String winning_type) {
        this.winning_type = winning_type;
    }

    private String winning_type;

    public String getSubscribe_time() {
        return subscribe_time;
    }

    public void setSubscribe_time(String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    /**
     * Like the other fields, subscribe_time has no default and stays null until it is set.
     */
    private String subscribe_time;
}
