/*
 * Callbacks for a result that carries a game status string and for a confirmation with no data.
 */
package com.ixtania.interfaces;

public interface ActionListener {

         void onResult(String gameStatus);

        void onConfirm();
}
