/*
 * Builds a PATCH request whose body is the params map turned into JSON. addParam and setParams
 * fill the map, and buildRequest reads it at call time, so all params must be set before
 * buildRequest runs.
 */
package com.ixtania.base;

import com.ixtania.utils.JSONUtils;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * @Title: PatchRequestBuilder
 */
public class PatchRequestBuilder extends OtherRequestBuilder {
    public PatchRequestBuilder() {
        super("PATCH");
    }

    private void addFormParams(FormBody.Builder builder)
    {
        if (params != null)
        {
            for (String key : params.keySet())
            {
                builder.add(key, params.get(key));
            }
        }
    }
    /**
     * Replaces the whole map, dropping anything added before with addParam; later addParam calls
     * write into the map given here.
     */
    public PatchRequestBuilder setParams(Map<String, String> params)
    {
        this.params = params;
        return this;
    }

    public PatchRequestBuilder addParam(String key, String val)
    {
        if (this.params == null)
        {
            // LinkedHashMap keeps keys in insertion order, so both the form fields and the JSON
            // follow the order of addParam calls.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
    public OtherRequestBuilder buildRequest() {
        FormBody.Builder builder = new FormBody.Builder();
        addFormParams(builder);
        requestBody(builder.build());
        // the JSON body replaces the form body set above
        requestBody(JSONUtils.toJson(params));
        return this;
    }

}
