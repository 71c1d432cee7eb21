/*
 * Drives the card screen opened from the Me tab, and the unit-detail screen that appears for a
 * member without a card, along with the editors they start. Each edit follows one path: launchFrom
 * taps a row and shows the editor, save fills and confirms it, returnTo waits for it to close and
 * passes its result back, and reopened shows the screen again with what the server now holds. The
 * tests cover what the card shows, which fields a member or the admin may edit, the sex and
 * birthday dialogs, the avatar via camera or gallery and crop, extra mobile numbers, and the
 * department.
 */
package com.talromex.hb.cloud.me;

import static com.talromex.hb.cloud.me.MeTab.click;
import static com.talromex.hb.cloud.me.MeTab.launchFrom;
import static com.talromex.hb.cloud.me.MeTab.returnTo;
import static com.talromex.hb.cloud.me.MeTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.talromex.event.StringHolder;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class PersonalMsgActivityTest {

    @After
    public void settle() {
        MeTab.settle();
    }

    /** The card (or unit detail) screen as the Me tab opens it (camera and storage allowed), once the server's profile is in. */
    private static PersonalMsgActivity profile(MeTab tab, int row) {
        // Camera and storage permissions are granted before the screen starts, so they are already
        // in place when the portrait or photo rows are tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        return loaded(tab.start(row, PersonalMsgActivity.class));
    }

    private static PersonalMsgActivity loaded(PersonalMsgActivity msg) {
        // phoneAdapter is set once the profile has come back, which the tests take to mean the
        // screen is filled.
        Ui.waitFor("my profile", () -> msg.phoneAdapter != null);
        return msg;
    }

    /** The same screen opened again: what it shows now comes from the server. */
    private static PersonalMsgActivity reopened(PersonalMsgActivity msg) {
        // The screen is relaunched with the first screen's own intent so it opens the same way; it
        // joins SHOWN and is closed by settle().
        return loaded(MeTab.launch(PersonalMsgActivity.class, msg.getIntent()));
    }

    /**
     * The editor is returned so a call can be passed straight to returnTo. If the text is refused,
     * the editor stays open and the latest toast gives the reason.
     */
    private static CardDetalEditInfoActivity save(CardDetalEditInfoActivity editor, String text) {
        ((EditText) editor.findViewById(R.id.et_edit_card)).setText(text);
        click(editor.findViewById(R.id.tv_sure));
        return editor;
    }

    @Test
    public void myCardShowsWhatTheServerKnowsOfMe() {
        MeTab tab = MeTab.member();
        PersonalMsgActivity card = profile(tab, R.id.ll_card_detil);
        assertEquals(card.getString(R.string.card_detail), text(card, R.id.title));
        assertEquals("王芳", text(card, R.id.tv_name_card));
        assertEquals("13807310002", text(card, R.id.tv_personal_msg_phone));
        assertEquals("13907310002", text(card, R.id.tv_personal_msg_phone_2));
        assertEquals("8002", text(card, R.id.tv_personal_msg_extension_number));
        assertEquals("073188886666", text(card, R.id.tv_personal_msg_phone_number));
        assertEquals("销售部", text(card, R.id.tv_department_card));
        assertEquals("销售经理", text(card, R.id.tv_position_card));
        assertEquals(card.getString(R.string.woman), text(card, R.id.tv_personal_msg_sex));
        // The adapter holds the two mobile numbers shown in the two phone rows above.
        assertEquals(2, card.phoneAdapter.getItemCount());
        click(card.findViewById(R.id.ll_personal_msg_back));
        assertTrue(card.isFinishing());

        // Posting a cardBox StringHolder on the EventBus makes MainActivity start the card screen
        // again. Opened this way, the screen hides its logout row.
        EventBus.getDefault().post(new StringHolder("cardBox"));
        PersonalMsgActivity fromCardBox = loaded(MeTab.launch(PersonalMsgActivity.class, Ui.waitForStart(tab.main, PersonalMsgActivity.class)));
        assertEquals("王芳", text(fromCardBox, R.id.tv_name_card));
        assertEquals(View.GONE, fromCardBox.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void aMemberWithoutCardSeesTheUnitDetailAndMayNotEditTheAdminFields() {
        // This account has no card, so the tab shows the unit-detail row in place of the
        // share-card row.
        MeTab tab = MeTab.open(Session.login("13807310006", Session.MEMBER_PASSWORD));
        assertTrue(tab.shown(R.id.rl_personal_msg_me));
        assertFalse(tab.shown(R.id.rl_personal_share_card));
        PersonalMsgActivity unit = profile(tab, R.id.rl_personal_msg_me);
        assertEquals(unit.getString(R.string.unit_detail), text(unit, R.id.title));
        assertEquals("周强", text(unit, R.id.tv_name));
        assertEquals("财务部", text(unit, R.id.tv_department));
        // Name, department and position are fields a member may not edit, so tapping them starts
        // no editor.
        for (int row : new int[]{R.id.rl_name, R.id.rl_department, R.id.rl_position}) {
            click(unit.findViewById(row));
        }
        assertNull(shadowOf(unit).getNextStartedActivity());
    }

    @Test
    public void iEditMyNameAndEmailOnMyCard() {
        PersonalMsgActivity card = profile(MeTab.member(), R.id.ll_card_detil);
        CardDetalEditInfoActivity name = launchFrom(card, R.id.rl_name_card, CardDetalEditInfoActivity.class);
        assertEquals("王芳", text(name, R.id.et_edit_card));
        // A name of one space counts as empty: it is refused with input_name_can_not_null and the
        // editor does not finish.
        save(name, " ");
        assertEquals(name.getString(R.string.input_name_can_not_null), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        // The card updates from the returned result as soon as the result is handed back, before
        // the screen is reopened.
        returnTo(card, save(name, "王芳华"));
        assertEquals("王芳华", text(card, R.id.tv_name_card));

        CardDetalEditInfoActivity email = launchFrom(card, R.id.rl_personal_msg_mailbox, CardDetalEditInfoActivity.class);
        // An address with nothing after the @ is refused with email_format_error, and the valid
        // one is then saved.
        save(email, "fang.wang@");
        assertEquals(email.getString(R.string.email_format_error), ShadowToast.getTextOfLatestToast());
        returnTo(card, save(email, "fang.wang@xjcloud.example"));

        PersonalMsgActivity again = reopened(card);
        assertEquals("王芳华", text(again, R.id.tv_name_card));
        assertEquals("fang.wang@xjcloud.example", text(again, R.id.tv_personal_msg_mailbox));
        click(again.findViewById(R.id.rl_personal_msg_fax));
        assertNull("a member (userType 1) may not edit the fax", shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void theAdminEditsAddressFaxAndPostcodeEachOnItsOwn() {
        PersonalMsgActivity card = profile(MeTab.admin(), R.id.ll_card_detil);
        returnTo(card, save(launchFrom(card, R.id.rl_personal_msg_address, CardDetalEditInfoActivity.class), "长沙市岳麓区麓谷大道 627 号"));
        CardDetalEditInfoActivity fax = launchFrom(card, R.id.rl_personal_msg_fax, CardDetalEditInfoActivity.class);
        ((EditText) fax.findViewById(R.id.et_edit_card)).setText("0731-8888a6601");
        assertEquals("0731-88886601", text(fax, R.id.et_edit_card));
        click(fax.findViewById(R.id.tv_sure));
        returnTo(card, fax);
        CardDetalEditInfoActivity postcode = launchFrom(card, R.id.rl_personal_msg_zip_cope, CardDetalEditInfoActivity.class);
        // A four-digit postcode, 4100, is refused with postcode_format_error, while 410205 is
        // saved.
        save(postcode, "4100");
        assertEquals(postcode.getString(R.string.postcode_format_error), ShadowToast.getTextOfLatestToast());
        returnTo(card, save(postcode, "410205"));

        PersonalMsgActivity again = reopened(card);
        assertEquals("0731-88886601", text(again, R.id.tv_personal_msg_fax));
        assertEquals("长沙市岳麓区麓谷大道 627 号", text(again, R.id.tv_personal_msg_address));
        assertEquals("410205", text(again, R.id.tv_personal_msg_zip_cope));
    }

    @Test
    public void sexAndBirthdayAreSavedAndTheMeTabReloadsMyProfile() {
        MeTab tab = MeTab.member();
        PersonalMsgActivity card = profile(tab, R.id.ll_card_detil);
        // Saving the name also makes the Me tab reload the profile, so its header shows the new
        // name without reopening anything.
        returnTo(card, save(launchFrom(card, R.id.rl_name_card, CardDetalEditInfoActivity.class), "王芳华"));
        Ui.waitFor("the Me tab to show the new name", () -> tab.text(R.id.tv_personal_name_nocard).equals("王芳华"));

        click(card.findViewById(R.id.rl_personal_msg_sex));
        // The first choice of the sex dialog sets man, which is saved and read back after
        // reopening.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_first_choose).performClick();
        Ui.waitFor("the new sex", () -> text(card, R.id.tv_personal_msg_sex).equals(card.getString(R.string.man)));

        click(card.findViewById(R.id.rl_personal_msg_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The birthday dialog's wheels are found by walking its view tree. The first three are
        // taken as year, month and day in that order, so 1990, 5 and 20 give 1990-05-20.
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(20);
        // The dialog's confirm button is found by its sure text.
        clickText(picker.getWindow().getDecorView(), card.getString(R.string.sure));
        Ui.waitFor("the new birthday", () -> text(card, R.id.tv_personal_msg_birthday).equals("1990-05-20"));

        PersonalMsgActivity again = reopened(card);
        assertEquals("1990-05-20", text(again, R.id.tv_personal_msg_birthday));
        assertEquals(card.getString(R.string.man), text(again, R.id.tv_personal_msg_sex));
    }

    @Test
    public void myAvatarComesFromTheCameraOrTheGalleryThroughTheCrop() {
        // The account without a card opens the unit-detail screen, whose portrait and photo rows
        // lead to the avatar flow.
        MeTab tab = MeTab.open(Session.login("13807310006", Session.MEMBER_PASSWORD));
        PersonalMsgActivity unit = profile(tab, R.id.rl_personal_msg_me);
        click(unit.findViewById(R.id.rl_portrait));
        unit.popupWindow.getContentView().findViewById(R.id.tv_first_choose).performClick();
        Intent camera = shadowOf(unit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to the content Uri given in EXTRA_OUTPUT and returns no data. The crop
        // it leads to must therefore work on that same Uri.
        assertEquals("content", photo.getScheme());
        shadowOf(unit).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(unit).getNextStartedActivityForResult().intent;
        assertEquals(photo, crop.getData());
        // The crop hands back a 300 by 300 Bitmap in its data extra. The screen uploads it, and
        // the server answers with a success toast.
        shadowOf(unit).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        Ui.waitFor("the upload", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        ImageView avatar = tab.view.findViewById(R.id.iv_electrification_msg_me);
        // Glide's request on the Me tab's avatar is read through DrawableImageViewTarget, and its
        // model field holds the address being loaded. The wait ends once that address points at
        // the new avatar under /static/avatar/U1006-.
        Ui.waitFor("the new picture on the Me tab", () -> new DrawableImageViewTarget(avatar).getRequest() != null && ReflectionHelpers
                .<Object>getField(new DrawableImageViewTarget(avatar).getRequest(), "model").toString().contains("/static/avatar/U1006-"));
        reopened(unit);
        // After the screen is reopened, the global login user's picture name starts with the
        // uploaded avatar's path.
        assertTrue(Global.getGlobal().getLoginUser().getCorphbInfo().getUserPic().startsWith("avatar/U1006-"));

        // The photo row's second choice picks from the gallery, and the picked Uri becomes the
        // data of the crop that follows.
        click(unit.findViewById(R.id.rl_photo));
        unit.popupWindow.getContentView().findViewById(R.id.tv_second_choice).performClick();
        Intent pick = shadowOf(unit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(unit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, shadowOf(unit).getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void iAddAThirdMobileNumberButNeitherAnEmptyNorARepeatedOne() {
        PersonalMsgActivity card = profile(MeTab.member(), R.id.ll_card_detil);
        ModifyPhoneActivity phones = launchFrom(card, R.id.rl_personal_msg_phone, ModifyPhoneActivity.class);
        RecyclerView list = phones.findViewById(R.id.modifyPhoneList);
        // iv_add adds an empty third row. Confirming is refused while that row is empty, and again
        // while it repeats the second number.
        click(phones.findViewById(R.id.iv_add));
        // The row count is polled because the new row is only bound after the adapter updates.
        Ui.waitFor("the third row", () -> list.getChildCount() == 3);
        click(phones.findViewById(R.id.tv_sure));
        assertEquals(phones.getString(R.string.phone_list_contain_null), ShadowToast.getTextOfLatestToast());
        EditText third = list.getChildAt(2).findViewById(R.id.et_one);
        third.setText("13907310002");
        click(phones.findViewById(R.id.tv_sure));
        assertEquals(phones.getString(R.string.phone_number_can_not_repeat), ShadowToast.getTextOfLatestToast());
        // A number not already listed is accepted, the editor closes, and the card shows it as the
        // third phone.
        third.setText("13607310002");
        click(phones.findViewById(R.id.tv_sure));
        returnTo(card, phones);
        assertEquals("13607310002", text(card, R.id.tv_personal_msg_phone_3));
        assertEquals("13607310002", text(reopened(card), R.id.tv_personal_msg_phone_3));
    }

    @Test
    public void theAdminMovesHimselfToAnotherDepartment() {
        PersonalMsgActivity card = profile(MeTab.admin(), R.id.ll_card_detil);
        assertEquals("总经办", text(card, R.id.tv_department_card));
        SelectDepartmentActivity select = launchFrom(card, R.id.rl_department_card, SelectDepartmentActivity.class);
        // The row helper from SelectDepartmentActivityTest waits until 技术部 is listed. Tapping its
        // select area and confirming returns the choice to the card.
        SelectDepartmentActivityTest.row(select, "技术部").findViewById(R.id.rl_select).performClick();
        click(select.findViewById(R.id.tv_choose_sure));
        returnTo(card, select);
        assertEquals("技术部", text(card, R.id.tv_department_card));
        assertEquals("技术部", text(reopened(card), R.id.tv_department_card));
    }

    /**
     * Collects each NumberPicker under the view, depth first, so the pickers come in layout order.
     * A picker's own children are not searched.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Clicks each TextView under the view whose text matches exactly, depth first. Nothing is
     * clicked when no text matches.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
