// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) VideoOptionModel, a small stand-in written from the app's
// calls: one ijkplayer option (category, name, int or string value).
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    public static final int VALUE_TYPE_INT = 0;
    public static final int VALUE_TYPE_STRING = 1;

    private final int category;
    private final String name;
    private final int valueInt;
    private final String valueString;
    private final int valueType;

    public VideoOptionModel(int category, String name, int valueInt) {
        this.category = category;
        this.name = name;
        this.valueInt = valueInt;
        this.valueString = null;
        this.valueType = VALUE_TYPE_INT;
    }

    public VideoOptionModel(int category, String name, String valueString) {
        this.category = category;
        this.name = name;
        this.valueInt = -1;
        this.valueString = valueString;
        this.valueType = VALUE_TYPE_STRING;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }
}
