/*
 * Feeds ResultParser's farm user, role and worker list parsers JSON strings built here and checks
 * the beans they return. A row missing a field the parser reads makes the whole result null rather
 * than a shorter list, while an empty reply gives a result whose list is null.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nortefen.bean.ResultData;
import com.nortefen.bean.SysUserJio;
import com.nortefen.bean.WorkerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's lists: the farm's users, their roles and the staff files. */
@RunWith(RobolectricTestRunner.class)
public class MineListParserTest {

	/**
	 * One user row with every field the user parser reads, reused by the list tests.
	 */
	private static final String USER = "{\"UserName\":\"F101-zhou\",\"UserTrueName\":\"周饲养员\",\"UserFarmRoleId\":\"3\","
			+ "\"User_Id\":\"4\",\"UserPwd\":\"888\",\"RoleName\":\"饲养员\",\"BD_MobileStatusText\":\"等待审核\","
			+ "\"BD_MobileStatusID\":\"1\",\"PhoneNumber\":\"13800000003\"}";

	@Test
	public void farmUsersAreReadWholeOrNotAtAll() {
		ResultData users = ResultParser.parseFarmUserList("[" + USER + "]");
		SysUserJio user = (SysUserJio) users.getArrayList().get(0);
		assertEquals("4", user.getUser_Id());
		assertEquals("等待审核", user.getBD_MobileStatusText());
		assertEquals("13800000003", user.getPhoneNumber());
		// one row without its binding state spoils the list
		assertNull(ResultParser.parseFarmUserList("[" + USER + ",{\"UserName\":\"x\"}]"));
		// An empty reply is not an error: the result exists but holds no list.
		assertNull(ResultParser.parseFarmUserList("").getArrayList());
	}

	@Test
	public void roleIdsBecomeTheUsersRoleIdsAndAnUnreadableReplyIsNull() {
		ResultData roles = ResultParser.parseFarmUserRoleList("[{\"UserRoleId\":\"2\",\"RoleName\":\"兽医\",\"Remark\":\"\","
				+ "\"Creator\":\"admin\",\"CreateDate\":\"\",\"Modifier\":\"\",\"ModifyDate\":\"\",\"Enable\":\"1\"}]");
		SysUserJio role = (SysUserJio) roles.getArrayList().get(0);
		// A role's UserRoleId is read into the bean's UserFarmRoleId field, the same field user
		// rows fill.
		assertEquals("2", role.getUserFarmRoleId());
		assertEquals("兽医", role.getRoleName());
		// Text that is not JSON gives null.
		assertNull(ResultParser.parseFarmUserRoleList("没有角色"));
	}

	@Test
	public void workersNeedEveryField() {
		String worker = "{\"Worker_Id\":\"23\",\"Worker_Code\":\"W1\",\"Worker\":\"郑技术员\",\"WorkType\":\"技术员\",\"Tel\":\"137\","
				+ "\"IsMarried\":\"未婚\",\"Sex\":\"男\",\"IDCard\":\"\",\"Address\":\"\",\"School\":\"\",\"HomeAddress\":\"\","
				+ "\"University\":\"\",\"GraduateYear\":\"\",\"Education\":\"大专\",\"StartWorkDate\":\"\",\"Birthday\":\"\","
				+ "\"Remark\":\"\",\"PictureURL1\":\"\",\"PictureURL2\":\"\",\"PictureURL3\":\"\",\"PersonalPictureURL\":\"\","
				+ "\"IsWork\":\"1\"}";
		WorkerInfo read = (WorkerInfo) ResultParser.parseFarmWorkerList("[" + worker + "]").getArrayList().get(0);
		assertEquals("郑技术员", read.getWorker());
		assertEquals("1", read.getIsWork());
		// Removing only IsWork, the last field, makes the list null.
		assertNull(ResultParser.parseFarmWorkerList("[" + worker.replace(",\"IsWork\":\"1\"", "") + "]"));
	}
}
