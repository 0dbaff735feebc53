/*
 * Reveals the details and submit sections of a feedback sheet the first time any radio option is
 * checked. It then scrolls the sheet's container so the bottom of the details section is in view.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.we.weshare.feedback.FeedbackSheetFragment

class FeedbackSheetCheckListener(private val feedbackSheet: FeedbackSheetFragment) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        with(feedbackSheet) {
            // pendingShow stays true after the first check, so later checks skip both the reveal
            // and the scroll.
            if (pendingShow) return

            pendingShow = true
            binding.detailsSection.visibility = View.VISIBLE

            binding.submitSection.visibility = View.VISIBLE
            val container = binding.contentLayout.parent as ViewGroup
            // The scroll is posted with a 10 ms delay rather than run now, so it reads
            // detailsSection.bottom after the newly visible sections are laid out.
            container.postDelayed(
                { container.scrollTo(0, binding.detailsSection.bottom) },
                10L
            )
        }
    }
}
