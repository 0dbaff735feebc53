package app.core

import androidx.compose.material.Colors
import androidx.compose.ui.text.font.ResourceFont

// Compose types under the names the Compose copies use.
typealias ThemeColors = Colors
typealias FontResource = ResourceFont
