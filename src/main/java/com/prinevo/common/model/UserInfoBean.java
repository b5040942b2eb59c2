/*
 * Profile fields shared by the request and response models. updateUserInfo sends this class as
 * JSON, and the response DataBeans extend it. Gson names the keys after the fields and by default
 * leaves out nulls, so a request carries only the fields that were set. This class has one getter;
 * the subclasses add the rest.
 */
package com.prinevo.common.model;

public class UserInfoBean {

    /**
     * Package-private so the subclasses in this package can read them directly in their getters.
     */
    String token;
    String id;
    String companyId;
    String nickname;
    String headimg;
    String schools;
    String gradeclass;
    String courseTypeSubclassName;
    String address;
    String realname;
    String userCompanyName;
    String birthday;
    String sex;
    String isdisabled;

    public String getCourseTypeSubclassName() { return courseTypeSubclassName; }

    public void setToken(String token) { this.token = token; }
    public void setId(String id) { this.id = id; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setHeadimg(String headimg) { this.headimg = headimg; }
    public void setSchools(String schools) { this.schools = schools; }
    public void setGradeclass(String gradeclass) { this.gradeclass = gradeclass; }
    public void setCourseTypeSubclassName(String courseTypeSubclassName) { this.courseTypeSubclassName = courseTypeSubclassName; }
    public void setAddress(String address) { this.address = address; }
    public void setRealname(String realname) { this.realname = realname; }
    public void setUserCompanyName(String userCompanyName) { this.userCompanyName = userCompanyName; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public void setSex(String sex) { this.sex = sex; }
    public void setIsdisabled(String isdisabled) { this.isdisabled = isdisabled; }
}
