/*
 * Holds one play group with the same field names as EEOB_MatchExData.Hps, and reuses its Hl and
 * Title types. Unlike Hps, the numeric fields are boxed Integers, hpid is a String and mid is a
 * Long. Unset numbers therefore read as null rather than 0, and hpn has no "" default.
 */
package com.ixtania.bean;

import java.util.ArrayList;

public class EEOB_PlayData {
    /**
     * Getters such as getHids return null when the value is unset; assigning that result to an int
     * unboxes it and throws NullPointerException.
     */
    Integer hids;
    /**
     * Uses the same Hl type as Hps, and through it the same Ol type, so code that walks one tree
     * can walk the other.
     */
    ArrayList<EEOB_MatchExData.Hl> hl;
    String hlid;
    Integer hmm;
    String hpid;
    String hpn;
    Integer hpon;
    String hps;
    Integer hpt;
    String hshow;
    String hsw;
    String hton;
    Long mid;
    ArrayList<EEOB_MatchExData.Title> title;

    public Integer getHids() {
        return hids;
    }

    public ArrayList<EEOB_MatchExData.Hl> getHl() {
        return hl;
    }

    public String getHlid() {
        return hlid;
    }

    public Integer getHmm() {
        return hmm;
    }

    public String getHpid() {
        return hpid;
    }

    public String getHpn() {
        return hpn;
    }

    public Integer getHpon() {
        return hpon;
    }

    public String getHps() {
        return hps;
    }

    public Integer getHpt() {
        return hpt;
    }

    public String getHshow() {
        return hshow;
    }

    public String getHsw() {
        return hsw;
    }

    public String getHton() {
        return hton;
    }

    public Long getMid() {
        return mid;
    }

    public ArrayList<EEOB_MatchExData.Title> getTitle() {
        return title;
    }

    public void setHids(Integer hids) {
        this.hids = hids;
    }

    public void setHl(ArrayList<EEOB_MatchExData.Hl> hl) {
        this.hl = hl;
    }

    public void setHlid(String hlid) {
        this.hlid = hlid;
    }

    public void setHmm(Integer hmm) {
        this.hmm = hmm;
    }

    public void setHpid(String hpid) {
        this.hpid = hpid;
    }

    public void setHpn(String hpn) {
        this.hpn = hpn;
    }

    public void setHpon(Integer hpon) {
        this.hpon = hpon;
    }

    public void setHps(String hps) {
        this.hps = hps;
    }

    public void setHpt(Integer hpt) {
        this.hpt = hpt;
    }

    public void setHshow(String hshow) {
        this.hshow = hshow;
    }

    public void setHsw(String hsw) {
        this.hsw = hsw;
    }

    public void setHton(String hton) {
        this.hton = hton;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public void setTitle(ArrayList<EEOB_MatchExData.Title> title) {
        this.title = title;
    }

}
