/*
 * Checks ResultParser against hand-written server replies: login, the bare success flag, a cow's
 * detail, group and alert lists, the early-warning and event reports, goods lists and a page of
 * stock-out rows. In most of them an empty reply gives an empty or unset result while malformed
 * JSON or a missing field gives null; the success flag and the stock-out page report problems
 * through ResultData's error flag instead. Parsing login also writes the user id, status and IMEI
 * list into APIContants' static fields, so those are checked as well.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.AlartInfo;
import com.nortefen.bean.CCattleGroupAlertInfo;
import com.nortefen.bean.CCattleGroupEventInfo;
import com.nortefen.bean.CEventInfo;
import com.nortefen.bean.CFarmInfo;
import com.nortefen.bean.EnterGoods;
import com.nortefen.bean.Goods;
import com.nortefen.bean.OutListData;
import com.nortefen.bean.ResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultParserTest {

	/**
	 * A successful login for a user on two farms; Farm_Count arrives as the string "2" and is read
	 * as an int.
	 */
	private static final String LOGIN_OK = "{\"Result\":{\"IsSuccess\":\"1\",\"Msg\":\"登录成功\","
			+ "\"User_TrueName\":\"管理员\",\"User_ID\":\"7\",\"MobileIMEI\":\"8674,8675\",\"StatusID\":\"2\","
			+ "\"Dept_Id\":\"3\",\"loginKey\":\"k1\",\"Farm_Count\":\"2\",\"LoginMsg\":\"1\",\"UserMark\":\"0\"},"
			+ "\"Farm_List\":[{\"Farm_Id\":\"101\",\"Farm_Name\":\"一号牧场\",\"Farm_Code\":\"F1\",\"JYStatus\":\"1\"},"
			+ "{\"Farm_Id\":\"102\",\"Farm_Name\":\"二号牧场\",\"Farm_Code\":\"F2\",\"JYStatus\":\"0\"}]}";

	@Test
	public void loginSuccessFillsUserStateAndFarmList() {
		ResultData data = ResultParser.parseLoginResult(LOGIN_OK);
		assertEquals("1", data.getLoginInfo().getIsSuccess());
		assertEquals(2, data.getLoginInfo().getFarmCount());
		assertEquals("k1", data.getLoginInfo().getLoginKey());
		// The parser leaves these values in APIContants, not only in the returned data.
		assertEquals("7", APIContants.Userid);
		assertEquals("2", APIContants.StatusID);
		assertEquals("8674,8675", APIContants.MobileIMEI);
		assertEquals(2, data.getFarmList().size());
		CFarmInfo second = (CFarmInfo) data.getFarmList().get(1);
		assertEquals("102", second.FarmID);
		assertEquals("二号牧场", second.FarmName);
	}

	@Test
	public void loginFailureKeepsOnlyMessage() {
		ResultData data = ResultParser.parseLoginResult(
				"{\"Result\":{\"IsSuccess\":\"0\",\"Msg\":\"密码错误\"}}");
		assertEquals("0", data.getLoginInfo().getIsSuccess());
		assertEquals("密码错误", data.getLoginInfo().getMsg());
		// A failed login carries just the flag and message; no farm list is built.
		assertNull(data.getFarmList());
	}

	@Test
	public void loginEmptyBodyAndBadJson() {
		// An empty body gives a result with no login info, not null.
		assertNull(ResultParser.parseLoginResult("").getLoginInfo());
		// a non-numeric farm count is a parse failure
		assertNull(ResultParser.parseLoginResult(LOGIN_OK.replace("\"Farm_Count\":\"2\"", "\"Farm_Count\":\"x\"")));
	}

	@Test
	public void successFlagTellsFailureFromParseError() {
		// The flag is 1 for IsSuccess 1, 0 for IsSuccess 0 and for an empty reply, and 2 when the
		// reply is not JSON, so a broken reply stands apart from a refusal.
		assertEquals(1, ResultParser.parseSuccessFlag("{\"Result\":{\"IsSuccess\":\"1\"}}").getErrFlag());
		assertEquals(0, ResultParser.parseSuccessFlag("{\"Result\":{\"IsSuccess\":\"0\"}}").getErrFlag());
		assertEquals(0, ResultParser.parseSuccessFlag("").getErrFlag());
		assertEquals(2, ResultParser.parseSuccessFlag("<html>").getErrFlag());
	}

	@Test
	public void cowDetailReadsBasicDataByPositionAndNeedsEveryPart() {
		// 23 Name/Value pairs with values v0 to v22; fields are taken by position, so index 1 is
		// CowEarNum and index 22 is IsZaichang.
		StringBuilder basic = new StringBuilder();
		for (int i = 0; i < 23; i++) {
			basic.append(i == 0 ? "" : ",").append("{\"Name\":\"n\",\"Value\":\"v").append(i).append("\"}");
		}
		String event = "{\"EventName\":\"配种\",\"EventDate\":\"2024-04-20\",\"Creator\":\"陈\","
				+ "\"CreateDate\":\"2024-04-20\",\"EventDesc\":\"\",\"Events_Id\":\"11002\"}";
		String cow = "{\"BasicData\":[" + basic + "],\"EventData\":[" + event + "],\"PhotoData\":[]}";
		ResultData data = ResultParser.parseCowDetail(cow);
		assertEquals("v1", data.getCowDataInfo().CowEarNum);
		assertEquals("v22", data.getCowDataInfo().IsZaichang);
		assertEquals("11002", ((CEventInfo) data.getArrayList().get(0)).Events_Id);
		// An empty PhotoData array gives an empty second list.
		assertEquals(0, data.getArrayList2().size());
		// Without PhotoData, or for an empty reply, the whole detail is null.
		assertNull(ResultParser.parseCowDetail(cow.replace(",\"PhotoData\":[]", "")));
		assertNull(ResultParser.parseCowDetail(""));
	}

	@Test
	public void groupAndAlertListsAreEmptyForNoReplyAndNullForBadJson() {
		// An empty reply gives an empty list, while an object where an array is expected gives
		// null.
		assertEquals(0, ResultParser.parseGroupList("").getArrayList3().size());
		assertNull(ResultParser.parseGroupList("{\"Group_Id\":\"11\"}"));
		ResultData alerts = ResultParser.parseAlertList("[{\"ProjectDept\":\"繁殖\",\"ProjectCode\":\"gntz\","
				+ "\"ProjectName\":\" 预计干奶 \",\"Amount\":\"1\"}]");
		// Spaces around the project name are trimmed.
		assertEquals("预计干奶", ((AlartInfo) alerts.getArrayList3().get(0)).getProjectName());
		// A null reply is treated like an empty one.
		assertEquals(0, ResultParser.parseAlertList(null).getArrayList3().size());
		assertNull(ResultParser.parseAlertList("[{\"ProjectCode\":\"gntz\"}]"));
	}

	@Test
	public void earlyWarningReportLeavesOutHeatAndEventReportKeepsItsDayOrder() {
		ResultData warnings = ResultParser.parseEarlyWarningList("{\"EarlyWarningData\":[{\"Name\":\"发情牛\",\"Value\":\"3\"},"
				+ "{\"Name\":\"预计干奶\",\"Value\":\"1\"}]}");
		// The 发情牛 entry is skipped, leaving one warning row.
		assertEquals(1, warnings.getArrayList().size());
		assertEquals("预计干奶", ((CCattleGroupAlertInfo) warnings.getArrayList().get(0)).getAlertName());
		String report = "{\"Result\":{\"CurrentDay\":\"d0\",\"LastDay\":\"d1\",\"TheDayBeforeLastDay\":\"d2\"},"
				+ "\"EventReportData\":[{\"EventCode\":\"1\",\"EventName\":\"发情\",\"CurrentDay\":\"1\",\"LastDay\":\"0\","
				+ "\"TheDayBeforeLastDay\":\"2\",\"Total7Day\":\"3\",\"Total30Day\":\"4\"}]}";
		ResultData events = ResultParser.parseEventReport(report);
		// The Result object supplies the three column titles in current, last, day-before order.
		assertEquals("[d0, d1, d2]", events.getTabletitle().toString());
		// TheDayBeforeLastDay is read into day3.
		assertEquals("2", ((CCattleGroupEventInfo) events.getArrayList().get(0)).getDay3());
		// A missing Total30Day makes the whole report null.
		assertNull(ResultParser.parseEventReport(report.replace(",\"Total30Day\":\"4\"", "")));
	}

	/**
	 * A goods row left without its closing brace, so each test can append its own extra fields.
	 */
	private static final String GOODS = "{\"Goods_ID\":\"301\",\"Goods_Code\":\"YP001\",\"Goods_Name\":\"头孢噻呋\","
			+ "\"Goods_Spec\":\"1g/支\",\"Supplier_ID\":\"1\",\"Supplier_Name\":\"示例兽药公司\",\"Goods_Unit\":\"支\","
			+ "\"Goods_Pinyin\":\"btsf\",\"IsBatchNum\":\"1\",\"GoodsType_ID\":\"1\",\"GoodsType_Name\":\"兽药\"";

	@Test
	public void goodsListsTakeTheirOwnFieldsAndFailWithoutThem() {
		Goods goods = (Goods) ResultParser.parseGoodsList("[" + GOODS + ",\"Position_Num\":\"A-01\"}]").getArrayList3().get(0);
		assertEquals("A-01", goods.getPosition_Num());
		// the goods picker's rows need Position_Num, the receipt's picker does not
		assertNull(ResultParser.parseGoodsList("[" + GOODS + "}]"));
		// The receipt picker reads the same row without Position_Num.
		EnterGoods enter = (EnterGoods) ResultParser.parseEnterGoodsList("[" + GOODS + "}]").getArrayList3().get(0);
		assertEquals("兽药", enter.getGoodsType_Name());
		assertEquals("1", enter.getIsBatchNum());
		assertEquals(0, ResultParser.parseEnterGoodsList("").getArrayList3().size());
	}

	@Test
	public void outListPageCarriesItsCountsAndTellsAnEmptyPageFromABrokenOne() {
		String row = GOODS + ",\"OuterNum\":\"5\",\"Outer_Code\":\"CK1\",\"OuterDate\":\"2024-02-20\",\"BatchNum\":\"1\","
				+ "\"ProductDate\":\"\",\"ValidityDays\":\"\",\"StatusText\":\"已出库\"}";
		// The page's counts come back in reused slots: TotalCount 16 in IsSuccess and
		// TotalPageCount 2 in ErrFlagMsg.
		ResultData page = ResultParser.parseOutListDataPage(
				"{\"Result\":{\"TotalCount\":\"16\",\"TotalPageCount\":\"2\"},\"List\":[" + row + "]}");
		assertEquals("5", ((OutListData) page.getArrayList().get(0)).getOuternum());
		assertEquals("16", page.getIsSuccess());
		assertEquals("2", page.getErrFlagMsg());
		ResultData empty = ResultParser.parseOutListDataPage("{\"Result\":{\"TotalCount\":\"0\",\"TotalPageCount\":\"0\"},\"List\":[]}");
		// An empty page gives error flag 0 and page count 0, whereas a row missing the stock-out
		// fields gives flag 2.
		assertEquals(0, empty.getErrFlag());
		assertEquals("0", empty.getErrFlagMsg());
		assertEquals(2, ResultParser.parseOutListDataPage(
				"{\"Result\":{\"TotalCount\":\"1\",\"TotalPageCount\":\"1\"},\"List\":[" + GOODS + "}]}").getErrFlag());
	}
}
