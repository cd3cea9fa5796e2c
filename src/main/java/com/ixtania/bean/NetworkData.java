package com.ixtania.bean;

/**
 * 网络状态
 *
 */

public class NetworkData {
}
