/*
 * Base presenter that holds an attached view, the host Activity and a model, and passes network
 * requests on to that model. fetch builds an XRequestEntityModel on first use. It takes the entity
 * class from the callback when the callback is one of the three entity kinds, and reuses that
 * model for every later call. setModel can install a different model beforehand or swap it out
 * later. setContext should come before fetch because the stored Activity goes straight to
 * loadData, and detachView clears both the view and the Activity.
 */
package com.elvatra.mvpframework.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.elvatra.mvpframework.model.IBaseModel;
import com.elvatra.mvpframework.model.XRequestEntityModel;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.IBaseView;

public class BasePresenter<T extends IBaseView> {

    /**
     * Activity given to the model on each fetch; null until setContext is called and again after
     * detachView.
     */
    protected Activity context;
    //Model
    protected IBaseModel mBaseModel;
    protected T mViewRef;

    public void setContext(Activity context){
        this.context = context;
    }

    public void fetch(ParamsMap paramsMap, String url, XCallback callback) {
        // The model is built only once, so a later fetch with another callback type still uses the
        // first model: an XCallbackEntityList call followed by an XCallbackEntity call keeps the
        // list's entity class.
        if(mBaseModel == null) {
            if(callback instanceof XCallback.XCallbackEntity) {
                mBaseModel = new XRequestEntityModel(((XCallback.XCallbackEntity) callback).getTClass());
            } else if(callback instanceof XCallback.XCallbackEntityPage) {
                mBaseModel = new XRequestEntityModel(((XCallback.XCallbackEntityPage) callback).getTClass());
            } else if(callback instanceof XCallback.XCallbackEntityList) {
                mBaseModel = new XRequestEntityModel(((XCallback.XCallbackEntityList) callback).getTClass());
            } else {
                // Callbacks outside the three entity kinds get a model that parses into Object.
                mBaseModel = new XRequestEntityModel(Object.class);
            }
        }
        if(mBaseModel == null) {
            throw new NullPointerException("mBaseModel不能为空");
        }
        mBaseModel.loadData(context, paramsMap, url, callback);
    }

    /**
     * Chooses the model the same way as the overload without a Dialog; the Dialog is only handed
     * on to loadData.
     */
    public void fetch(ParamsMap paramsMap, String url, Dialog mDialog, XCallback callback) {
        if(mBaseModel == null) {
            if(callback instanceof XCallback.XCallbackEntity) {
                mBaseModel = new XRequestEntityModel(((XCallback.XCallbackEntity) callback).getTClass());
            } else if(callback instanceof XCallback.XCallbackEntityPage) {
                mBaseModel = new XRequestEntityModel(((XCallback.XCallbackEntityPage) callback).getTClass());
            } else if(callback instanceof XCallback.XCallbackEntityList) {
                mBaseModel = new XRequestEntityModel(((XCallback.XCallbackEntityList) callback).getTClass());
            } else {
                mBaseModel = new XRequestEntityModel(Object.class);
            }
        }
        if(mBaseModel == null) {
            throw new NullPointerException("mBaseModel不能为空");
        }
        mBaseModel.loadData(context, paramsMap, url, mDialog, callback);
    }

    /**
     * Returns this so calls can be chained.
     */
    public BasePresenter setModel(IBaseModel model) {
        this.mBaseModel = model;
        return this;
    }

    public void attachView(T view) {
        this.mViewRef = view;
    }

    /**
     * The Activity is cleared only when a view is attached, so calling this with no view leaves it
     * in place.
     */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef = null;
            context = null;
        }
    }

    protected T getView() {
        return mViewRef;
    }

}
