/*
 * Parses an HTTP response body with Gson into the type the subclass passes in, then routes it by
 * its ret field. A ret of 1 goes through onNextData, which logs and calls onNext. Any other ret,
 * or a body that fails to parse, is logged and sent to onError and then onErrorData. Transport
 * failures arriving through onFail take that same error path, so subclasses handle every outcome
 * through onNext and onError.
 */
package com.eltator.gamesdk.net.http;

import com.eltator.gamesdk.log.Log;
import com.eltator.gamesdk.net.model.BaseData;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * @Description: 网络请求回调
 */
public abstract class Callback<T extends BaseData> extends CommonCallback {

    /**
     * Target type for Gson, fixed at construction; it should describe T, since the parsed object
     * is used as T.
     */
    private Type mType ;

    public Type getmType() {
        return mType;
    }

    //子类传入的返回数据类型，用于Gson解析
    public Callback(Type type) {
        mType = type;
    }

    @Override
    public void onSuccess(String result, String url, String parameters) {
        // Set once the answer is parsed, so that a fault in the hooks is not taken for a parse error.
        boolean parsed = false;
        try {
            T t = new Gson().fromJson(result, mType);
            // If Gson yields null, as it does for an empty body, getRet throws here before parsed
            // is set, and the catch reports it as a parse error.
            if (t.getRet() == 1) {
                parsed = true;
                onNextData(t,url,parameters,result);
            } else {
                parsed = true;
                logFailMessage(t.getRet(),t.getMsg(),url,parameters,result);
                onError(t.getRet(), t.getMsg());
                onErrorData(t.getRet(),t.getMsg(),url,parameters,result);
            }
        } catch (Exception e) {
            // Exceptions thrown by onNext, onError or onErrorData propagate to the caller instead
            // of producing a second error report.
            if (parsed) {
                throw e;
            }
            e.printStackTrace();
            logFailMessage(-10086,"数据解析异常",url,parameters,result);
            onError(-10086,"数据解析异常");
            onErrorData(-10086,"数据解析异常",url,parameters,result);
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg, String url, String parameters,String result) {
        logFailMessage(errorCode,errorMsg,url,parameters,result);
        onError(errorCode, errorMsg);
        onErrorData(errorCode, errorMsg,url,parameters,result);
    }

    private void logFailMessage(int errorCode, String errorMsg, String url, String parameters,String json){
        Log.i( "\nCallback onFail: \n<-----begin----->" +
                "url : " + url +
                "\nmParameters : " + parameters +
                "\nerrorCode : " + errorCode +
                "\nerrorMsg : " + errorMsg +
                "\njson : " + json +
                "\n<-----end----->"
        );
    }

    public void onNextData(T t, String url, String mParameters,String json) {
        Log.i("\nCallback onSuccess: \n<-----begin----->\n" +
                "url : " + url +
                "\nmParameters : " + mParameters +
                "\njson is " + json +
                "\n<-----end----->"
        );
        onNext(t);
    }

    public void onErrorData(int errorCode, String errorMsg, String url, String mParameters, String json) {

    }

    protected abstract void onNext(T t);

    protected abstract void onError(int errorCode, String errorMsg);

}
