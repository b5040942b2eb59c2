/*
 * Start-up data that App restores. companyId stays null until a stored value sets it.
 */
package com.prinevo.common.model;

public class InitDataBean {

    private String companyId;

    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }
}
