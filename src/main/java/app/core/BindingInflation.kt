package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates [layout] with its data binding into this parent (attached or not). */
fun <T : ViewDataBinding> ViewGroup.inflateBinding(@LayoutRes layout: Int, attachToRoot: Boolean): T =
    DataBindingUtil.inflate(LayoutInflater.from(context), layout, this, attachToRoot)
