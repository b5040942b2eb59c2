package com.prinevo.common.model;

public class UserInfoModel extends CodeModel {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {

        private String nickname;
        private String mobile;
        private String schools;
        private String address;
        private String gradeclass;
        private String courseTypeSubclassName;
        private String realname;
        private String companyName;
        private String birthday;
        private String sex;
        private String headimg;

        public String getNickname() { return nickname; }
        public String getMobile() { return mobile; }
        public String getSchools() { return schools; }
        public String getAddress() { return address; }
        public String getGradeclass() { return gradeclass; }
        public String getCourseTypeSubclassName() { return courseTypeSubclassName; }
        public String getRealname() { return realname; }
        public String getCompanyName() { return companyName; }
        public String getBirthday() { return birthday; }
        public String getSex() { return sex; }
        public String getHeadimg() { return headimg; }
    }
}
