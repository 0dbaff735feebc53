package app.core

import androidx.compose.runtime.Composable

/**
 * Hosts composable content.
 */
public interface ContentHost {
    /**
     * Adds [content], optionally under [key].
     */
    public fun setContent(key: Any? = null, content: @Composable ContentItemScope.() -> Unit)
  }
