/*
 * Plain mutable holder for one selectable option: display name, id, type and sub-type codes, a
 * count, a needJoint flag and the current selection state in isSelect.
 */
package com.ixtania.bean;

public class SelectTypeData {

    public String name;
    public String id;
    public int type;
    public int subType;
    public int num;
    public boolean needJoint;
    public boolean isSelect;

    public SelectTypeData() {
    }

    public SelectTypeData(String name, String id, int type, int subType, int num, boolean needJoint, boolean isSelect) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.num = num;
        this.needJoint = needJoint;
        this.isSelect = isSelect;
    }
}
