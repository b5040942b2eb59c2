/*
 * Response of company/change. data is the account in the chosen company: it reuses UserInfoBean's
 * fields, adds two course ids, and exposes the inherited companyId, id and token through getters.
 */
package com.prinevo.common.model;

public class ChangeCompanyBean extends CodeModel {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean extends UserInfoBean {

        private String courseTypeId;
        private String courseTypeSubclassId;

        public String getCompanyId() { return companyId; }
        public String getId() { return id; }
        public String getToken() { return token; }
        public String getCourseTypeId() { return courseTypeId; }
        public String getCourseTypeSubclassId() { return courseTypeSubclassId; }
    }
}
