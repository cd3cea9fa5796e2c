/*
 * Shows a full-screen blocking dialog that resolves the app's API hosts again through an HTTP DNS
 * resolver when OK is tapped, and opens a support chat page on Cancel. A tap on OK shows the
 * progress bar and runs parseTxDns on a cached pool thread, which reads the host list from stored
 * or bundled encrypted config, starts the resolver and routes its answer to onDnsResponse. Success
 * saves the resolved hosts and IPs, points HttpRequestUtil at the first pair and dismisses;
 * failure raises retryNum, and showResult updates the views, turning OK into an app restart after
 * three failures.
 */
package com.ixtania.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.ixtania.R;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.DialogBase;
import com.ixtania.base.HttpRequestUtil;
import com.ixtania.bean.CommDialogData;
import com.ixtania.bean.CommImageData;
import com.ixtania.bean.ConfigBean;
import com.ixtania.bean.PrivateStringData;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.thread.ThreadPoolManager;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.JSONUtils;
import com.ixtania.utils.JudgeDoubleUtils;
import com.ixtania.utils.LogUtils;
import com.ixtania.utils.SPUtil;
import com.ixtania.utils.wustrive.AESCipher;

import app.config.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载对话框
 */
public class DnsDialog extends DialogBase implements View.OnClickListener {


    private ProgressBar progress;

    protected TextView msg;

    protected MyOnClickTextView tvOk, tvCancel;
    /**
     * Set once three attempts have failed, and from then on the OK button restarts the app instead
     * of starting another lookup.
     */
    private boolean isExit = false;



    /**
     * Count of failed lookups, raised for every empty, invalid or failing response and never reset
     * in this class; showResult compares it with 3.
     */
    private int retryNum = 0;
    public DnsDialog(@NonNull ActivityHost ctrl) {
        super(ctrl);
    }
    public DnsDialog(@NonNull ActivityHost ctrl, int themeResId) {
        super(ctrl, themeResId);
    }

    public DnsDialog(@NonNull ActivityHost ctrl, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(ctrl, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<CommImageData> imgData = new ArrayList<>();
        imgData.add(new CommImageData("s/wifi.svga",""));

    }



    /**
     * 获取布局id
     */
    protected int getViewLayoutId() {
        return R.layout.dialog_dns;
    }


    @Override
    protected void init() {
        Window window = getWindow();
        // With no window yet the method returns early and no layout change is applied.
        if(window == null) return;
        View decorView = window.getDecorView();
        // Decor padding is cleared and width and height are set to match parent so the dialog
        // covers the whole screen.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

    }


    @Override
    public void initView() {
        int layoutId = getViewLayoutId();
        setView(layoutId);
        progress = findViewById(R.id.progressBar);

        msg = findViewById(R.id.msg);

        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Neither back nor a touch outside closes the dialog, so the user must choose OK or
        // Cancel; only a successful lookup dismisses it.
        setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }


    public DnsDialog show(CommDialogData data) {
        return this;
    }


    @Override
    @Deprecated
    public void show() {
        super.show();
    }

    public void showDialog(CommDialogData data) {
        super.show();
    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_cancel) {
            if(JudgeDoubleUtils.isDoubleClick()){return;}
            // The support page is picked by the app-type string resource, where each value from 0
            // to 5 has its own page; any other value leaves the URL empty.
            String mType=IxtaNiaApplicationLike.getMyString(R.string.home_isApp_type);
            String mUrl="";
            if(mType.equals("0")){
                mUrl="https://support.example/chat/text/chat_1goVtA.html";
            }else if(mType.equals("1")){
                mUrl="https://support.example/chat/text/chat_0VxlY5.html";
            }else if(mType.equals("2")){
                mUrl="https://support.example/chat/text/chat_1kVVh5.html";
            }else if(mType.equals("3")){
                mUrl="https://support.example/chat/text/chat_1occBh.html";
            }else if(mType.equals("4")){
                mUrl="https://support.example/chat/text/chat_1FoYd9.html";
            }else if(mType.equals("5")){
                mUrl="https://chatlink.ichatlink.net/widget/standalone.html?eid=YOUR_CHATLINK_EID&language=tw";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(mUrl));
            getCtrl().getActivity().startActivity(intent);


        } else if (v.getId()==R.id.tv_ok) {
            if(JudgeDoubleUtils.isDoubleClick()){return;}
            // After three failures OK restarts the app: the launch intent is wrapped in a one-shot
            // PendingIntent, an RTC alarm fires it about 50 ms later, and the current activity is
            // finished.
            if(isExit){
                Intent intent = getCtrl().getActivity().getPackageManager()
                        .getLaunchIntentForPackage(getCtrl().getActivity().getPackageName());
                PendingIntent restartIntent = PendingIntent.getActivity(IxtaNiaApplicationLike.getContext(),
                        0, intent, PendingIntent.FLAG_ONE_SHOT);
                //退出程序
                AlarmManager mgr = (AlarmManager) getCtrl().getActivity().getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC,
                        System.currentTimeMillis() + 50, restartIntent); // 50毫秒后重启应用
                getCtrl().getActivity().finish();
            }else{
                // The loading state is shown on the UI thread first, then parseTxDns runs on a
                // pool thread because it reads preferences, decrypts config and sets up the
                // resolver.
                showLoading();
                ThreadPoolManager.getInstance().executeCached(this::parseTxDns);
            }
        }
    }

    private void parseTxDns(){
        int timeout = 1;
        // Stored host JSON takes priority; only when it is empty does the code fall back to the
        // encrypted json/d.json asset, calling PrivateStringData.getK before decrypting it.
        String hostJson = SPUtil.getStringValue("host_json");
        if (TextUtils.isEmpty(hostJson)) {
            PrivateStringData.getK(IxtaNiaApplicationLike.getContext());
            hostJson = AESCipher.getDecrypt(JSONUtils.getStringByAss("json/d.json", IxtaNiaApplicationLike.getContext()), false);
        }
        ConfigBean configBean = JSONUtils.fromJson(hostJson, ConfigBean.class);
        List<String> sizeUrlList = configBean.getHostArr();


        LogUtils.d("parseTxDns : " + sizeUrlList.toString());

        StringBuilder stringBuilder = new StringBuilder();

        Map<String, String> hostPrefixMap = new HashMap<>();
        // Each URL is reduced to its host for the query, and its scheme is kept in hostPrefixMap
        // so a host in the answer can be turned back into a full URL. Hosts are joined by commas
        // with none at the end, so three URLs give host1,host2,host3; a repeated host keeps the
        // prefix of its last occurrence.
        for (int i = 0; i < sizeUrlList.size(); i++) {
            String url = sizeUrlList.get(i);
            String hostUrl = getUrlHost(url);
            String hostPrefix = AppUtils.getProtocolPrefix(url);
            hostPrefixMap.put(hostUrl, hostPrefix);
            if (i == sizeUrlList.size() -1) {
                stringBuilder.append(hostUrl);
            } else {
                stringBuilder.append(hostUrl).append(",");
            }
        }
        // timeout 1 times 10000 gives the value 10000 passed as the resolver's timeout, and the
        // debug flag follows LogUtils.IS_DEBUG.
        MSDKDnsResolver.getInstance().init(getMyContext(),
                configBean.getDnsAppkey(),
                configBean.getDnsId(), configBean.getDnsKey(),
                "119.29.29.98", LogUtils.IS_DEBUG, timeout * 10000);
        //设置异步回调接口
        MSDKDnsResolver.getInstance().setHttpDnsResponseObserver(
                (tag, domain, ipResult) -> onDnsResponse(hostPrefixMap, tag, domain, ipResult));
        //发起DNS查询
        MSDKDnsResolver.getInstance().getAddrsByNameAsync(stringBuilder.toString(), System.currentTimeMillis() + "");

    }

    private void onDnsResponse(Map<String, String> hostPrefixMap, String tag, String domain, Object ipResult) {
        try {
            // The IPv4 list is read from the result object's fields under AppUtils.v4IpsKey and
            // round-tripped through Gson into a list of strings.
            Object object = AppUtils.toFieldMap(ipResult, Object.class).get(AppUtils.v4IpsKey);
            String vfourStr = new Gson().toJson(object);
            LogUtils.e("answer", "vfourStr---:" + vfourStr);
            ArrayList<String> strings=JSONUtils.fromJson(vfourStr, new TypeToken<ArrayList<String>>() {});
            List<String> urls = new ArrayList<>();
            List<String> ips = new ArrayList<>();
            if (strings.size() >= 1) {
                for (int i = 0; i < strings.size(); i++) {
                    // 每项格式为 host:ip
                    String[] split = strings.get(i).split(":");
                    if (split.length==2) {
                        String host = split[0];
                        String ip = split[1];
                        if (CommonUtils.StringNotNull(ip)
                                && !"0".equals(ip)
                                && !"0.0.0.0".equals(ip)
                                && CommonUtils.StringNotNull(host)
                                && !"0".equals(host)
                                && !"0.0.0.0".equals(host)
                        ) {
                            // The scheme saved in parseTxDns is put back before the host, and each
                            // URL is added together with its IP so both lists stay aligned by
                            // index.
                            String prefix = hostPrefixMap.get(host);
                            LogUtils.e("answer", "1111 host --- " + prefix + host);
                            LogUtils.e("answer", "1111 ip --- " + ip);
                            urls.add(prefix + host);
                            ips.add(ip);
                        }
                    }
                }
                // Any valid pair counts as success: all pairs are saved, the first one becomes the
                // HTTP base address, and the dialog closes. No valid pair, an empty list or any
                // exception counts as one failed attempt.
                if (urls.size() > 0 && ips.size() > 0) {
                    seveHostUrlConfig(ips, urls);
                    HttpRequestUtil.updateBaseUrl(ips.get(0), urls.get(0));
                    dismiss();
                } else {
                    retryNum ++;
                    showResult();
                }
            } else {
                retryNum ++;
                showResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
            retryNum ++;
            showResult();
        }
    }

    /**
     * Saves the IP list and the URL list through SPUtil; entries at the same index belong
     * together.
     */
    private void seveHostUrlConfig(List<String> ips, List<String> urls) {
        SPUtil.setDefaultDomainDnsUrl(ips);
        SPUtil.setDefaultDomainUrl(urls);
    }

    private String getUrlHost(String url) {
        int protocolType = AppUtils.getProtocolType(url);
        // 1: https://, 2: http://
        if (protocolType == 1) {
            url = url.substring(8, url.length());
        } else if (protocolType == 2) {
            url = url.substring(7, url.length());
        }
        return url;
    }


    /**
     * Called on the UI thread from onClick before the background lookup is started.
     */
    private void showLoading(){
        msg.setText(IxtaNiaApplicationLike.getLanguageString(getMyContext(), R.string.dns_dialog_loading));
        progress.setVisibility(View.VISIBLE);
    }

    private void showResult(){
        // The view changes are posted through IxtaNiaApplicationLike.post rather than made on the
        // callback's thread. At three or more failures the error text is shown and OK is
        // relabelled, which makes the next OK tap restart the app; below that the retry text is
        // shown and OK starts another lookup.
        IxtaNiaApplicationLike.post(new Runnable() {
            @Override
            public void run() {
                if(retryNum>=3){
                    isExit = true;
                    msg.setText(IxtaNiaApplicationLike.getLanguageString(getMyContext(), R.string.dns_dialog_error));
                    progress.setVisibility(View.INVISIBLE);
                    tvOk.setText(IxtaNiaApplicationLike.getLanguageString(getMyContext(), R.string.dns_dialog_btn_error));
                }else {
                    msg.setText(IxtaNiaApplicationLike.getLanguageString(getMyContext(), R.string.dns_dialog_retry));
                    progress.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    private void myDismiss(){
        if(isShowing()){
            this.dismiss();
        }
    }

}
