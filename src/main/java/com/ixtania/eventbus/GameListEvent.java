/*
 * Carries a list of GameInfoData; the constructor, getter and setter all pass the same list
 * reference, so changes to that list are seen by every holder.
 */
package com.ixtania.eventbus;

import com.ixtania.bean.GameInfoData;

import java.util.List;

public class GameListEvent {
    private List<GameInfoData> games;

    public GameListEvent(List<GameInfoData> games) {
        this.games = games;
    }

    public List<GameInfoData> getGames() {
        return this.games;
    }

    public void setGames(List<GameInfoData> games) {
        this.games = games;
    }
}
