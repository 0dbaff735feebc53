/*
 * When this fragment exits because its parent fragment is being removed, it plays an alpha
 * animation from 1 to 1 for the platform's long animation time, staying fully opaque for that
 * span; all other cases use the default animation.
 */
package com.we.weshare.rental.vehicledetails

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val parent = parentFragment

        return if (!enter && parent != null && parent.isRemoving) {
            AlphaAnimation(1f, 1f).apply {
                duration =
                    resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }
}
