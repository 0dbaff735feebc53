package app.core;

import de.valvidex.core.ui.component.IDnowLottieFlashLight;
import de.valvidex.core.ui.main.IDnowLNInstructionFragment;

/**
 * The instruction screen's flashlight listener (the flashlight's FlashLightClickHandler): the
 * flashlight's click hands its new state through this fragment to the ident screen.
 */
public class FlashlightClickListener implements IDnowLottieFlashLight.OnFlashLightClickListener {
    public final IDnowLNInstructionFragment fragment;

    public FlashlightClickListener(IDnowLNInstructionFragment fragment) {
        this.fragment = fragment;
    }
}
