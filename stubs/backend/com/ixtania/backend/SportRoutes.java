package com.ixtania.backend;

/**
 * Backend stand-in paths for sports: menus, leagues, matches, odds, outrights, results, chat.
 */
class SportRoutes {
    static void register(Backend b) {
    }
}
