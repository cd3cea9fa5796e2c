package com.ixtania.base;

/**
 * 数据层基类，由 ModelHolder 持有
 */
public class BaseModel {
}
