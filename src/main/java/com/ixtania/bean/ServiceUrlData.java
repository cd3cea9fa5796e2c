/*
 * Holds a main and a secondary service address behind plain getters and setters, with no
 * validation or fallback logic of its own.
 */
package com.ixtania.bean;

public class ServiceUrlData {

    private String main;
    private String secondary;

    public String getMain() {
        return main;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }
}
