/*
 * Turns an HTTP JSON response into a ResultData. The body is read once into resultString, the
 * outer object is parsed and deserialized as the envelope, and the payload is then taken from the
 * first key in Key that is present. That payload is parsed again as tType, or as an ArrayList of
 * tType when it is an array. The outer object stays in asJsonObject so getRowsTotal can read
 * "total" later, and animationTime runs before the result is returned.
 */
package com.ixtania.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.ResultData;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import ikidou.reflect.TypeBuilder;
import okhttp3.HttpUrl;
import okhttp3.Response;

public abstract class JsonNetCallback<T> extends BaseRequest<T> {
    String resultString;
    String resultDataString;
    boolean isLogResult = IxtaNiaApplicationLike.isDebug; // 是否log请求结果
    boolean isNeedDecrypt = true; // 是否解密 默认true
    Class tType = null;

    /**
     * The keys are tried in order. Because the array is static, it is shared by all instances.
     */
    public static String[] Key = {"data", "rows"};

    public JsonNetCallback(BaseView iView, Class tType) {
        super(iView);
        this.tType = tType;
    }

    /**
     * Empty entries are skipped, and "data" is used when no key matches; for
     * {"rows":[...],"total":5}, "data" is absent, so the result is "rows".
     */
    private String getRealKey(JsonObject jsonObject) {
        String sKey = "data";
        if (jsonObject != null && Key != null && Key.length > 0) {
            for (String value : Key) {
                if (!CommonUtils.StringNotNull(value)) {
                    continue;
                }
                if (jsonObject.has(value)) {
                    sKey = value;
                    break;
                }
            }
        }
        return sKey;
    }

    protected int getRowsTotal() {
        // Stays Integer.MAX_VALUE when no response has been parsed yet or "total" is absent or
        // null; for {"total":5} it returns 5.
        int total = Integer.MAX_VALUE;
        if (asJsonObject != null && asJsonObject.has("total")) {
            JsonElement jsonElement = asJsonObject.get("total");
            if (jsonElement != null && !jsonElement.isJsonNull()) {
                total = jsonElement.getAsInt();
            }
        }
        return total;
    }

    private JsonObject asJsonObject;

    /**
     * 将Response解析为ResultData，并按数据键解析data部分
     */
    @Override
    public ResultData<T> parseNetworkResponse(Response response, int id) {
        if (response != null && response.body() != null) {
            HttpUrl httpUrl = response.request().url();
            String url = null;
            if (response.request().url() != null) {
                url = httpUrl.url().toString();
            }
            if (url == null) {
                url = "";
            }
            try {
                // OkHttp lets a response body be read only once, so the text is kept in
                // resultString for the getters.
                resultString = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e("httprequest", "ZZNetCallBack Exception e " + e.toString());
                return null;
            }
            if (isLogResult()) {
                LogUtils.d(url + "___ " + resultString);
                LogUtils.e("httprequest   " + url + "\n    result = " + resultString + "\n");
            }
            //获取外层的基类
            JsonObject baseJsonObject = new JsonParser().parse(getResultString()).getAsJsonObject();
            asJsonObject = baseJsonObject;
            // T is erased at runtime, so the payload is parsed again below with the concrete
            // tType.
            Type type = new TypeToken<ResultData<T>>() {
            }.getType();
            ResultData baseResponse = (ResultData) HttpRequestUtil.parseJson(baseJsonObject.toString(), type);
            String key = getRealKey(baseJsonObject);
            // If the key is absent, data keeps whatever the envelope parse produced.
            if (baseJsonObject.has(key)) {
                if (baseJsonObject.get(key).isJsonArray()) {
                    JsonElement res = baseJsonObject.getAsJsonArray(key);
                    // asJsonObject is this same object, so the key is removed there too; "total"
                    // stays in place.
                    baseJsonObject.remove(key);
                    if (res != null && baseResponse != null) {
                        resultDataString = res.toString();
                        // An array payload becomes ArrayList<tType>; for example, rows of User
                        // become ArrayList<User>.
                        baseResponse.setData(HttpRequestUtil.parseJson(resultDataString, TypeBuilder.newInstance(ArrayList.class).addTypeParam(tType).build()));
                    }
                } else {
                    JsonElement res = baseJsonObject.remove(key);
                    if (res != null && baseResponse != null) {
                        resultDataString = res.toString();
                        // A non-array payload is parsed directly as a single tType.
                        baseResponse.setData(HttpRequestUtil.parseJson(resultDataString, TypeBuilder.newInstance(tType).build()));
                    }
                }
            }

            animationTime();
            return baseResponse;
        }
        // Null is returned when the response or its body is missing, and also when reading the
        // body fails.
        return null;
    }

    protected String getResultDataString() {
        return resultDataString;
    }

    protected String getResultString() {
        return resultString;
    }

    protected boolean isLogResult() {
        return isLogResult;
    }

    protected boolean isNeedDecrypt() {
        return isNeedDecrypt;
    }

}
