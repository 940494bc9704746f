package com.netease.nim.demo.thchange.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks netcall/get-record.json for the calls between an account and the given other sides.
 */
public class GetVideoListStatusRequest implements Serializable {
    private String account;
    private List<String> otherSide = new ArrayList<>();

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public List<String> getOtherSide() {
        return otherSide;
    }

    public void setOtherSide(List<String> otherSide) {
        this.otherSide = otherSide;
    }
}
