/*
 * Builds and logs domain-list configuration strings for debug use. generateNewDomainJson turns a
 * ConfigBean into JSON, encrypts it with AESCipher and logs both forms. printDefaultDomainJson
 * decrypts the bundled json/d.json asset and logs it together with a hard-coded URL list.
 * replaceOldByNew and updateUJson swap one domain across a nested URL list, then log the JSON and
 * its DeflaterUtils-compressed form. Both public methods return at once unless LogUtils.IS_DEBUG
 * is true.
 */
package com.ixtania.utils;

import com.google.gson.reflect.TypeToken;
import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.bean.ConfigBean;
import com.ixtania.bean.PrivateStringData;
import com.ixtania.utils.wustrive.AESCipher;

import java.util.ArrayList;

/**
 * 这个类用于更新Default的域名
 */

public class DefaultDomainJsonUtil {

    /**
     * Holds the last bean passed to generateNewDomainJson and is only written and read there.
     */
    private static ConfigBean configBean;

    public static void generateNewDomainJson(ConfigBean newBean) {
        if (!LogUtils.IS_DEBUG)
            return;

        configBean = newBean;

        String sConfig = JSONUtils.toJson(configBean);

        // PrivateStringData.getK is called with the application context before each AESCipher call
        // in this class, and its return value is discarded.
        PrivateStringData.getK(IxtaNiaApplicationLike.getContext());

        String finalConfig = AESCipher.getEncrypt(sConfig, false);
        LogUtils.d("unzipp config: " + sConfig);
        LogUtils.d("zipped config: " + finalConfig);
    }

    public static void printDefaultDomainJson() {
        if (!LogUtils.IS_DEBUG)
            return;
        PrivateStringData.getK(IxtaNiaApplicationLike.getContext());
        // The asset text is loaded with JSONUtils.getStringByAss and decrypted with the same false
        // flag that the encrypt path uses.
        String dStr = AESCipher.getDecrypt
                (JSONUtils.getStringByAss("json/d.json", IxtaNiaApplicationLike.getContext()), false);
        LogUtils.d("old dJson: " + dStr);
        String uJson = "[[\"https://bucket-one.example/demo/raw/4200\",\"https://cdn-one.example/test/4200\",\"https://pull.domain-one.example/test/4200\",\"https://raw.githubusercontent.com/exampleuser/demo3/master/app/src/test/res/raw/4200\"],[\"https://bucket-one.example/demo2/raw/4200\",\"http://cdn-one.example/pre-release/4200\",\"https://pull.domain-one.example/pre-release/4200\",\"https://raw.githubusercontent.com/exampleuser/demo3/master/app/src/pre-release/res/raw/4200\"],[\"https://bucket-one.example/demo3/raw/4200\",\"https://cdn-one.example/online/4200\",\"https://pull.domain-one.example/online/4200\",\"https://raw.githubusercontent.com/exampleuser/demo3/master/app/src/main/res/raw/4200\"]]";
        LogUtils.d("old uJson: " + uJson);
    }

    // 将每个地址中第一个匹配到的旧域名替换为对应的新域名
    private static ArrayList<String> replaceOldByNew(ArrayList<String> urlList, String oldCenter, String newCenter, String oldRight, String newRight) {
        ArrayList<String> replacedList = new ArrayList<>();
        for (String url : urlList) {
            if (StringUtils.isNotBlank(oldCenter) && url.contains(oldCenter)) {
                replacedList.add(url.replaceFirst(oldCenter, newCenter));
            } else if (StringUtils.isNotBlank(oldRight) && url.contains(oldRight)) {
                replacedList.add(url.replaceFirst(oldRight, newRight));
            } else {
                replacedList.add(url);
            }
        }
        return replacedList;
    }

    // 生成替换域名后的u.json并输出到日志
    private static void updateUJson() {
        String uOld = "[[\"https://bucket-one.example/demo/raw/4200\",\"https://cdn-one.example/test/4200\",\"https://pull.domain-one.example/test/4200\",\"https://raw.githubusercontent.com/exampleuser/demo3/master/app/src/test/res/raw/4200\"],[\"https://bucket-one.example/demo2/raw/4200\",\"http://cdn-one.example/pre-release/4200\",\"https://pull.domain-one.example/pre-release/4200\",\"https://raw.githubusercontent.com/exampleuser/demo3/master/app/src/pre-release/res/raw/4200\"],[\"https://bucket-one.example/demo3/raw/4200\",\"https://cdn-one.example/online/4200\",\"https://pull.domain-one.example/online/4200\",\"https://raw.githubusercontent.com/exampleuser/demo3/master/app/src/main/res/raw/4200\"]]";
        // The anonymous TypeToken subclass keeps the nested generic type so Gson can build lists
        // of lists of strings.
        ArrayList<ArrayList<String>> oldUUrlList = JSONUtils.fromJson(uOld, new TypeToken<ArrayList<ArrayList<String>>>() {});

        ArrayList<ArrayList<String>> newUUrlList = new ArrayList<>();
        for (ArrayList<String> urlList : oldUUrlList) {
            ArrayList<String> newList = replaceOldByNew(urlList, "https://cdn-one.example/", "https://list.domain-two.example/", null, null);
            newUUrlList.add(newList);
        }

        String uNewOld = JSONUtils.toJson(newUUrlList);
        // The compressed string is logged next to the uncompressed JSON so the two can be
        // compared.
        String uNewZipped = DeflaterUtils.zipString(uNewOld);

        LogUtils.d("\n-------------- update u json ------------");
        LogUtils.d("uJsonOld: " + JSONUtils.toJson(oldUUrlList));
        LogUtils.d("uJsonNew: " + uNewOld);
        LogUtils.d("uJsonNewZipped: " + uNewZipped);
        LogUtils.d("-------------- update u json ------------\n");
    }
}
