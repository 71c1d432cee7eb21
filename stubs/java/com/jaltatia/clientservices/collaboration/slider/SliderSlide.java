/*
 * Stand-in for the VoIP SDK: one slide of a slider, whose content and thumbnail are fetched
 * (SliderSlideImpl is the implementation in the tree).
 */
package com.jaltatia.clientservices.collaboration.slider;

import java.util.Date;

public interface SliderSlide {

    void fetchContent(FetchImageCompletionHandler completionHandler);

    void fetchThumbnail(FetchImageCompletionHandler completionHandler);

    void cancelContentFetching();

    void cancelThumbnailFetching();

    Date getCreationDate();

    int getNumber();
}
