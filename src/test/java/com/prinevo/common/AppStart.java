package com.prinevo.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prinevo.common.stub.StubServer;
import com.prinevo.common.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's start under Robolectric, the Android host here: it runs the stand-in server of stubs/,
 * stores the user_id given as -Duser_id (tk101 by default) as a login would have, opens the
 * manifest's launcher activity and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Opens the launcher activity, logged in as userId; each request is answered before it returns. */
    public static Activity launch(String userId) throws ClassNotFoundException {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app.getString(R.string.api_base_url));
        SpUtils.put(app, "user_id", userId);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** The URL that Glide was last asked to load into the view, or null. */
    public static Object avatarUrl(ImageView imageView) throws ReflectiveOperationException {
        Object request = imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) {
            return null;
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch(System.getProperty("user_id", "tk101"));
        print(activity.findViewById(android.R.id.content));
        System.out.println("avatar: " + avatarUrl(activity.findViewById(R.id.iv_set_icon)));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText() + (view instanceof RadioButton && ((RadioButton) view).isChecked() ? " (checked)" : ""));
        }
    }
}
