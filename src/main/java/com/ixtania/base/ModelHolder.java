/*
 * Holds a BaseModel for subclasses to reach through the protected field.
 */
package com.ixtania.base;

/**
 * @Title: ModelHolder
 */
public class ModelHolder {
    protected BaseModel model;

    public ModelHolder(BaseModel model){
        this.model=model;
    }
}
