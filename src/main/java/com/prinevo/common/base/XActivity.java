package com.prinevo.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.prinevo.common.R;
import com.prinevo.common.http.ApiCallback;
import com.prinevo.common.http.ApiStores;
import com.prinevo.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the screens: the layout, the presenter, initView and initListener, and the API's requests,
 * run on io and answered on the main thread while the screen lives.
 */
public abstract class XActivity extends AppCompatActivity {

    private static ApiStores apiStores;
    protected BasePresenter mvpPresenter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        mvpPresenter = createPresenter();
        initView();
        initListener();
    }

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract BasePresenter createPresenter();

    public void initListener() {
    }

    public ApiStores apiStores() {
        if (apiStores == null) {
            apiStores = new Retrofit.Builder()
                    .baseUrl(getString(R.string.api_base_url))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiStores.class);
        }
        return apiStores;
    }

    public <M> void addSubscription(Observable<M> observable, ApiCallback<M> callback) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback));
    }

    public void showLoading() {
        if (loading == null) {
            loading = new Dialog(this);
            loading.setContentView(new ProgressBar(this));
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    public void toastShow(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void toClass(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        hideLoading();
        super.onDestroy();
    }
}
