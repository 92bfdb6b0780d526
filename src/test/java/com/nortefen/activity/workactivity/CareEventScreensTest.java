/*
 * Drives each care and movement screen of the work menu through the host's UI calls (tap, click,
 * type, back), then checks what the farm server's store holds. Every test starts from a fresh Host
 * with the worker logged in on the main screen, and closes it afterwards. The helpers earTags and
 * pick fill the two inputs the screens share, and cow and events read back what a save wrote. The
 * last group of tests checks the refusals and warnings the screens apply before anything is
 * stored.
 */
package com.nortefen.activity.workactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.nortefen.activity.mainactivity.MainActivity;

import farmserver.Store;
import host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The care and movement events of the work tab (menu codes 1216-5337), each opened from the
 * work menu after the worker's login, filled through its pickers and saved to the farm server.
 */
@RunWith(RobolectricTestRunner.class)
public class CareEventScreensTest {

	private Host host;

	@Before
	public void logIn() throws Exception {
		// The assertion fails the setup at once unless the worker's login ends on MainActivity, so
		// every test can tap the menu entries straight away.
		host = new Host();
		assertEquals(MainActivity.class, host.logIn("worker", "worker123").getClass());
	}

	@After
	public void stop() {
		host.close();
	}

	/** Types the ear tags into the ear-tag editor the row opens. */
	private void earTags(String rowId, String earTags) {
		host.click(rowId);
		host.type("et_remark", earTags);
		host.click("tv_complete_edit_field");
	}

	/** Opens the field's picker and takes the row showing this text. */
	private void pick(String fieldId, String text) {
		host.click(fieldId);
		host.tap(text);
	}

	private JsonObject cow(String earNum) {
		// The lookup and deepCopy both run while holding the store's monitor, so the test gets a
		// snapshot of the row that later saves cannot change under it.
		synchronized (host.server.store()) {
			return host.server.store().find("cattle", "EarNum", earNum).deepCopy();
		}
	}

	/** The events of this type stored for the ear tag. */
	private List<JsonObject> events(String earNum, String type) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		synchronized (host.server.store()) {
			// Every event stored for the ear tag is scanned, and only those whose EventType
			// matches are copied into the result. An empty list means nothing of that type was
			// saved for the tag.
			for (JsonObject event : host.server.store().findAll("events", "EarNum", earNum)) {
				if (type.equals(Store.str(event, "EventType"))) {
					found.add(event.deepCopy());
				}
			}
		}
		return found;
	}

	/**
	 * Banning sets the cow's IsStopPei flag and also writes an event of the same type that carries
	 * the picked reason.
	 */
	@Test
	public void forbidBansTheCow() {
		host.tap("禁配");
		earTags("lin_forbid_erhao", "95001");
		pick("edt_forbid_shenqing", "李兽医");
		pick("edt_forbid_jueding", "陈配种员");
		pick("edt_forbid_reason", "屡配不孕");
		host.click("edt_forbid_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("是", Store.str(cow("95001"), "IsStopPei"));
		assertEquals("屡配不孕", Store.str(events("95001", "禁配").get(0), "ForbidReason"));
	}

	@Test
	public void cancelForbidLiftsTheBan() {
		// The ear-tag search first opens 95002's basic record, whose ban flag must already be set.
		// Lifting a ban on a cow without one is refused (see eventsRefuseWhatTheCowDoesNotAllow).
		host.type("titlebar_edit_txtcattlecode", "95002");
		host.click("titlebar_iv_magnifier");
		assertTrue(host.screen(), host.screen().contains("[txt_cowbasic_shifoujinpei] 是")); // the ban the lift reads
		host.back();
		host.tap("解禁");
		earTags("lin_cforbid_erhao", "95002");
		host.type("edt_cforbid_reason", "治愈");
		pick("edt_cforbid_shenqing", "李兽医");
		pick("edt_cforbid_jueding", "陈配种员");
		host.click("edt_cforbid_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Lifting clears the same IsStopPei flag that the ban sets.
		assertEquals("否", Store.str(cow("95002"), "IsStopPei"));
	}

	@Test
	public void trimIsRecorded() {
		host.tap("修蹄");
		earTags("lin_trim_erhao", "95001");
		pick("edt_trim_doctor", "李兽医");
		// The trim kind is a choice tapped on the screen itself, not a picker, and it is stored as
		// TrimZQ.
		host.tap("蹄病");
		host.click("edt_trim_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		JsonObject trim = events("95001", "修蹄").get(0);
		assertEquals("李兽医", Store.str(trim, "Worker_Name"));
		assertEquals("蹄病", Store.str(trim, "TrimZQ"));
	}

	@Test
	public void deadteatMarksTheChosenTeats() {
		host.tap("瞎乳区");
		earTags("lin_deadteat_erhao", "95001");
		// The teat position is a multi-choice dialog confirmed with its OK button. The cow's
		// DeadTeats then holds the chosen positions as a JSON array string.
		host.click("spi_deadteat_Position");
		host.tap("右后");
		host.tap("确定");
		pick("edt_deadteat_baogao", "李兽医");
		host.click("edt_deadteat_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[\"右后\"]", Store.str(cow("95001"), "DeadTeats"));
	}

	@Test
	public void teatRecoverTakesTheTeatBack() {
		host.tap("瞎乳区恢复");
		earTags("lin_teatrecover_erhao", "95002");
		host.click("spi_teatrecover_Position");
		host.tap("左前");
		host.tap("确定");
		host.click("edt_teatrecover_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Taking back the dead teat 95002 has leaves an empty JSON array, not an empty string.
		assertEquals("[]", Store.str(cow("95002"), "DeadTeats"));
	}

	@Test
	public void weanRecordsTheDateAndWeight() {
		host.tap("断奶");
		earTags("lin_wean_erhao", "95003");
		pick("edt_wean_faxian", "李兽医");
		host.type("edt_wean_weight", "85");
		host.click("edt_wean_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("85", Store.str(cow("95003"), "WeanWeight"));
		// The wean date is filled by the screen itself, so only its presence is checked, not its
		// value.
		assertFalse(Store.str(cow("95003"), "WeanDate").isEmpty());
	}

	@Test
	public void bodyConditionScoreIsKept() {
		host.tap("评分");
		host.click("bsc_btn_erhao");
		host.type("et_remark", "95001");
		host.click("tv_complete_edit_field");
		host.type("edt_bsc_CurrentScore", "3.5");
		host.tap("体况评分");
		pick("edt_bsc_Scorer", "李兽医");
		host.click("edt_bsc_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The typed score is written to the cow's BodyCondition, and the scorer is written to the
		// event.
		assertEquals("3.5", Store.str(cow("95001"), "BodyCondition"));
		assertEquals("李兽医", Store.str(events("95001", "评分").get(0), "Scorer"));
	}

	@Test
	public void toneGroupMovesTheCows() {
		host.tap("调群");
		// Two comma-separated ear tags move both cows at once. The group's name is checked on the
		// first cow and its id on the second, so both cows and both fields are covered.
		earTags("lin_tonegroup_erhao", "95001,95002");
		pick("edt_tonegroup_NewGroup_Name", "干奶舍");
		pick("edt_tonegroup_TurnGroupOperator", "李兽医");
		host.tap("产后转群");
		host.click("edt_tonegroup_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("干奶舍", Store.str(cow("95001"), "Group_Name"));
		assertEquals("12", Store.str(cow("95002"), "Group_Id"));
	}

	@Test
	public void strayTakesTheCowOffTheFarmAndTheSickList() {
		host.tap("离群");
		earTags("stray_btn_erhao", "19023");
		pick("edt_stray_ExitType1", "淘汰");
		pick("edt_stray_ExitType", "疾病");
		pick("edt_stray_ExitReason", "乳房疾病");
		pick("edt_stray_ExitReasonDetail", "慢性乳房炎");
		pick("edt_Stray_ExitOperator", "李兽医");
		host.tap("屠宰场");
		host.click("edt_Stray_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Leaving sets IsOnFarm to "0" and empties the group name. The cow then drops off the
		// recovery list, which otherwise shows it (see recoverListShowsTheSickCowsAndOpensOne).
		assertEquals("0", Store.str(cow("19023"), "IsOnFarm"));
		assertEquals("", Store.str(cow("19023"), "Group_Name"));
		assertEquals("慢性乳房炎", Store.str(events("19023", "离群").get(0), "ExitReasonDetail"));
		host.back();
		host.tap("康复");
		assertFalse(host.screen(), host.screen().contains("19023"));
	}

	@Test
	public void recoverListShowsTheSickCowsAndOpensOne() {
		host.tap("康复");
		// 19023 is listed and 18001 is not. Typing only part of the tag, "190", still keeps 19023
		// in the search result.
		assertTrue(host.screen(), host.screen().contains("牛号：19023"));
		assertFalse(host.screen(), host.screen().contains("牛号：18001"));
		host.type("et_cownum", "190");
		host.click("bt_search");
		host.tap("牛号：19023");
		assertEquals(RecoverActivity.class, host.top().getClass());
	}

	@Test
	public void diseaseRecordOpensATreatmentWithItsMedicines() {
		host.tap("兽医记录");
		earTags("diseasecontent_btn_erhao", "95001");
		host.click("edt_diseasecontent_DiseaseType");
		host.tap("乳房疾病");
		host.click("edt_diseasecontent_DiseaseName");
		host.tap("隐性乳房炎");
		host.click("edt_diseasecontent_Chufang_Name");
		// A disease name without a prescription gets this toast and an empty prescription list.
		// Back then closes that picker so another name can be chosen.
		assertEquals("暂无此疾病处方", ShadowToast.getTextOfLatestToast()); // the farm's one is for 临床型乳房炎
		assertFalse(host.screen(), host.screen().contains("乳房炎头孢方"));
		host.back();
		host.click("edt_diseasecontent_DiseaseName");
		host.tap("临床型乳房炎");
		host.click("edt_diseasecontent_Chufang_Name");
		host.tap("乳房炎头孢方");
		// disease_add opens the medicine detail screen; saving it returns to the record. The title
		// bar's right button then saves the whole record after a confirmation dialog.
		host.click("disease_add");
		assertEquals(DieaseDetailActivity.class, host.top().getClass());
		pick("diseasedetail_Goods_Name", "头孢噻呋");
		host.type("diseasedetail_Goods_Num", "1");
		host.click("edt_dieasedetail_save");
		pick("edt_diseasecontent_DiseaseVet", "李兽医");
		host.click("titleLayout_tv_right");
		host.tap("确定");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// A saved disease record marks the cow sick, which puts it on the recovery list next to
		// 19023.
		assertEquals("患病", Store.str(cow("95001"), "HealthStatus"));
		JsonObject record = events("95001", "兽医记录").get(0);
		assertEquals("临床型乳房炎", Store.str(record, "DiseaseName"));
		// InfoList, the record's array of lines, must hold two entries here.
		assertEquals(2, record.getAsJsonArray("InfoList").size());
		host.back();
		host.tap("康复");
		assertTrue(host.screen(), host.screen().contains("牛号：95001"));
		assertTrue(host.screen(), host.screen().contains("牛号：19023")); // every sick cow on the screen
	}

	@Test
	public void calvingMonitorKeepsTheChecksAndTheMedicine() {
		host.tap("产后护理");
		earTags("lin_cm_erhao", "95001");
		host.type("edt_cm_tiwen", "38.5");
		pick("edt_cm_twren", "李兽医");
		pick("edt_cm_yongyao1", "头孢噻呋");
		host.click("edt_cm_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		JsonObject care = events("95001", "产后护理").get(0);
		assertEquals("38.5", Store.str(care, "Temperature"));
		// Picking a medicine by name stores its goods code, not its name, in Goods_Code1.
		assertEquals("YP001", Store.str(care, "Goods_Code1"));
	}

	@Test
	public void earNumChangeRenamesTheCowButNotOntoAnotherOnesTag() throws Exception {
		// Changing ear tags needs a right the worker lacks (WorkTabTest shows the refusal), so
		// this test closes the worker's host and logs in again as admin. The first tap closes the
		// message viewer that admin's login opens.
		host.close();
		host = new Host();
		host.logIn("admin", "admin123");
		host.tap("关闭");
		host.tap("修改耳号");
		host.type("edt_change_oldnum", "95001");
		host.type("edt_change_newnum", "18001");
		host.click("edt_change_save");
		// A new tag already worn by 18001 is refused with an error naming both tags. Back closes
		// that error so the new tag can be retyped.
		assertTrue(host.screen(), host.screen().contains("耳号95001错误：新耳号18001已存在"));
		host.back();
		host.type("edt_change_newnum", "95009");
		pick("edt_change_caozuo", "李兽医");
		host.click("edt_change_save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The row found under 95009 still has Cow_Id 9501, so the same cow now answers to the new
		// tag.
		assertEquals("9501", Store.str(cow("95009"), "Cow_Id"));
	}

	@Test
	public void selectProductClosesOnCancel() throws Exception {
		// The screen is started directly by class name. Cancel finishes it and leaves MainActivity
		// on top.
		host.start("com.nortefen.activity.workactivity.SelectProductActivity");
		host.tap("取消");
		assertEquals(MainActivity.class, host.top().getClass());
	}

	@Test
	public void editPickersListTheFarmsGroupsAndWorkers() throws Exception {
		host.start("com.nortefen.cattle.EditMainActivity");
		assertTrue(host.screen(), host.screen().contains("类别:干奶牛"));
		host.tap("干奶舍");
		// The second start passes the int extra field_type=104, after which a worker is picked
		// instead of a group, and picking closes the screen.
		host.start("com.nortefen.cattle.EditMainActivity?field_type:int=104");
		host.tap("李兽医");
		assertEquals(MainActivity.class, host.top().getClass());
	}

	// ---- the rules the screens rest on ----

	@Test
	public void emptyOrUnknownEarTagIsRefused() {
		// Saving without any ear tag is refused by toast first. A tag the farm does not have is
		// then refused by a message on screen, and no event is stored under it.
		host.tap("修蹄");
		pick("edt_trim_doctor", "李兽医");
		host.click("edt_trim_save");
		assertEquals("耳号不能为空!", ShadowToast.getTextOfLatestToast());
		earTags("lin_trim_erhao", "99999");
		host.click("edt_trim_save");
		assertTrue(host.screen(), host.screen().contains("耳号99999错误：本场没有这头牛"));
		assertTrue(events("99999", "修蹄").isEmpty());
	}

	/**
	 * 95002 is already banned, so a second ban only raises a warning. The dialog shows with
	 * nothing stored, and confirming it saves exactly one event.
	 */
	@Test
	public void warningIsAskedAndSavedOnlyOnConfirm() {
		host.tap("禁配");
		earTags("lin_forbid_erhao", "95002");
		pick("edt_forbid_shenqing", "李兽医");
		pick("edt_forbid_jueding", "陈配种员");
		pick("edt_forbid_reason", "疾病治疗");
		host.click("edt_forbid_save");
		assertTrue(host.screen(), host.screen().contains("耳号95002警告：这头牛已禁配"));
		assertTrue(events("95002", "禁配").isEmpty());
		host.tap("确定");
		assertEquals(1, events("95002", "禁配").size());
	}

	/**
	 * 95001 has no ban to lift, and 95002's right-front teat is not dead, so each save is refused
	 * by a message naming the tag. The two backs close the message and then the screen before the
	 * second menu entry.
	 */
	@Test
	public void eventsRefuseWhatTheCowDoesNotAllow() {
		host.tap("解禁");
		earTags("lin_cforbid_erhao", "95001");
		host.type("edt_cforbid_reason", "治愈");
		pick("edt_cforbid_shenqing", "李兽医");
		pick("edt_cforbid_jueding", "陈配种员");
		host.click("edt_cforbid_save");
		assertTrue(host.screen(), host.screen().contains("耳号95001错误：这头牛没有禁配"));
		host.back();
		host.back();
		host.tap("瞎乳区恢复");
		earTags("lin_teatrecover_erhao", "95002");
		host.click("spi_teatrecover_Position");
		host.tap("右前");
		host.tap("确定");
		host.click("edt_teatrecover_save");
		assertTrue(host.screen(), host.screen().contains("耳号95002错误：右前乳区不是瞎乳区"));
		assertTrue(events("95002", "瞎乳区恢复").isEmpty());
	}

	/**
	 * The medicine date picked is one day before the disease date. Saving is refused by toast and
	 * no record is stored.
	 */
	@Test
	public void diseaseMedicineDateMayNotPrecedeTheDiseaseDate() {
		host.tap("兽医记录");
		earTags("diseasecontent_btn_erhao", "95001");
		pick("edt_diseasecontent_DiseaseVet", "李兽医");
		host.click("edt_diseasecontent_DiseaseDate");
		host.date("2024-03-05");
		host.click("edt_diseasecontent_MedicineDate");
		host.date("2024-03-04");
		host.click("titleLayout_tv_right");
		host.tap("确定");
		assertEquals("用药日期不能大于发病时间", ShadowToast.getTextOfLatestToast());
		assertTrue(events("95001", "兽医记录").isEmpty());
	}

	@Test
	public void calvingMonitorTemperatureMustBeBetween30And45() {
		host.tap("产后护理");
		earTags("lin_cm_erhao", "95001");
		// 46 lies just above the allowed 30 to 45, so the save is refused and no care event is
		// written.
		host.type("edt_cm_tiwen", "46");
		host.click("edt_cm_save");
		assertEquals("体温范围需在30到45之间!", ShadowToast.getTextOfLatestToast());
		assertTrue(events("95001", "产后护理").isEmpty());
	}
}
