/*
 * Sends notice, message, complaint-count, bank dictionary, domain, app-version and server-date
 * requests. Each method makes one HttpRequestUtil call, and the inherited callback receives the
 * result. Most reads use getSigned, loadAllMessages uses postJson, and deleting or marking notices
 * read goes through requestCustom with DELETE or PATCH. Parameters are put straight into the map
 * with put, so null or empty values stay as entries.
 */
package app.api;

import app.bet.view.MiscApi;
import com.ixtania.base.BaseRequest;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.base.RequestHolder;

import java.util.HashMap;

/**
 * 系统通知与公告API实现
 * 
 * 功能: 系统公告、消息通知、更新检查等接口
 */
public class SystemNoticeApi extends RequestHolder implements MiscApi {

    public SystemNoticeApi(BaseRequest cb) {
        super(cb);
    }

    @Override
    public void loadAllMessages() {
        HttpRequestUtil.postJson("/mapi/sys/notice/allMsg?", null, null, callback);
    }

    @Override
    public void loadNoticeList(String type, String pageSize, String pageNo) {
        HashMap<String, String> params = new HashMap<>();
        // HashMap.put keeps null values, so all three keys are present even when a caller passes
        // null.
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNo);
        params.put("noticeType", type);
        HttpRequestUtil.getSigned("/mapi/sys/notice/list?", params, callback);
    }

    @Override
    public void deleteNotices(String ids) {
        HashMap<String, String> params = new HashMap<>();
        // ids is one string, so one request can delete several notices; markNoticesRead takes ids
        // in the same form.
        params.put("ids", ids);
        HttpRequestUtil.requestCustom("DELETE", "/mapi/sys/notice/deleteOdd?", params, null, callback);
    }

    @Override
    public void markNoticesRead(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", ids);
        HttpRequestUtil.requestCustom("PATCH", "/mapi/sys/notice/msg?", params, null, callback);
    }

    @Override
    public void loadUnreadComplaintCount() {
        HttpRequestUtil.getSigned("/mapi/complaint/totalUnRead?", null, callback);
    }

    @Override
    public void loadUnreadNoticeCount() {
        HttpRequestUtil.getSigned("/mapi/sys/notice/getUnreadNum?", null, callback);
    }

    @Override
    public void loadAlertList() {
        HttpRequestUtil.getSigned("/mapi/sys/notice/getAlertList?", null, callback);
    }

    @Override
    public void loadBankList() {
        // dictType is fixed in the path itself, and the parameter map is null.
        HttpRequestUtil.getSigned("/mapi/sys/dict/list?dictType=bank_list&", null, callback);
    }

    public void loadPath(String path) {
        // The caller supplies the whole path, so it must take the same form as the fixed paths,
        // such as ending in ?.
        HttpRequestUtil.getSigned(path, null, callback);
    }

    @Override
    public void loadDomainList() {
        HttpRequestUtil.getSigned("/mapi/sys/domain/list?", null, callback);
    }

    @Override
    public void checkAppUpdate() {
        HttpRequestUtil.getSigned("/mapi/app-version/checkUpdate?", null, callback);
    }

    @Override
    public void loadCurrentDate() {
        HttpRequestUtil.getSigned("/mapi/common/currentDate?", null, callback);
    }
}
