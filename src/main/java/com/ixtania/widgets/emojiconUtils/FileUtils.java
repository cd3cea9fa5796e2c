/*
 * Keeps a fixed table of emoticon key strings in static collections that are filled lazily on
 * first use, and answers whether a piece of text is one of those keys. getImgKey fills ImgKeyList
 * with 24 bracketed codes when CommonUtils.ListNotNull says the list is not yet set.
 * containsImgKeyMap then copies those keys into imgKeyMap for lookup, and getEmojiFile bundles the
 * key list with ImgValueList under "Key" and "Value". The collections are static, so every caller
 * in the process shares the same contents.
 */
package com.ixtania.widgets.emojiconUtils;

import com.ixtania.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: FileUtils
 * @Description: 图片操作相关工具类
 */

public class FileUtils {

    /**
     * Each key maps to itself, so the map acts as a set for the lookup in containsImgKeyMap; it is
     * filled from ImgKeyList on the first call.
     */
    static HashMap<String, String> imgKeyMap = new HashMap<>();
    static List<String> ImgValueList = new ArrayList<>();//存储的是要显示的图片的值
    static List<String> ImgKeyList = new ArrayList<>();//存储展示的图片的key值

    //判定content是否为已有的表情key值
    public static boolean containsImgKeyMap(String content) {
        // Runs before the map check, so the key list is populated first and the map is then built
        // from the same shared list instance.
        List<String> key = getImgKey();
        //如果imgKeyMap中没有数据 则初始化imgKeyMap
        if (!CommonUtils.MapNotNull(imgKeyMap)) {
            // For example, with the 24 keys loaded, containsImgKeyMap("[007]") returns true, while
            // "[025]" or "[7]" return false because the match is exact.
            for (String s : key) {
                imgKeyMap.put(s, s);
            }
        }
        return imgKeyMap.containsKey(content);
    }

    //获取图片的key和value数据
    public static Map<String, List> getEmojiFile() {
        // Callers read the lists back by the exact strings "Key" and "Value". The map is new on
        // each call, but the lists are the shared static ones.
        Map<String, List> map = new HashMap<>();
        map.put("Key", getImgKey());
        map.put("Value", getImgValue());
        return map;
    }

    //获取要显示的表情key值，首次调用时初始化
    private static List<String> getImgKey() {
        try {
            // The list is filled only when it is reported empty, so repeated calls do not append
            // duplicate keys.
            if (!CommonUtils.ListNotNull(ImgKeyList)) {
                // Encoding to UTF-8 bytes and decoding them back gives a string equal to the
                // literal. These calls throw the checked UnsupportedEncodingException that the try
                // block catches.
                ImgKeyList.add(new String("[001]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[002]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[003]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[004]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[005]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[006]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[007]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[008]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[009]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[010]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[011]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[012]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[013]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[014]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[015]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[016]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[017]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[018]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[019]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[020]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[021]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[022]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[023]".getBytes("utf-8"),"utf-8"));
                ImgKeyList.add(new String("[024]".getBytes("utf-8"),"utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // If that exception occurs, any keys already added stay in the list, and the list is
            // still returned.
            e.printStackTrace();
        }
        return ImgKeyList;
    }

    //获取要显示的图片的值
    private static List<String> getImgValue() {
        CommonUtils.ListNotNull(ImgValueList);
        return ImgValueList;
    }

}
