package com.ixtania.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.reflect.TypeToken;
import com.ixtania.interfaces.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择。地区数据来自 assets/json/province.json：
 * [{"name":"省","city":[{"name":"市","area":["区", ...]}, ...]}, ...]
 * 结果回调 {省, 市, 区}
 */
public class PickAddressUtils {

    private static final String DATA_FILE = "json/province.json";

    private final Activity activity;
    private final ResultCallback<String[]> callback;
    private final List<Province> provinces;
    private final String province;
    private final String city;
    private final String area;

    public PickAddressUtils(Activity activity, String province, String city, String area, ResultCallback<String[]> callback) {
        this.activity = activity;
        this.province = province;
        this.city = city;
        this.area = area;
        this.callback = callback;
        this.provinces = loadProvinces(activity);
    }

    public void showPick() {
        if (activity == null || activity.isFinishing() || provinces.isEmpty()) {
            return;
        }
        final NumberPicker provincePicker = new NumberPicker(activity);
        final NumberPicker cityPicker = new NumberPicker(activity);
        final NumberPicker areaPicker = new NumberPicker(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        layout.addView(provincePicker, lp);
        layout.addView(cityPicker, lp);
        layout.addView(areaPicker, lp);

        int p = Math.max(0, indexOfProvince(province));
        setValues(provincePicker, names(provinces), p);
        int c = Math.max(0, indexOfCity(provinces.get(p), city));
        setValues(cityPicker, cityNames(provinces.get(p)), c);
        setValues(areaPicker, areas(provinces.get(p), c), Math.max(0, areas(provinces.get(p), c).indexOf(area)));

        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setValues(cityPicker, cityNames(provinces.get(newVal)), 0);
            setValues(areaPicker, areas(provinces.get(newVal), 0), 0);
        });
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                setValues(areaPicker, areas(provinces.get(provincePicker.getValue()), newVal), 0));

        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Province pv = provinces.get(provincePicker.getValue());
                    List<String> cities = cityNames(pv);
                    List<String> areaList = areas(pv, cityPicker.getValue());
                    String[] result = {
                            pv.name,
                            cities.isEmpty() ? "" : cities.get(cityPicker.getValue()),
                            areaList.isEmpty() ? "" : areaList.get(areaPicker.getValue())
                    };
                    if (callback != null) {
                        callback.onCallBack(result);
                    }
                })
                .show();
    }

    private static void setValues(NumberPicker picker, List<String> values, int selected) {
        String[] array = values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        // 先把 max 调小再换数组，避免旧 max 越过新数组长度
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(array.length - 1);
        picker.setDisplayedValues(array);
        picker.setValue(Math.min(selected, array.length - 1));
        picker.setWrapSelectorWheel(false);
    }

    private int indexOfProvince(String name) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).name != null && provinces.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOfCity(Province p, String name) {
        return cityNames(p).indexOf(name);
    }

    private static List<String> names(List<Province> list) {
        List<String> names = new ArrayList<>();
        for (Province p : list) {
            names.add(p.name);
        }
        return names;
    }

    private static List<String> cityNames(Province p) {
        List<String> names = new ArrayList<>();
        if (p.city != null) {
            for (City c : p.city) {
                names.add(c.name);
            }
        }
        return names;
    }

    private static List<String> areas(Province p, int cityIndex) {
        if (p.city == null || cityIndex < 0 || cityIndex >= p.city.size() || p.city.get(cityIndex).area == null) {
            return new ArrayList<>();
        }
        return p.city.get(cityIndex).area;
    }

    private static List<Province> loadProvinces(Activity activity) {
        try {
            String json = JSONUtils.getStringByAss(DATA_FILE, activity);
            List<Province> list = JSONUtils.fromJson(json, new TypeToken<ArrayList<Province>>() {
            });
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            LogUtils.e("address data unavailable: " + e);
        }
        return new ArrayList<>();
    }

    static class Province {
        String name;
        List<City> city;
    }

    static class City {
        String name;
        List<String> area;
    }
}
