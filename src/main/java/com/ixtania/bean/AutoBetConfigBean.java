/*
 * Auto-bet limits and timing, kept Serializable so the object can be stored or passed whole.
 */
package com.ixtania.bean;

import java.io.Serializable;

public class AutoBetConfigBean implements Serializable {
    public int maxBetNumber;
    public int minBetNumber;
    public int autoRequestMills;
    public int enable;
}
