/*
 * Robolectric tests of SettingActivity against StubServer. launch makes RxJava run inline, starts
 * the stub at the app's base URL, stores a user id, then builds the screen. The helpers click
 * views and press dialog buttons, idling the main looper afterwards, and read texts, toasts and
 * the avatar's Glide request. Every test launches its own screen, and the stub reloads its data on
 * each launch, so edits do not carry from one test to the next.
 */
package com.prinevo.common.ui.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinevo.common.App;
import com.prinevo.common.R;
import com.prinevo.common.stub.StubServer;
import com.prinevo.common.ui.setting.LoginActivity;
import com.prinevo.common.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The app's start, for -Duser_id (tk101 by default), and the jobs of its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Set by launch and read by every helper.
     */
    private Activity activity;

    /**
     * Prints instead of asserting: the view tree's named texts, the avatar request and the latest
     * toast, for the user given by the property.
     */
    @Test
    public void start() throws Exception {
        launch(System.getProperty("user_id", "tk101"));
        print(activity.findViewById(android.R.id.content));
        System.out.println("avatar: " + avatar() + "\ntoast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Requests are answered at once. */
    private void launch(String userId) throws Exception {
        // Trampoline makes subscribeOn and observeOn run in place, so each request and its
        // callback finish inside setup() before any check.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The stub listens on the host and port of api_base_url, where XActivity's Retrofit sends
        // requests, so it must be up before the screen is built.
        StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        // Written before the activity exists. The value is the token that StubServer looks users
        // up by.
        SpUtils.put(RuntimeEnvironment.getApplication(), "user_id", userId);
        // setup() drives the activity through create, start and resume.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void print(View view) {
        // Depth-first: children print before their parent, and only ViewGroups have children to
        // visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
        // TextView also covers its subclasses, such as buttons, edit texts and radio buttons.
        // Views without an id are skipped because they have no entry name.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText()
                    + (view instanceof RadioButton && ((RadioButton) view).isChecked() ? " (checked)" : ""));
        }
    }

    /** Glide's request for the avatar, naming the URL as its model. */
    private String avatar() {
        // String.valueOf gives the text null when no request is set on the view.
        return String.valueOf(activity.findViewById(R.id.iv_set_icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    private void click(int id) {
        // Idling the main looper runs posted work, such as dialogs and toasts, before the test
        // reads it.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * DatePickerDialog is an AlertDialog, so this helper presses its buttons too.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText editText() {
        // AlertDialog puts a view given to setView inside android.R.id.custom, so its first child
        // is the EditText.
        return (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so checking the same start twice
        // needs peekNextStartedActivity first.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void openShowsTheProfile() throws Exception {
        launch("tk101");
        assertEquals("账号设置", text(R.id.tv_title_name));
        assertEquals("小明", text(R.id.tv_set_name));
        assertEquals("华东分公司", text(R.id.tvCompanyName));
        assertTrue(((RadioButton) activity.findViewById(R.id.rbMan)).isChecked());
    }

    @Test
    public void withoutALoginOnlyMessagesShow() throws Exception {
        launch("");
        assertEquals("用户不存在或已注销", ShadowToast.getTextOfLatestToast());
        click(R.id.llSetCompanyAddress);
        assertEquals("请等待个人信息获取完成", ShadowToast.getTextOfLatestToast());
        click(R.id.tv_zx);
        assertEquals("请登录之后再进行此操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedFieldIsSavedAndShown() throws Exception {
        launch("tk201");
        click(R.id.ll_set_school);
        assertEquals("院校", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals("请填写院校", editText().getHint().toString());
        editText().setText("复旦大学");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("复旦大学", text(R.id.tv_set_school));
        click(R.id.ll_set_school);
        assertEquals("复旦大学", editText().getText().toString());
    }

    @Test
    public void pickedAvatarIsUploadedAndLoaded() throws Exception {
        launch("tk101");
        click(R.id.ll_set_icon);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(File.createTempFile("avatar", ".jpg").getPath());
        // Feeds the picker's result back to the screen as if a compressed image had been chosen,
        // so the temp file is what gets uploaded.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The trailing comma ends the match at the URL the stub saved as headimg, so a longer URL
        // that starts the same way would not pass.
        assertTrue(avatar().contains("model=" + StubServer.user("tk101").get("headimg").getAsString() + ","));
    }

    @Test
    public void confirmedBirthdayIsSavedAndShown() throws Exception {
        launch("tk101");
        click(R.id.llSetBirthday);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1999, 2, 7);
        answer(AlertDialog.BUTTON_POSITIVE);
        // updateDate takes a 0-based month, so 2 means March and the view shows 1999-03-07.
        assertEquals("1999-03-07", text(R.id.tvBirthday));
    }

    @Test
    public void sexIsSavedAtOnce() throws Exception {
        launch("tk101");
        // There is no confirm step: the stub's record changes on the click alone.
        click(R.id.rbWoman);
        assertEquals("女", StubServer.user("tk101").get("sex").getAsString());
    }

    @Test
    public void chosenCompanyIsStored() throws Exception {
        launch("tk101");
        // Picks the second entry of the company list, at position 1.
        click(R.id.llSetCompanyAddress);
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0))
                .performItemClick(null, 1, 1);
        assertEquals("华南分公司", text(R.id.tvCompanyName));
        // Switching company replaces the stored login with that company's user.
        assertEquals("tk201", SpUtils.getString(activity, "user_id", ""));
        // Re-running onCreate reloads the init data from preferences, so the value the screen
        // stored must decrypt with App.key into the new company id.
        App.getInstance().onCreate();
        assertEquals("2", App.getInstance().getInitDataBean().getCompanyId());
    }

    @Test
    public void changePasswordOpensItsScreen() throws Exception {
        launch("tk101");
        click(R.id.ll_changepassword);
        assertEquals(ChangePassWordActivity.class.getName(), nextStarted());
    }

    @Test
    public void logoutAsksThenClearsTheLogin() throws Exception {
        launch("tk101");
        click(R.id.tv_exit);
        // The negative button leaves the screen open.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        click(R.id.tv_exit);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", SpUtils.getString(activity, "user_id", ""));
        // Peek leaves the intent in place for nextStarted below.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                shadowOf(activity).peekNextStartedActivity().getFlags());
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellationDisablesTheAccount() throws Exception {
        launch("tk101");
        click(R.id.tv_zx);
        // Two confirmations are needed before the cancel request is sent.
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("注销用户成功", ShadowToast.getTextOfLatestToast());
        // user returns null for a disabled row, so null shows that the cancel reached the stub.
        assertNull(StubServer.user("tk101"));
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        launch("tk101");
        // The back arrow comes from XActivity's default initView.
        click(R.id.iv_title_back);
        assertTrue(activity.isFinishing());
    }
}
