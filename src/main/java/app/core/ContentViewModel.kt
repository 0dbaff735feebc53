package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The help tags page (HelpTagActivity, variable 4 of activity_help_tag): the help tags of the
 * help screen's key from the screen content source, shown by its HelpTagView.
 */
class ContentViewModel(screenContentSource: ScreenContentSource) : BaseViewModel2() {

    private val mutableHelpTags = MutableLiveData<List<HelpConfigItem>>()
    val helpTags: LiveData<List<HelpConfigItem>> = mutableHelpTags

    init {
        addDisposable(
            screenContentSource.loadScreens(ScreenContentSource.ScreenKey.SCREEN_HELP_FAQ)
                .subscribe({ mutableHelpTags.postValue(it) }, { AppLogger2.logger.error(it, "Help tags failed to load") })
        )
    }
}
