package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.CFarmInfo;
import com.nortefen.bean.ResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultParserTest {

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
		assertNull(data.getFarmList());
	}

	@Test
	public void loginEmptyBodyAndBadJson() {
		assertNull(ResultParser.parseLoginResult("").getLoginInfo());
		// a non-numeric farm count is a parse failure
		assertNull(ResultParser.parseLoginResult(LOGIN_OK.replace("\"Farm_Count\":\"2\"", "\"Farm_Count\":\"x\"")));
	}

	@Test
	public void successFlagTellsFailureFromParseError() {
		assertEquals(1, ResultParser.parseSuccessFlag("{\"Result\":{\"IsSuccess\":\"1\"}}").getErrFlag());
		assertEquals(0, ResultParser.parseSuccessFlag("{\"Result\":{\"IsSuccess\":\"0\"}}").getErrFlag());
		assertEquals(0, ResultParser.parseSuccessFlag("").getErrFlag());
		assertEquals(2, ResultParser.parseSuccessFlag("<html>").getErrFlag());
	}
}
