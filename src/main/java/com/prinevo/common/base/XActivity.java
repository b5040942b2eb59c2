/*
 * Base screen for the app. During onCreate it sets the layout, makes a loading dialog and a
 * presenter, then calls initView and initListener, in that order. The default initView needs
 * tv_title_name and iv_title_back in the layout. All screens share one Retrofit-built ApiStores,
 * and their requests go through addSubscription, which delivers results to an ApiCallback.
 */
package com.prinevo.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinevo.common.R;
import com.prinevo.common.http.ApiCallback;
import com.prinevo.common.http.ApiStores;
import com.prinevo.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class XActivity extends AppCompatActivity {

    /**
     * Static, so it is built once per process and reused by every screen.
     */
    private static ApiStores apiStores;
    protected BasePresenter mvpPresenter;
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView looks views up.
        setContentView(getLayoutID());
        loading = new Dialog(this);
        loading.setContentView(new ProgressBar(this));
        // The presenter exists before initView and initListener run, so both may use it. The
        // default is null.
        mvpPresenter = createPresenter();
        initView();
        initListener();
    }

    protected abstract int getLayoutID();

    /** By default the title bar shows the screen's label, and back closes it. */
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText(getTitle());
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    public void initListener() {
    }

    public ApiStores apiStores() {
        // Built on first use from the api_base_url string. Gson turns JSON into the models, and
        // the RxJava2 adapter lets ApiStores return Observables.
        if (apiStores == null) {
            apiStores = new Retrofit.Builder()
                    .baseUrl(getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiStores.class);
        }
        return apiStores;
    }

    public <M> void addSubscription(Observable<M> observable, ApiCallback<M> callback) {
        // The request runs on the IO scheduler and the callback on the main thread, so callbacks
        // may touch views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public void showLoading() {
        loading.show();
    }

    public void hideLoading() {
        loading.dismiss();
    }

    public void toastShow(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void toClass(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
