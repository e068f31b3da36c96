/*
 * Defines the two bet kinds, OPEN and CLOSE, as an enum.
 */
package com.telrerel.betapp.ui.viewmodel

enum class BetType {
    OPEN,
    CLOSE
}
