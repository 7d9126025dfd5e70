/*
 * Defines one top-level UiConfig preset setting type, cancel text and text styling.
 */
package com.example.fiveseasons.view

import android.graphics.Color
import model.UiConfig

val uiConfig = UiConfig().apply {
    uiType = "PLENTIFUL"
    cancelBtnText = "下次再说"
    titleTextColor = Color.BLACK
    titleTextSize = 18f
    // Eight-digit hex is ARGB, so the 0x88 alpha makes content text semi-transparent.
    contentTextColor = Color.parseColor("#88e16531")
}
