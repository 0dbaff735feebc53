package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Colors
import androidx.compose.ui.text.font.ResourceFont

// Compose types under the names the Compose copies use.
typealias TextButtonScope = RowScope
typealias ThemeColors = Colors
typealias FontResource = ResourceFont
