/*
 * Retrofit contract for the backend, built in XActivity.apiStores. Paths are relative to the base
 * URL. Each call returns a cold Observable that sends its request only when subscribed, normally
 * through addSubscription. Gson parses every response into a CodeModel subclass.
 */
package com.prinevo.common.http;

import com.prinevo.common.model.ChangeCompanyBean;
import com.prinevo.common.model.CodeModel;
import com.prinevo.common.model.CompanyInfoBean;
import com.prinevo.common.model.UploadImgModel;
import com.prinevo.common.model.UserInfoBean;
import com.prinevo.common.model.UserInfoModel;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiStores {

    @GET("user/info")
    Observable<UserInfoModel> getUserInfo(@Query("token") String token, @Query("companyId") String companyId);

    @GET("company/user")
    Observable<CompanyInfoBean> companyUser(@Query("companyId") String companyId, @Query("mobile") String mobile,
                                            @Query("token") String token);

    /**
     * Both values go in the query string, so this POST has no body.
     */
    @POST("company/change")
    Observable<ChangeCompanyBean> changeCompany(@Query("companyId") String companyId, @Query("mobile") String mobile);

    /**
     * Gson writes the bean's fields as the JSON body.
     */
    @POST("user/update")
    Observable<CodeModel> updateUserInfo(@Body UserInfoBean userInfoBean);

    /**
     * Sends one file part, as made by RequestBodyUtil.
     */
    @Multipart
    @POST("upload/img")
    Observable<UploadImgModel> uploadImg(@Part MultipartBody.Part file);
}
