/*
 * Plain holder for one emoji: its drawable resource id, the text code that stands for it, and the
 * drawable name. FaceConversionUtil fills it while reading the emoji table.
 */
package com.ixtania.widgets.emojiconUtils;

/**
 * 一个表情：图片资源 id、在文字中的写法（如 [001]）和图片名
 */
public class ChatEmoji {

    private int id;
    private String character;
    private String faceName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}
