/*
 * Each test opens one breeding-event screen from the menu, fills it in, saves, and checks the
 * toast, the newest row in the server's events table and the cow's updated fields. enter fills
 * free-text fields through the text editor, and pick fills fields chosen from a list the server
 * sends. The refusal tests compare the size of the events table before and after saving, which
 * shows that nothing was stored. A Host comes from WorkTabTest's shared setup before each test and
 * is closed after it.
 */
package com.nortefen.activity.workactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import farmserver.Store;
import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The breeding event screens of the work tab's menu, each saving its event on the farm server. */
@RunWith(RobolectricTestRunner.class)
public class BreedingEventsTest {

	private Host host;

	@Before
	public void logIn() throws Exception {
		// The Host comes from WorkTabTest's static setup, so these tests start where that setup
		// leaves the app.
		host = WorkTabTest.workerOnTheWorkTab();
	}

	@After
	public void stop() {
		host.close();
	}

	private void open(String menuEntry, Class<?> screen) {
		host.tap(menuEntry);
		// The screen's class is checked before any field is touched, so a wrong menu entry fails
		// right here.
		assertEquals(screen, host.top().getClass());
	}

	/** Taps the field that opens the text editor (RemarkFragment), types and confirms. */
	private void enter(String field, String text) {
		// The order matters: the click opens the editor, the text is typed into it, and confirming
		// writes it back to the field.
		host.click(field);
		host.type("et_remark", text);
		host.click("tv_complete_edit_field");
	}

	/** Taps the field that opens the server's list (TableFragment) and picks a row. */
	private void pick(String field, String row) {
		host.click(field);
		host.tap(row);
	}

	private JsonObject lastEvent() {
		JsonArray events = host.server.store().table("events");
		// The newest event must be the last element; on an empty table the index would be -1 and
		// get would throw.
		return events.get(events.size() - 1).getAsJsonObject();
	}

	private JsonObject cow(String earNum) {
		return host.server.store().find("cattle", "EarNum", earNum);
	}

	private void saved(String eventType, String earNum) {
		// The toast comes first, and then the newest event must have this type and this ear tag.
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(eventType, Store.str(lastEvent(), "EventType"));
		assertEquals(earNum, Store.str(lastEvent(), "EarNum"));
	}

	@Test
	public void heatWithoutInsemination() {
		open("发情未配", AddHeatActivity.class);
		enter("lin_heat_erhao", "22310");
		pick("edt_heat_reason", "子宫炎");
		pick("edt_heat_shenhe", "李兽医");
		pick("edt_heat_faxian", "陈配种员");
		host.click("edt_heat_save");
		saved("发情未配", "22310");
		assertEquals("子宫炎", Store.str(lastEvent(), "ReasonNotInseminated"));
		// The cow's HeatDate must equal the date of the event just saved.
		assertEquals(Store.str(lastEvent(), "EventDate"), Store.str(cow("22310"), "HeatDate"));
	}

	@Test
	public void breeding() {
		open("配种", BreedingActivity.class);
		enter("Breeding_btn_erhao", "22310");
		pick("edt_Breeding_Product_Code", "HO9001");
		pick("edt_breeding_Inseminator", "陈配种员");
		host.click("edt_breeding_save");
		saved("配种", "22310");
		assertEquals("HO9001", Store.str(lastEvent(), "Product_Code"));
		// Breeding sets the cow to 已配; the checks below set 已孕 or 未孕, and an abortion sets 流产.
		assertEquals("已配", Store.str(cow("22310"), "FertilityStatus"));
	}

	@Test
	public void firstPregnancyCheck() {
		open("初检", InitialSurveyActivity.class);
		enter("initialsurvey_btn_erhao", "19023");
		host.tap("怀孕");
		pick("edt_InitialSurvey_PD1Checker", "李兽医");
		pick("edt_InitialSurvey_PD1Way", "B超");
		host.click("edt_InitialSurvey_save");
		saved("初检", "19023");
		assertEquals("已孕", Store.str(cow("19023"), "FertilityStatus"));
	}

	@Test
	public void secondPregnancyCheck() {
		open("复检", RecheckActivity.class);
		enter("lin_recheck_erhao", "19023");
		host.tap("未孕");
		pick("edt_recheck_PD2_Cheker", "李兽医");
		pick("edt_recheck_PD2_Assistant", "陈配种员");
		enter("edt_Recheck_Remark", "复检备注");
		host.click("edt_recheck_save");
		saved("复检", "19023");
		assertEquals("陈配种员", Store.str(lastEvent(), "PD2_Assistant"));
		assertEquals("复检备注", Store.str(lastEvent(), "Remark"));
		assertEquals("未孕", Store.str(cow("19023"), "FertilityStatus"));
	}

	@Test
	public void dryOff() {
		open("干奶", DryMilkActivity.class);
		enter("lin_DryMilk_erhao", "18001");
		pick("edt_DryMilk_DryOperator", "李兽医");
		pick("edt_DryMilk_CMTResultZQ", "+");
		host.click("edt_DryMilk_save");
		saved("干奶", "18001");
		assertEquals("+", Store.str(lastEvent(), "CMTResultZQ"));
		// Dry-off changes MilkingStatus, not FertilityStatus.
		assertEquals("干奶", Store.str(cow("18001"), "MilkingStatus"));
	}

	@Test
	public void abortion() {
		open("流产", MiscarryActivity.class);
		enter("lin_miscarry_erhao", "18001");
		pick("edt_miscarry_AbortionReason", "应激");
		pick("edt_miscarry_AbortionReporter", "李兽医");
		enter("edt_miscarry_Remark", "流产备注");
		host.click("edt_miscarry_save");
		saved("流产", "18001");
		assertEquals("流产备注", Store.str(lastEvent(), "Remark"));
		assertEquals("流产", Store.str(cow("18001"), "FertilityStatus"));
	}

	/** Opens the calving screen for cow 17105: leaving the ear-tag field loads her breeding record. */
	private void calvingOf17105() {
		open("产犊", CalvingActivity.class);
		host.view("txt_calving_earnum").requestFocus();
		host.type("txt_calving_earnum", "17105");
		host.view("txt_calving_earnum").clearFocus();
		// host.run after the focus is cleared lets the breeding record finish loading before any
		// assertion reads the form.
		host.run();
	}

	@Test
	public void calvingAddsTheCalfKeptOnTheFarm() {
		calvingOf17105();
		// The semen type comes from her breeding record and reads as sexed.
		assertEquals("性控", ((TextView) host.view("edt_calving_status_Product_SemenType")).getText().toString());
		host.tap("单胎母犊");
		assertTrue(host.screen(), host.screen().contains("| 是 | 干奶舍 | 否 |")); // sexed semen, not cloned
		host.tap("母"); // the calf's row
		assertEquals(childcalvingActivity.class, host.top().getClass());
		host.tap("黑色");
		host.click("titleLayout_tv_right");
		host.tap("母"); // opened again, the calf keeps its colour
		host.click("titleLayout_tv_right");
		pick("edt_calving_DeliveryMan", "陈配种员");
		host.click("titleLayout_tv_right");
		assertEquals("产犊", Store.str(lastEvent(), "EventType"));
		// The calf is found through its dam's ear tag: exactly one calf, coloured black, and the
		// dam's lactation number becomes 5.
		assertEquals("黑色", Store.str(host.server.store().find("cattle", "DamEarNum", "17105"), "Color"));
		assertEquals("5", Store.str(cow("17105"), "LactationNumber"));
		assertEquals(1, host.server.store().findAll("cattle", "DamEarNum", "17105").size());
		assertEquals(CalvingActivity.class, host.top().getClass()); // a blank form for the next calving
	}

	@Test
	public void aCalvingHourPastTheDayIsRefused() {
		calvingOf17105();
		host.tap("单胎公犊");
		pick("edt_calving_DeliveryMan", "陈配种员");
		// 25 is past the day's last hour and "8点" is not a number; both get the same toast, and
		// the dam stays 已孕, so nothing was saved.
		host.type("edt_calving_date_hour", "25");
		host.click("titleLayout_tv_right");
		assertEquals("请输入正确时间", ShadowToast.getTextOfLatestToast());
		host.type("edt_calving_date_hour", "8点");
		host.click("titleLayout_tv_right");
		assertEquals("请输入正确时间", ShadowToast.getTextOfLatestToast());
		assertEquals("已孕", Store.str(cow("17105"), "FertilityStatus"));
	}

	@Test
	public void anUnknownCowsCalvesTakeNothingFromTheCowBefore() {
		calvingOf17105();
		host.view("txt_calving_earnum").requestFocus();
		host.type("txt_calving_earnum", "99999");
		host.view("txt_calving_earnum").clearFocus();
		host.run();
		// After the tag changes to one the farm lacks, the calf row must not keep the previous
		// cow's group.
		host.tap("单胎母犊");
		assertFalse(host.screen(), host.screen().contains("| 干奶舍 |")); // no calf with 17105's group
	}

	@Test
	public void anEarTagOfSeparatorsOnlyIsRefused() {
		open("干奶", DryMilkActivity.class);
		int events = host.server.store().table("events").size();
		// A lone full-width comma counts as no ear tag at all, so it gets the same toast as an
		// empty field.
		enter("lin_DryMilk_erhao", "，");
		host.click("edt_DryMilk_save");
		assertEquals("耳号不能为空!", ShadowToast.getTextOfLatestToast());
		assertEquals(events, host.server.store().table("events").size());
	}

	@Test
	public void aMissingEarTagOrFieldIsRefusedBeforeSending() {
		open("发情未配", AddHeatActivity.class);
		int events = host.server.store().table("events").size();
		// The checks run in order: the ear tag first, then the reason, and each refusal stops
		// before the next check.
		host.click("edt_heat_save");
		assertEquals("耳号不能为空!", ShadowToast.getTextOfLatestToast());
		enter("lin_heat_erhao", "22310");
		host.click("edt_heat_save");
		assertEquals("未配原因不能为空!", ShadowToast.getTextOfLatestToast());
		assertEquals(events, host.server.store().table("events").size());
	}

	@Test
	public void aHeatDateAfterTheInseminationIsRefused() {
		open("配种", BreedingActivity.class);
		enter("Breeding_btn_erhao", "22310");
		pick("edt_Breeding_Product_Code", "HO9001");
		pick("edt_breeding_Inseminator", "陈配种员");
		host.click("edt_breeding_date");
		// host.date fills the picker opened by the click before it; a heat date four days after
		// the insemination is refused, and the cow stays 未配.
		host.date("2024-03-05");
		host.click("edt_breeding_HeatDate");
		host.date("2024-03-09");
		host.click("edt_breeding_save");
		assertEquals("发情日期不能大于配种时间", ShadowToast.getTextOfLatestToast());
		assertEquals("未配", Store.str(cow("22310"), "FertilityStatus"));
	}

	@Test
	public void aPregnancyCheckWithoutItsCheckerIsRefused() {
		open("初检", InitialSurveyActivity.class);
		enter("initialsurvey_btn_erhao", "19023");
		host.tap("怀孕");
		host.click("edt_InitialSurvey_save");
		assertEquals("初检员不能为空!", ShadowToast.getTextOfLatestToast());
		assertEquals("已配", Store.str(cow("19023"), "FertilityStatus"));
	}

	@Test
	public void anEarTagTheFarmDoesNotHaveIsShownAsTheServersError() {
		open("配种", BreedingActivity.class);
		// Two tags separated by a space: 99999 is not on the farm, so the server's error shows in
		// a dialog and no event is stored, not even one for 22310.
		enter("Breeding_btn_erhao", "22310 99999");
		pick("edt_Breeding_Product_Code", "HO9001");
		pick("edt_breeding_Inseminator", "陈配种员");
		int events = host.server.store().table("events").size();
		host.click("edt_breeding_save");
		// Takes the most recently created dialog, which must still be showing.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("耳号99999错误：本场没有这头牛", shadowMessage(dialog).trim());
		assertEquals(events, host.server.store().table("events").size());
	}

	@Test
	public void aWarningIsSavedOnlyOnceConfirmed() {
		open("配种", BreedingActivity.class);
		enter("Breeding_btn_erhao", "18001");
		pick("edt_Breeding_Product_Code", "HO9002");
		pick("edt_breeding_Inseminator", "陈配种员");
		int events = host.server.store().table("events").size();
		host.click("edt_breeding_save");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// An already pregnant cow gets a warning instead of an error, and nothing is stored until
		// 确定 is tapped.
		assertTrue(shadowMessage(dialog).startsWith("耳号18001警告：这头牛已孕；"));
		assertEquals(events, host.server.store().table("events").size());
		host.tap("确定");
		saved("配种", "18001");
		assertEquals("HO9002", Store.str(lastEvent(), "Product_Code"));
	}

	private static String shadowMessage(AlertDialog dialog) {
		// Reads the text of the platform's standard message view inside the dialog.
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}
}
