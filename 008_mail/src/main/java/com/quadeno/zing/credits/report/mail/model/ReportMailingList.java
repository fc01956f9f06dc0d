/*
 * A plain bean with no logic of its own: each getter returns what its setter stored, with nothing
 * parsed, checked or defaulted, so the comma lists stay single raw strings and an unset field
 * reads as null.
 */
package com.quadeno.zing.credits.report.mail.model;

/**
 * One mailing list: its id, title, apps (comma list), the TO, CC and BCC addresses (comma lists)
 * and whether its report is sent.
 */
public class ReportMailingList {

    private String id;
    private String title;
    /**
     * Kept as one string such as "a,b"; nothing in this class splits it.
     */
    private String appList;
    private String to;
    private String cc;
    private String bcc;
    /**
     * Defaults to false, so a list built without setActive(true) counts as not sent.
     */
    private boolean active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppList() {
        return appList;
    }

    public void setAppList(String appList) {
        this.appList = appList;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getBcc() {
        return bcc;
    }

    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
