package com.prinevo.common.model;

public class ChangeCompanyBean extends CodeModel {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {

        private String companyId;
        private String id;
        private String token;
        private String courseTypeId;
        private String courseTypeSubclassId;
        private String courseTypeSubclassName;

        public String getCompanyId() { return companyId; }
        public String getId() { return id; }
        public String getToken() { return token; }
        public String getCourseTypeId() { return courseTypeId; }
        public String getCourseTypeSubclassId() { return courseTypeSubclassId; }
        public String getCourseTypeSubclassName() { return courseTypeSubclassName; }
    }
}
