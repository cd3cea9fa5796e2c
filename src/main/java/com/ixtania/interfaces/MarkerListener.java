/*
 * Empty interface with no methods; implementing it adds only the type.
 */
package com.ixtania.interfaces;

public interface MarkerListener {

}
