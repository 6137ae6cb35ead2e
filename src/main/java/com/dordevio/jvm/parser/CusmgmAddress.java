/*
 * Holder for the address object inside the data that Cusmgm.getCusmgm builds with Gson. Gson fills
 * the private fields by matching JSON keys to these exact field names, so renaming a field loses
 * its value. Every field is a String, so a JSON number or boolean arrives as its text, and a
 * missing key leaves the field null. The getters and setters are plain accessors that Gson does
 * not use.
 */
package com.dordevio.jvm.parser;

public class CusmgmAddress {


    private String contacts;
    /**
     * createtime and updatetime stay as the received text; no date parsing happens here.
     */
    private String createtime;
    private String detail;
    private String id;
    private String isDefault;
    private String mobile;
    private String region;
    private String regionname;
    private String uid;
    private String updatetime;

    public String getContacts() {
        return contacts;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionname() {
        return regionname;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }


}
