/*
 * Stand-in for the VoIP SDK: the slides of a collaboration session (SliderImpl is the
 * implementation in the tree).
 */
package com.jaltatia.clientservices.collaboration.slider;

import java.util.List;

public interface Slider {

    void addListener(SliderListener listener);

    void removeListener(SliderListener listener);

    List<SliderSlide> getSlides();
}
