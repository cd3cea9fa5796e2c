/*
 * Holds one mutable String key and value, set in the constructor and changeable later. Nothing
 * here rejects a null key, or the same key used in several instances.
 */
package com.ixtania.bean;

/**
 * 一个键值对
 */
public class HashMapEntity {
    private String key;
    private String value;

    public HashMapEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
