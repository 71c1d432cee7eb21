/*
 * Drives the meeting member picker after logging in as the member, against the company, unit and
 * customer contacts StandInServer provides and against a PhoneBook filled by the test. The picker
 * helper launches it the way a meeting form would. The tests then browse lists, tick rows, use the
 * strip of selected people and the confirm button. Results are read from tv_choose_sure's
 * chosen/allowed text, the strip's item count or the select_people_list extra of the result
 * intent. Audio allows nine people and video five, and confirming returns result code 102 for
 * audio and 104 for video.
 */
package com.talromex.hb.cloud.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talromex.entity.ContactsInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.PhoneBook;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MeetingAttendActivityTest {

    @After
    public void closeScreens() {
        // Each test opens its own picker, and some open AddContactActivity instead; all are closed
        // so nothing carries into the next test.
        Screens.closeAll();
    }


    @Before
    public void logIn() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
    }

    /** Opens the picker as the audio or video meeting form does, with these people already chosen. */
    private static MeetingAttendActivity picker(String meetType, List<ContactsInfo> chosen) {
        // putExtra needs a Serializable type, which an ArrayList is and a List is not, so the
        // chosen people are copied first. The ContactsInfo(true) appended after them is left out
        // of the picker's count: with one person given, the button reads 1 of 9.
        ArrayList<ContactsInfo> form = new ArrayList<>(chosen);
        form.add(new ContactsInfo(true));
        return Screens.launch(MeetingAttendActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MeetingAttendActivity.class)
                .putExtra("meetType", meetType).putExtra("contactparticipantsCount", form));
    }

    private static String sure(MeetingAttendActivity picker) {
        // The confirm button's text doubles as the count display, filled from
        // sure_people_count_max_19 with the chosen and allowed numbers.
        return ((TextView) picker.findViewById(R.id.tv_choose_sure)).getText().toString();
    }

    private static int strip(MeetingAttendActivity picker) {
        // The strip's adapter count is the number of people now chosen, whether preset, ticked or
        // typed.
        return ((RecyclerView) picker.findViewById(R.id.select_list)).getAdapter().getItemCount();
    }

    private static void tick(MeetingAttendActivity picker, int list, String name) {
        // Ticking clicks the row's rl_root, and clicking it again unticks the row, as
        // tickingFillsTheStripWhichCanUntick relies on.
        Screens.click(Screens.row(picker, list, name).findViewById(R.id.rl_root));
    }

    /** The people the picker handed back, as "name phone". */
    private static List<String> returned(MeetingAttendActivity picker) {
        List<String> people = new ArrayList<>();
        // The list is read in the order handed back: preset people first, then ticked ones in tick
        // order. The tests assert that order exactly.
        for (Object o : (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("select_people_list")) {
            people.add(((ContactsInfo) o).getContactsName() + " " + ((ContactsInfo) o).getContactsPhone());
        }
        return people;
    }

    private static void openDepartment(MeetingAttendActivity picker, String name) {
        // Departments open through their root_view, not through a check box.
        Screens.click(Screens.row(picker, R.id.list_group, name).findViewById(R.id.root_view));
    }

    @Test
    public void browsingGoesIntoListsAndBackOut() {
        MeetingAttendActivity picker = picker("audio", List.of());
        Screens.click(picker.findViewById(R.id.app_contact_company));
        // The company entry leads first to its departments, such as 销售部.
        Screens.row(picker, R.id.list_group, "销售部");

        Screens.click(picker.findViewById(R.id.ll_choose_back));
        // One back step returns to the picker's first list, which is recognised by the company
        // entry being present again. Only a second back step finishes the picker.
        Ui.waitFor("the picker's first list", () -> picker.findViewById(R.id.app_contact_company) != null);
        assertFalse(picker.isFinishing());
        Screens.click(picker.findViewById(R.id.ll_choose_back));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void tickingFillsTheStripWhichCanUntick() {
        MeetingAttendActivity picker = picker("audio", List.of());
        // A fresh audio picker reads 0 chosen of 9 allowed.
        assertEquals(Screens.text(R.string.sure_people_count_max_19, "0", "9"), sure(picker));
        Screens.click(picker.findViewById(R.id.app_contact_company));
        openDepartment(picker, "销售部");
        tick(picker, R.id.list_contact, "赵磊");
        assertEquals(1, strip(picker));
        assertEquals(Screens.text(R.string.sure_people_count_max_19, "1", "9"), sure(picker));
        // Ticking the same row again takes him out of the strip: 1 becomes 0.
        tick(picker, R.id.list_contact, "赵磊");
        assertEquals(0, strip(picker));

        tick(picker, R.id.list_contact, "赵磊");
        // Removing him from the strip instead must also untick his row in the list, so the strip
        // and the list stay in step.
        Screens.click(Screens.row(picker, R.id.select_list, null).findViewById(R.id.view_delete_photo));
        assertEquals(Screens.text(R.string.sure_people_count_max_19, "0", "9"), sure(picker));
        assertFalse(((CheckBox) Screens.row(picker, R.id.list_contact, "赵磊").findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void confirmingHandsTheChosenPeopleBack() {
        MeetingAttendActivity picker = picker("audio", List.of(new ContactsInfo("李雷", "13900001111")));
        assertEquals(Screens.text(R.string.sure_people_count_max_19, "1", "9"), sure(picker));
        Screens.click(picker.findViewById(R.id.app_contact_company));
        openDepartment(picker, "销售部");
        tick(picker, R.id.list_contact, "赵磊");
        tick(picker, R.id.list_contact, "郑浩"); // no extension: his mobile

        Screens.click(picker.findViewById(R.id.tv_choose_sure));
        // Audio confirmation returns 102.
        assertEquals(102, shadowOf(picker).getResultCode());
        // 赵磊 comes back with his extension 8004, while 郑浩 has none and comes back with his mobile.
        // The preset 李雷 stays first.
        assertEquals(List.of("李雷 13900001111", "赵磊 8004", "郑浩 13807310008"), returned(picker));
    }

    @Test
    public void externalUnitOpensOnItsGroups() {
        MeetingAttendActivity picker = picker("audio", List.of());
        Screens.row(picker, R.id.unit_contact_list, "长沙麓山商贸有限公司");
        // An external unit opens straight onto its groups, 社区服务中心 and 党政办.
        Screens.click(Screens.row(picker, R.id.unit_contact_list, "星沙街道办事处"));
        Screens.row(picker, R.id.list_group, "社区服务中心");
        Screens.row(picker, R.id.list_group, "党政办");
    }

    @Test
    public void companyTreeShowsGroupsThenLetteredMembers() {
        MeetingAttendActivity picker = picker("audio", List.of());
        Screens.click(picker.findViewById(R.id.app_contact_company));
        Screens.row(picker, R.id.list_group, "总经办");
        openDepartment(picker, "技术部");
        Screens.row(picker, R.id.list_group, "研发一组");
        // Inside 技术部, subgroups come first, then members under letter headers: "C" and then 陈明,
        // with 孙丽 further on.
        Screens.row(picker, R.id.list_people, "C");
        Screens.row(picker, R.id.list_people, "陈明");
        Screens.row(picker, R.id.list_people, "孙丽");
    }

    @Test
    public void leafDepartmentListsByNameOrAlsoByPosition() {
        MeetingAttendActivity picker = picker("audio", List.of());
        Screens.click(picker.findViewById(R.id.app_contact_company));
        openDepartment(picker, "销售部");
        // A leaf department shows its own name as the title, and only its members: 王芳 is not among
        // 销售部's.
        assertEquals("销售部", ((TextView) picker.findViewById(R.id.tv_title_meet)).getText().toString());
        Screens.row(picker, R.id.list_contact, "郑浩");
        Screens.row(picker, R.id.list_contact, "赵磊");
        assertNull(Screens.shown(picker, R.id.list_contact, "王芳"));

        // Two back steps lead from the department to the picker's first list, where the units are.
        Screens.click(picker.findViewById(R.id.ll_choose_back));
        Screens.click(picker.findViewById(R.id.ll_choose_back));
        Screens.click(Screens.row(picker, R.id.unit_contact_list, "星沙街道办事处"));
        openDepartment(picker, "社区服务中心");
        // A unit's department lists people with a position in list_position and the others in
        // list_contact.
        Screens.row(picker, R.id.list_position, "曾琳");
        Screens.row(picker, R.id.list_contact, "何伟");
    }

    @Test
    public void phoneContactsArePickedEachByItsNumber() {
        // Permission and phone book must both be in place before the picker opens.
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneBook.install();
        PhoneBook.add(1, "韩梅梅", "139 0000 2222");
        PhoneBook.add(2, "李华", "13900003333");
        MeetingAttendActivity picker = picker("audio", List.of());
        Screens.click(picker.findViewById(R.id.local_contact));
        tick(picker, R.id.list_local_contact, "韩梅梅");
        tick(picker, R.id.list_local_contact, "李华");
        assertEquals(2, strip(picker));

        Screens.click(picker.findViewById(R.id.tv_choose_sure));
        // The spaced number "139 0000 2222" comes back as 13900002222, so each contact is handed
        // back by its number with the spaces removed.
        assertEquals(List.of("韩梅梅 13900002222", "李华 13900003333"), returned(picker));
    }

    @Test
    public void searchFindsPeopleToTick() {
        MeetingAttendActivity picker = picker("audio", List.of());
        Screens.click(picker.findViewById(R.id.v_no_edit));
        Ui.search(picker.findViewById(R.id.et_search), "吴");
        tick(picker, R.id.search_list, "吴静");
        assertEquals(Screens.text(R.string.sure_people_count_max_19, "1", "9"), sure(picker));
        // Searching for "吴" finds 吴静 and leaves out 王芳.
        assertNull(Screens.shown(picker, R.id.search_list, "王芳"));
    }

    @Test
    public void typedPersonJoinsTheStripByNumber() {
        MeetingAttendActivity picker = picker("audio", List.of());
        Screens.typePerson(picker, "李雷", "13900001111");
        // A typed person joins the strip, and his row shows the typed number in recycler_phone.
        assertEquals("13900001111", ((TextView) Screens.row(picker, R.id.select_list, null).findViewById(R.id.recycler_phone)).getText().toString());
        Screens.click(picker.findViewById(R.id.tv_choose_sure));
        assertEquals(List.of("李雷 13900001111"), returned(picker));
    }

    @Test
    public void typingAPersonChecksNameAndNumber() {
        AddContactActivity add = Screens.launch(AddContactActivity.class, new Intent(ApplicationProvider.getApplicationContext(), AddContactActivity.class));
        EditText name = add.findViewById(R.id.et_name);
        EditText phone = add.findViewById(R.id.et_phone_num);
        // Each case is a name, a phone number and the toast expected. Every case breaks exactly
        // one rule, so the order in which the screen checks them does not change the outcome.
        String[][] refused = {{"", "13900001111", Screens.text(R.string.name_can_not_null)}, {"李 雷", "13900001111", Screens.text(R.string.name_can_not_has_space)},
                {"李雷", "", Screens.text(R.string.phone_can_not_null)}, {"李雷", "139", Screens.text(R.string.phone_fromat_error)}};
        for (String[] c : refused) {
            name.setText(c[0]);
            phone.setText(c[1]);
            Screens.click(add.findViewById(R.id.btn_sure));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // A refused entry must leave the screen open, so the user can correct it.
            assertFalse(add.isFinishing());
        }
    }

    @Test
    public void customersCanBePicked() {
        MeetingAttendActivity picker = picker("audio", List.of());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.customer_contact).getVisibility());
        Screens.click(picker.findViewById(R.id.customer_contact));
        // Customer rows are ticked through rl_root_normal, not rl_root.
        Screens.click(Screens.row(picker, R.id.list_custom, "马晓东").findViewById(R.id.rl_root_normal));
        assertEquals(1, strip(picker));
        Screens.click(picker.findViewById(R.id.tv_choose_sure));
        assertEquals(List.of("马晓东 13973100101"), returned(picker));
    }

    @Test
    public void capsAreNineForAudioAndFiveForVideo() {
        List<ContactsInfo> nine = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            // This makes 成员1 to 成员9 with the numbers 13900000001 to 13900000009.
            nine.add(new ContactsInfo("成员" + i, "1390000000" + i));
        }
        MeetingAttendActivity audio = picker("audio", nine);
        // Nine preset people fill audio's cap, and the button reads 9 of 9.
        assertEquals(Screens.text(R.string.sure_people_count_max_19, "9", "9"), sure(audio));
        Screens.typePerson(audio, "李雷", "13900001111");
        // Typing a tenth person and ticking one from search are both refused, each with its own
        // toast, and the strip stays at 9.
        assertEquals("与会人数不能超过9个人", ShadowToast.getTextOfLatestToast());
        Screens.click(audio.findViewById(R.id.v_no_edit));
        Ui.search(audio.findViewById(R.id.et_search), "吴");
        tick(audio, R.id.search_list, "吴静");
        assertEquals("选择人数不能超过9个", ShadowToast.getTextOfLatestToast());
        assertEquals(9, strip(audio));

        // The first five people fill video's cap of 5. A sixth tick is refused, yet confirming
        // still hands the five back, with code 104.
        MeetingAttendActivity video = picker("video", nine.subList(0, 5));
        assertEquals(Screens.text(R.string.sure_people_count_max_19, "5", "5"), sure(video));
        Screens.click(video.findViewById(R.id.v_no_edit));
        Ui.search(video.findViewById(R.id.et_search), "吴");
        tick(video, R.id.search_list, "吴静");
        assertEquals("选择人数不能超过5个", ShadowToast.getTextOfLatestToast());
        Screens.click(video.findViewById(R.id.tv_choose_sure));
        assertEquals(104, shadowOf(video).getResultCode());
    }
}
