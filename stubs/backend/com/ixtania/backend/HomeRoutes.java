package com.ixtania.backend;

/**
 * Backend stand-in paths for the main screen: home data, notices and messages, red-packet rain, roulette.
 */
class HomeRoutes {
    static void register(Backend b) {
    }
}
