/*
 * Declares 48 no-argument int getters named by letter. None of these names recurs in
 * StrokeAttributes or ShapeMetrics, so each letter-named getter sits in exactly one of the three
 * interfaces; letters absent here, such as B, H, M and R, are found there instead. ColorMetrics
 * accepts this type but reads none of its getters.
 */
package ui.style;

public interface DrawableAttributes {
    int getAttrA();

    int getAttrC();

    int getAttrD();

    int getAttrE();

    int getAttrF();

    int getAttrG();

    int getAttrI();

    int getAttrJ();

    int getAttrK();

    int getAttrO();

    int getAttrP();

    int getAttrQ();

    int getAttrS();

    int getAttrT();

    int getAttrU();

    int getAttrV();

    int getAttrX();

    int getAttrZ();

    int getAttrLowerA();

    int getAttrLowerA0();

    int getAttrLowerB0();

    int getAttrLowerC();

    int getAttrLowerD();

    int getAttrLowerD0();

    int getAttrLowerE();

    int getAttrLowerE0();

    int getAttrLowerF();

    int getAttrLowerG();

    int getAttrLowerG0();

    int getAttrLowerH();

    int getAttrLowerI0();

    int getAttrLowerJ();

    int getAttrLowerJ0();

    int getAttrLowerL();

    int getAttrLowerL0();

    int getAttrLowerM();

    int getAttrLowerM0();

    int getAttrLowerO();

    int getAttrLowerP();

    int getAttrLowerQ();

    int getAttrLowerR();

    int getAttrLowerS();

    int getAttrLowerT();

    int getAttrLowerV();

    int getAttrLowerW();

    int getAttrLowerX();

    int getAttrLowerY();

    int getAttrLowerZ();
}
