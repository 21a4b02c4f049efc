/*
 * Defines three game phases: lobby, in-game and restart.
 */
package me.cyletix.onevsone.uilt;

public enum GameState {
    /**
     * Declaration order sets ordinals 0, 1 and 2.
     */
    LOBBY, INGAME, RESTART;
}
