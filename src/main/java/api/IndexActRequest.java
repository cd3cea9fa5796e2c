/*
 * Fetches the home-page activity info with a signed GET and hands the parsed response to the
 * callback given at construction.
 */
package api;

import com.ixtania.base.BaseRequest;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.RequestHolder;

/**
 * 首页活动信息请求，结果交给构造时传入的回调
 */
public class IndexActRequest extends RequestHolder {

    public IndexActRequest(BaseRequest callback) {
        super(callback);
    }

    public void execute() {
        HttpRequestUtil.getSigned("/mapi/act/indexActInfo?", null, callback);
    }
}
