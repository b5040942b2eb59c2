package com.prinevo.common.model;

/**
 * The app's init data, held by App and stored encrypted under "initDataStr".
 */
public class InitDataBean {

    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
