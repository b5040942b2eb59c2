/*
 * Response of user/info. data holds the profile and adds mobile and company name to UserInfoBean's
 * fields. Its getters read the inherited package-private fields directly, which works because both
 * classes share a package.
 */
package com.prinevo.common.model;

public class UserInfoModel extends CodeModel {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean extends UserInfoBean {

        private String mobile;
        private String companyName;

        public String getNickname() { return nickname; }
        public String getMobile() { return mobile; }
        public String getSchools() { return schools; }
        public String getAddress() { return address; }
        public String getGradeclass() { return gradeclass; }
        public String getRealname() { return realname; }
        public String getCompanyName() { return companyName; }
        public String getBirthday() { return birthday; }
        public String getSex() { return sex; }
        public String getHeadimg() { return headimg; }
    }
}
