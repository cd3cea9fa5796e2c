/*
 * Loads fonts from the app's assets through SkinManager's context and caches one Typeface per
 * asset path; each public getter just passes its path to load. A failed or impossible load yields
 * Typeface.DEFAULT, and that fallback is cached too, so a getter called before SkinManager.init
 * keeps returning the default font for the life of the process.
 */
package com.ixtania.utils.skinlibrary.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.ixtania.utils.LogUtils;
import com.ixtania.utils.skinlibrary.loader.SkinManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义字体：从 assets/fonts 加载并缓存，字体文件不存在时用系统默认字体
 */
public class TypefaceUtils {

    private static final String MONEY_FONT = "fonts/money.ttf";
    private static final String BET_NUMBER_FONT = "fonts/bet_number.ttf";
    private static final String GAME_FONT = "fonts/game.ttf";
    private static final String TX_FONT = "fonts/tx.ttf";

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    /**
     * 金额数字字体
     */
    public static Typeface getMoneyTypeface() {
        return load(MONEY_FONT);
    }

    /**
     * 投注数字字体
     */
    public static Typeface getBetNumberTypeface() {
        return load(BET_NUMBER_FONT);
    }

    /**
     * 游戏页面字体
     */
    public static Typeface getGameTypeface() {
        return load(GAME_FONT);
    }

    /**
     * TXTextView 字体
     */
    public static Typeface getTXTypeface() {
        return load(TX_FONT);
    }

    /**
     * Synchronized so the HashMap is never touched concurrently and two first calls for the same
     * path do not both read the asset.
     */
    private static synchronized Typeface load(String asset) {
        Typeface cached = CACHE.get(asset);
        if (cached != null) {
            return cached;
        }
        Typeface typeface = Typeface.DEFAULT;
        Context context = SkinManager.getInstance().getContext();
        if (context != null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), asset);
            } catch (RuntimeException e) {
                LogUtils.d("font " + asset + " not available, default typeface used");
            }
        }
        CACHE.put(asset, typeface);
        return typeface;
    }
}
