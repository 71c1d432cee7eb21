/*
 * Meeting attendee pickers: an adapter hands over the contact the user picked; the picker pages
 * show departments, people and search results.
 */
package com.talromex.iview;

import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;

import java.util.List;

public interface IAttendView {
    void selectPeople(CorphbInfo info);

    void initDepartmentInfo(List<CorpFrameWork> corpFrameWorks);

    void initPeopleInfo(List<CorphbInfo> corphbInfos);

    void showRearchInfo(List<CorphbInfo> corphbInfos);
}
