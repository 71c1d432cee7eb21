/*
 * Stand-in for the VoIP SDK: told when slides are added to or removed from a slider.
 */
package com.jaltatia.clientservices.collaboration.slider;

import java.util.List;

public interface SliderListener {

    void onSlidesAdded(List<SliderSlide> slides);

    void onSlidesRemoved(List<SliderSlide> slides);
}
