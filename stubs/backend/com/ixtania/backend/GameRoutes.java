package com.ixtania.backend;

/**
 * Backend stand-in paths for games: lobby, platforms, launch urls, rankings, sign-ins, gold.
 */
class GameRoutes {
    static void register(Backend b) {
    }
}
