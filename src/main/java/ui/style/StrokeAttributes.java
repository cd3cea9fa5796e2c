package ui.style;

/**
 * Integer stroke attribute getters. This interface imposes no range or unit on them.
 */
public interface StrokeAttributes {
    int getAttrB();

    int getAttrH();

    int getAttrL();

    int getAttrN();

    int getAttrLowerB();

    int getAttrLowerC0();

    int getAttrLowerF0();

    int getAttrLowerH0();

    int getAttrLowerK();

    int getAttrLowerK0();

    int getAttrLowerN();

    int getAttrLowerU();
}
