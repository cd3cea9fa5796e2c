/*
 * Declares six letter-named int getters whose names appear in no other attribute interface.
 */
package ui.style;

public interface ShapeMetrics {
    int getAttrM();

    int getAttrR();

    int getAttrW();

    int getAttrY();

    int getAttrLowerI();

    int getAttrLowerN0();
}
