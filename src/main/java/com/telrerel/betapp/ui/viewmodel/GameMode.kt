/*
 * Two game modes, EASY and SPECIAL, with no data attached.
 */
package com.telrerel.betapp.ui.viewmodel

enum class GameMode {
    EASY, SPECIAL
}
