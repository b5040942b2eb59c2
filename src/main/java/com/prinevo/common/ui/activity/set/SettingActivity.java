/*
 * Shows and edits the signed-in user's profile: nickname, avatar, school, grade, major, address,
 * real name, company, birthday and sex, plus password change, logout and account cancellation.
 * initView binds the views and calls getUserInfo, whose successful response fills the screen
 * through refreshView and is cached in userData. Each editable row sets the shared type field
 * before opening its editor, and the editor's result goes to uploadInfo, which reads type to
 * choose the single request field to fill and then reloads the profile on success. An avatar
 * change takes a longer path: permission request, picker, onActivityResult, uploadImg, then
 * uploadInfo with the value returned by the upload.
 */
package com.prinevo.common.ui.activity.set;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinevo.common.App;
import com.prinevo.common.R;
import com.prinevo.common.base.BasePresenter;
import com.prinevo.common.base.XActivity;
import com.prinevo.common.http.ApiCallback;
import com.prinevo.common.model.ChangeCompanyBean;
import com.prinevo.common.model.CodeModel;
import com.prinevo.common.model.CompanyInfoBean;
import com.prinevo.common.model.UploadImgModel;
import com.prinevo.common.model.UserInfoBean;
import com.prinevo.common.model.UserInfoModel;
import com.prinevo.common.popup.ShowCompanyPopup;
import com.prinevo.common.ui.setting.LoginActivity;
import com.prinevo.common.utils.AESEncryptUtil;
import com.prinevo.common.utils.GlideEngine;
import com.prinevo.common.utils.RequestBodyUtil;
import com.prinevo.common.utils.SpUtils;
import com.prinevo.common.utils.StringUtils;
import com.prinevo.common.utils.ToastUtil;
import com.prinevo.common.widget.dialog.BaseDialogFragment;
import com.prinevo.common.widget.dialog.EditDialog;
import com.prinevo.common.widget.iosdialog.AlertDialog;
import com.prinevo.common.widget.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

public class SettingActivity extends XActivity implements View.OnClickListener {

    private FrameLayout ivTitleBack;
    private TextView tvTitleName;
    private LinearLayout llSetMobile;
    private TextView tvSetMobile;
    private LinearLayout llSetName;
    private TextView tvSetName;
    private LinearLayout llSetIcon;
    private ImageView ivSetIcon;
    private LinearLayout llSetSchool;
    private TextView tvSetSchool;
    private LinearLayout llSetGrade;
    private TextView tvSetGrade;
    private LinearLayout llSetMajor;
    private TextView tvSetMajor;
    private LinearLayout llSetAddress;
    private TextView tvSetAddress;
    private LinearLayout llChangepassword;
    private TextView tvExit;
    private LinearLayout llSetRealName;
    private TextView tvRealName;
    private LinearLayout llSetCompanyAddress;
    private TextView tvCompanyName;
    private LinearLayout llSetBirthday;
    private TextView tvBirthday;
    private RadioGroup rgSex;
    private RadioButton rbMan;
    private RadioButton rbWoman;
    /**
     * Selects which profile field uploadInfo fills. onClick sets it just before opening an editor,
     * so tapping another row before a result arrives changes where that result goes. onClick sets
     * the values 1–6, 10, 12 and 13, and 0 fills no field.
     */
    private int type = 0;
    private RxPermissions rxPermissions;
    /**
     * Last profile shown by refreshView; null until the first successful getUserInfo. getCompany
     * needs its mobile number.
     */
    private UserInfoModel.DataBean userData;
    /**
     * Read once in initView from preferences, with an empty string when absent; used only by
     * getUserInfo.
     */
    private String userId;

    /**
     * The mobile row and the sex RadioGroup get no listener here, so the mobile row only displays
     * data. Sex changes come through clicks on the two buttons instead.
     */
    @Override
    public void initListener() {
        super.initListener();
        llSetName.setOnClickListener(this);
        llSetSchool.setOnClickListener(this);
        llSetGrade.setOnClickListener(this);
        llSetMajor.setOnClickListener(this);
        llSetIcon.setOnClickListener(this);
        llSetAddress.setOnClickListener(this);
        llChangepassword.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        findViewById(R.id.tv_zx).setOnClickListener(this);

        llSetRealName.setOnClickListener(this);
        llSetCompanyAddress.setOnClickListener(this);
        llSetBirthday.setOnClickListener(this);
        rbMan.setOnClickListener(this);
        rbWoman.setOnClickListener(this);
    }

    /**
     * Every view must be bound before getUserInfo runs, because its response handler writes into
     * these fields through refreshView.
     */
    @Override
    protected void initView() {
        ivTitleBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        llSetMobile = findViewById(R.id.ll_set_mobile);
        tvSetMobile = findViewById(R.id.tv_set_mobile);
        llSetName = findViewById(R.id.ll_set_reanmame);
        tvSetName = findViewById(R.id.tv_set_name);
        llSetIcon = findViewById(R.id.ll_set_icon);
        ivSetIcon = findViewById(R.id.iv_set_icon);
        llSetSchool = findViewById(R.id.ll_set_school);
        tvSetSchool = findViewById(R.id.tv_set_school);
        llSetGrade = findViewById(R.id.ll_set_grade);
        tvSetGrade = findViewById(R.id.tv_set_grade);
        llSetMajor = findViewById(R.id.ll_set_major);
        tvSetMajor = findViewById(R.id.tv_set_major);
        llSetAddress = findViewById(R.id.ll_set_address);
        tvSetAddress = findViewById(R.id.tv_set_address);
        llChangepassword = findViewById(R.id.ll_changepassword);
        tvExit = findViewById(R.id.tv_exit);
        llSetRealName = findViewById(R.id.llSetRealName);
        tvRealName = findViewById(R.id.tvRealName);
        llSetCompanyAddress = findViewById(R.id.llSetCompanyAddress);
        tvCompanyName = findViewById(R.id.tvCompanyName);
        llSetBirthday = findViewById(R.id.llSetBirthday);
        tvBirthday = findViewById(R.id.tvBirthday);
        rgSex = findViewById(R.id.rgSex);
        rbMan = findViewById(R.id.rbMan);
        rbWoman = findViewById(R.id.rbWoman);
        ivTitleBack.setOnClickListener(v -> finish());
        tvTitleName.setText("账号设置");
        userId = SpUtils.getString(this, "user_id", "");
        getUserInfo();

    }

    /**
     * The loading indicator stays up until onFinish, whichever of onSuccess or onFailure runs. A
     * status of "0" counts as success here and everywhere else in this class; any other status
     * shows the server's message and leaves the screen unchanged.
     */
    private void getUserInfo() {
        showLoading();
        addSubscription(apiStores().getUserInfo(userId, App.getInstance().getInitDataBean().getCompanyId()),
                new ApiCallback<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel model) {
                        if (model.getStatus().equals("0")) {
                            refreshView(model.getData());
                        }else {
                            toastShow(model.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        toastShow(msg);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });

    }

    /**
     * A null data leaves both the views and userData as they were. Otherwise each text view is
     * overwritten, even with null values.
     */
    private void refreshView(UserInfoModel.DataBean data) {
        if (data == null) {
            return;
        }
        userData = data;
        tvSetName.setText(data.getNickname());
        tvSetMobile.setText(data.getMobile());
        tvSetSchool.setText(data.getSchools());
        tvSetAddress.setText(data.getAddress());
        tvSetGrade.setText(data.getGradeclass());
        tvSetMajor.setText(data.getCourseTypeSubclassName());
        tvRealName.setText(data.getRealname());
        tvCompanyName.setText(data.getCompanyName());
        tvBirthday.setText(data.getBirthday());
        // Only the exact strings "男" and "女" check a button. Any other value, or null, leaves the
        // radio buttons in their previous state.
        if (data.getSex() != null) {
            if (data.getSex().equals("男")) {
                rbMan.setChecked(true);
            } else if (data.getSex().equals("女")) {
                rbWoman.setChecked(true);
            }
        }
        // The avatar is loaded only for a non-empty URL, so the image view keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(data.getHeadimg()))
            Glide.with(SettingActivity.this).load(data.getHeadimg()).into(ivSetIcon);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    /**
     * Text rows pass the text they currently show, so the editor opens prefilled with the value
     * from the last refreshView.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_set_reanmame) {
            type = 1;
            showEditDialog("用户名", tvSetName.getText().toString());
        } else if (i == R.id.ll_set_icon) {
            type = 2;
            // The icon row does not open the picker directly. It goes through the permission
            // request first, and the picked image returns later in onActivityResult.
            requestPermission();

        } else if (i == R.id.ll_set_school) {
            type = 3;
            showEditDialog("院校", tvSetSchool.getText().toString());

        } else if (i == R.id.ll_set_grade) {
            type = 4;
            showEditDialog("年级", tvSetGrade.getText().toString());

        } else if (i == R.id.ll_set_major) {
            type = 5;
            showEditDialog("专业", tvSetMajor.getText().toString());

        } else if (i == R.id.ll_set_address) {
            type = 6;
            showEditDialog("地址", tvSetAddress.getText().toString());
        } else if (i == R.id.ll_changepassword) {
            // Password change is handled by its own screen and does not use type.
            toClass(this, ChangePassWordActivity.class);
        } else if (i == R.id.tv_exit) {
            showDialog();

        } else if (i == R.id.tv_zx) {
            // Cancellation requires a stored user_id. Two confirmation dialogs must both be
            // accepted before cancelAccount() runs.
            if (SpUtils.getString(this, "user_id", "").equals("")) {
                toastShow("请登录之后再进行此操作");
                return;
            }
            new AlertDialog(this).init().setMsg("\n您确定要注销帐号吗？\n").setPositiveButton("确定", view1 -> {
                new AlertDialog(this).init().setTitle("警告").setMsg(
                        "注销之后该帐号下的数据将全部丢失且无法恢复，您确定继续该操作吗？").setPositiveButton("确定",
                        view -> {
                            cancelAccount();
                        }).setNegativeButton("取消",
                        view -> {
                        }).show();
            }).setNegativeButton("取消", view1 -> {

            }).show();
        } else if (R.id.llSetRealName == i) {
            type = 10;
            showEditDialog("真实姓名", tvRealName.getText().toString());
        } else if (i == R.id.llSetCompanyAddress) {
            // The company row sets no type and does not use uploadInfo; switching company has its
            // own request in getCompany.
            getCompany();
        } else if (i == R.id.llSetBirthday) {
            // type is set only inside the callback, so dismissing the picker without choosing a
            // date leaves type unchanged.
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, (date, v2) -> {
                type = 12;
                // A chosen date of 5 March 2001 is sent as "2001-03-05".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                uploadInfo(sdf.format(date));
            });
            // The six flags show year, month and day and hide hour, minute and second.
            timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            timePickerBuilder.build().show();

        } else if (R.id.rbMan == i) {
            // The tapped button shows as checked before the server answers. On success getUserInfo
            // redraws it from the stored value; on failure only a toast appears and the check
            // stays.
            type = 13;
            uploadInfo("男");
        } else if (R.id.rbWoman == i) {
            type = 13;
            uploadInfo("女");
        }
    }

    private void getCompany() {
        // userData is null until the profile request succeeds, so this guard stops a tap before
        // that point. It also stops a profile that has no mobile number.
        if (userData == null || StringUtils.isEmpty(userData.getMobile())) {
            ToastUtils.show("请等待个人信息获取完成");
            return;
        }
        // The list is requested for the current company id, the profile's mobile number and the
        // stored user id. Tapping an entry in the popup triggers changeCompany for that entry.
        addSubscription(apiStores().companyUser(App.getInstance().getInitDataBean().getCompanyId(), userData.getMobile(), SpUtils.getString(this, "user_id", "")),
                new ApiCallback<CompanyInfoBean>() {
                    @Override
                    public void onSuccess(CompanyInfoBean model) {
                        ShowCompanyPopup showCompanyPopup = new ShowCompanyPopup(SettingActivity.this, model.getData());
                        showCompanyPopup.setOnClickListener(new ShowCompanyPopup.onClickListener() {
                            @Override
                            public void onClick(CompanyInfoBean.DataDTO dataDTO) {
                                addSubscription(apiStores().changeCompany(dataDTO.getCompanyId(), userData.getMobile()),
                                        new ApiCallback<ChangeCompanyBean>() {
                                            @Override
                                            public void onSuccess(ChangeCompanyBean model) {
                                                // The company label and stored state change only
                                                // when the status is "0". Any other status gives no
                                                // feedback.
                                                if (model.getStatus().equals("0")) {
                                                    tvCompanyName.setText(dataDTO.getCompanyName());
                                                    // The in-memory init data gets the company id
                                                    // returned by the server, and later requests read
                                                    // the company id from there.
                                                    App.getInstance().getInitDataBean().setCompanyId(model.getData().getCompanyId());
                                                    // The updated init data is serialized with Gson,
                                                    // then encrypted with App.key and saved under
                                                    // "initDataStr". onLogoutSuccess clears the same
                                                    // key.
                                                    SpUtils.put(SettingActivity.this, "initDataStr", AESEncryptUtil.encrypt(new Gson().toJson(App.getInstance().getInitDataBean()), App.key));
                                                    // These preference keys are overwritten with values
                                                    // from the response. uploadInfo, cancelAccount and
                                                    // getCompany read "user_id" from preferences at call
                                                    // time, so later requests use what is stored here.
                                                    SpUtils.put(SettingActivity.this, "token", model.getData().getId());
                                                    SpUtils.put(SettingActivity.this, "user_id", model.getData().getToken());
                                                    SpUtils.put(SettingActivity.this, "pro", model.getData().getCourseTypeSubclassName());
                                                    SpUtils.put(SettingActivity.this, "pro_id", model.getData().getCourseTypeSubclassId());
                                                    SpUtils.put(SettingActivity.this, "courseTypeId", model.getData().getCourseTypeId());
                                                    SpUtils.put(SettingActivity.this, "courseTypeSubclassId", model.getData().getCourseTypeSubclassId());

                                                }

                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                ToastUtils.show(msg);
                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                            }
                        });
                        // A new popup is built for every list response, and isDestroyOnDismiss
                        // discards it when it closes.
                        new XPopup.Builder(SettingActivity.this)
                                .moveUpToKeyboard(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(showCompanyPopup).show();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Cancellation uses the same update endpoint as profile edits. It sends the stored "user_id"
     * as the id with isdisabled set to "1", instead of filling a field chosen by type.
     */
    private void cancelAccount() {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setId(SpUtils.getString(this, "user_id", ""));
        userInfoBean.setIsdisabled("1");
        userInfoBean.setCompanyId(App.getInstance().getInitDataBean().getCompanyId());
        addSubscription(apiStores().updateUserInfo(userInfoBean), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {

                if (model.getStatus().equals("0")) {
                    ToastUtil.showToast(SettingActivity.this, "注销用户成功");
                    // A successful cancellation ends the same way as a logout: preferences are
                    // cleared and the login screen opens.
                    onLogoutSuccess();
                } else {
                    ToastUtil.showToast(SettingActivity.this, model.getMessage());
                }

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(SettingActivity.this, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The picker opens once the permission request completes. The granted flag is only logged and
     * does not decide whether chooseIcon runs.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        rxPermissions = new RxPermissions(this);
        //关闭logcat输出
        rxPermissions.setLogging(false);

        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe(granted -> {
            Log.e("TAG", "needPermission: " + granted);
            chooseIcon();
        });

    }

    /**
     * Allows exactly one image, taken from the gallery or the camera. compress(true) produces the
     * compressed path that onActivityResult reads, and the result comes back under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void chooseIcon() {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .minimumCompressSize(500)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * An empty current value becomes a hint instead of prefilled text. For example, an empty
     * school row opens with title "院校" and hint "请填写院校". A non-empty value is passed as "text".
     */
    private void showEditDialog(String name, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("title", name);
        if (TextUtils.isEmpty(text)) {
            bundle.putString("hint", "请填写" + name);
        } else {
            bundle.putString("text", text);
        }
        EditDialog dialog = (EditDialog) BaseDialogFragment.newInstance(EditDialog.class, bundle);
        dialog.setListener(new EditDialog.IReasonClickListener() {
            @Override
            public void reasonListener(String msg) {
                // The entered text goes to uploadInfo, which applies it to whichever field type
                // names when the dialog closes.
                uploadInfo(msg);
            }
        });
        dialog.show(getSupportFragmentManager(), "REJ");
    }

    /**
     * Every request carries the stored "user_id" as the token and the current company id. The
     * switch then fills exactly one field; a type with no matching case sends only those two
     * values.
     */
    private void uploadInfo(String info) {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setToken(SpUtils.getString(this, "user_id", ""));
        userInfoBean.setCompanyId(App.getInstance().getInitDataBean().getCompanyId());

        // Example: after a tap on the school row, type is 3, so "Some University" is sent as
        // schools and every other profile field is left unset in the request.
        switch (type) {
            case 1:
                userInfoBean.setNickname(info);
                break;
            case 2:
                userInfoBean.setHeadimg(info);
                break;
            case 3:
                userInfoBean.setSchools(info);
                break;
            case 4:
                userInfoBean.setGradeclass(info);
                break;
            case 5:
                userInfoBean.setCourseTypeSubclassName(info);
                break;
            case 6:
                userInfoBean.setAddress(info);
                break;
            case 10:
                userInfoBean.setRealname(info);
                break;
            case 11:
                userInfoBean.setUserCompanyName(info);
                break;
            case 12:
                userInfoBean.setBirthday(info);
                break;
            case 13:
                userInfoBean.setSex(info);
                break;
        }
        addSubscription(apiStores().updateUserInfo(userInfoBean), new ApiCallback<CodeModel>() {
            @Override
            public void onSuccess(CodeModel model) {

                if (model.getStatus().equals("0")) {
                    // Reloads the profile after a successful update so the screen shows the value
                    // the server stored, not the text the user typed.
                    getUserInfo();
                } else {
                    ToastUtil.showToast(SettingActivity.this, model.getMessage());
                }

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(SettingActivity.this, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * No presenter is used. Network calls go directly through apiStores and addSubscription.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * "user_id" and "initDataStr" are blanked first, and then every preference is cleared.
     */
    private void onLogoutSuccess() {
        SpUtils.put(this, "user_id", "");
        SpUtils.put(this, "initDataStr", "");
        SpUtils.clear(this);

        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so Back from the
        // login screen cannot return to this screen.
        startActivity(new Intent(this, LoginActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        ));
        finish();
    }

    /**
     * The confirmation dialog's positive button is the only path to onLogoutSuccess from the exit
     * row; the negative button does nothing.
     */
    private void showDialog() {
        new AlertDialog(this).init().setMsg("\n您确定要退出当前账号吗？\n").setPositiveButton("确定", view -> {
            onLogoutSuccess();
        }).setNegativeButton("取消", view -> {
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues. Inside that case, only the image picker's request code leads
        // to an upload.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                        // The picker was configured with compression, so the file's compressed
                        // path is read, taken from the first (and only) selected item.
                        File file = new File(mediaList.get(0).getCompressPath());
                        // The file is wrapped as a multipart part under the form field name
                        // "file".
                        MultipartBody.Part part = RequestBodyUtil.filesToMultipartBodyParts(file, "file");
                        uploadImg(part);
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * The avatar is sent in two steps: first the file upload, then a profile update that stores
     * the value the upload returned.
     */
    private void uploadImg(MultipartBody.Part part) {
        addSubscription(apiStores().uploadImg(part), new ApiCallback<UploadImgModel>() {
            @Override
            public void onSuccess(UploadImgModel model) {
                // The returned data is passed to uploadInfo as the avatar value. That works
                // because type is still 2 from the icon tap, unless another row was tapped in the
                // meantime.
                if (model.getStatus().equals("0") && model.getData() != null) {
                    uploadInfo(model.getData());
                } else {
                    // When the status is "0" but the data is null, this branch runs as well and
                    // shows the model's message.
                    ToastUtil.showToast(SettingActivity.this, model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(SettingActivity.this, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
