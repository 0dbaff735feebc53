package app.core

import androidx.compose.ui.text.font.ResourceFont

// Compose types under the names the Compose copies use.
typealias FontResource = ResourceFont
