/*
 * Calls CHSdkManager's static entry points as the game does and reads the outcome back from the
 * log: lines tagged "Unity" are messages sent to the game, lines tagged "DGSDK" are calls that
 * reached the SDK. Each test starts from a set-up MainActivity, an emptied log and one sign-in
 * answered to Game.OnLogin.
 */
package com.dg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellavia.lzqy.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** CHSdkManager as the game calls it once MainActivity has started. */
@RunWith(RobolectricTestRunner.class)
public class CHSdkManagerTest
{
	@Before
	public void start()
	{
		Robolectric.buildActivity(MainActivity.class).setup();
		// Cleared before the sign-in, so messages sent while the activity starts stay out of the
		// assertions.
		ShadowLog.clear();
		CHSdkManager.ChUserLogin("Game", "OnLogin");
	}
	
	/**
	 * Messages come oldest first, one per line, so endsWith checks the latest one.
	 */
	private static String log(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}
	
	private static String signedIn()
	{
		// Returns the UserID,UserName pair of the OnLogin answer: "Game.OnLogin:
		// 5,5,10001,guest10001,1001,ab12" gives "10001,guest10001"; a failed match prints the
		// whole log.
		Matcher m = Pattern.compile("Game.OnLogin: \\d+,\\w+,(\\w+,\\w+)," + CHSdkManager.GetSourceId() + ",\\w+").matcher(log("Unity"));
		assertTrue(log("Unity"), m.find());
		return m.group(1);
	}
	
	@Test
	public void loginThenSwitchOfUser()
	{
		signedIn();
		CHSdkManager.ChUserLogin("Game", "OnLogin");
		// (?s) lets .* cross lines, and matches() makes the switch answer the last message.
		assertTrue(log("Unity").matches("(?s).*Game.OnSwitchUserResult: \\w+,\\w+"));
	}
	
	@Test
	public void bothLogoutsAnswerTheSignedInUser()
	{
		CHSdkManager.ChUserLogout();
		// The OnLogin line survives the logout, so signedIn() still gives the pair that the logout
		// must repeat.
		assertTrue(log("Unity").endsWith("Game.OnLogoutResult: " + signedIn()));
		// Signs in again on a cleared log, so the second logout has a user and signedIn() sees
		// only the new login.
		ShadowLog.clear();
		CHSdkManager.ChUserLogin("Game", "OnLogin");
		CHSdkManager.ChUserLogout1();
		assertTrue(log("Unity").endsWith("Game.OnLogoutResult: " + signedIn()));
	}
	
	@Test
	public void shareAndInviteAnswersReachTheGame()
	{
		CHSdkManager.UC_share(1, "Title", "http://localhost/post", "", "Come");
		CHSdkManager.UC_invite(2, "Join", "Come");
		assertTrue(log("DGSDK").contains("UC_Share [1, Title, http://localhost/post, , Come]"));
		assertTrue(log("Unity").matches("(?s).*Game.OnUCShareResult: .+\nGame.OnUCInviteResult: .+"));
	}
	
	@Test
	public void ucShareChoosesOneBasedAndIgnoresOutOfRange()
	{
		// Counting from 1, (3, 2) picks WEIBO and IMAGE; 4 is past the three platforms, so that
		// call must log nothing and the WEIBO line stays last.
		CHSdkManager.UCShare(3, 2, "ds", "text");
		CHSdkManager.UCShare(4, 1, "ds", "text");
		assertTrue(log("DGSDK").endsWith("\nUC_SDKShare WEIBO IMAGE ds text"));
	}
	
	@Test
	public void assetsFieldsAndFinish()
	{
		CHSdkManager.isDownloaded = true;
		CHSdkManager.downLoadedDir = "/sdcard/assets";
		CHSdkManager.AssertsDownloadedFinish();
		assertTrue(CHSdkManager.QueryAssetsIsDownloaded());
		assertEquals("/sdcard/assets", CHSdkManager.getDownloadDir());
		assertTrue(log("Unity").endsWith("Game.OnAssetsDownloadedFinishResult: true"));
	}
	
	@Test
	public void hotPatchUrlFromTheSdkOrEmptyBeforeIt()
	{
		assertEquals(CHSdkManager.sdkInstance.SYS_GetHotPatchUrl(), CHSdkManager.getHotPatchUrl("1001", "1.0"));
		assertFalse(CHSdkManager.getHotPatchUrl("1001", "1.0").isEmpty());
		CHSdkManager.sdkInstance = null;
		assertEquals("", CHSdkManager.getHotPatchUrl("1001", "1.0"));
	}
	
	@Test
	public void gameCallsReachTheSdk()
	{
		CHSdkManager.setTencentPlatForm("qq");
		CHSdkManager.ChEnterGame("1", "One", "r42", "Hero", 10, "mage", "g7", "3", "12000", "android");
		CHSdkManager.ChUserUpLevel(11);
		CHSdkManager.ChPayAction("o1", "1", 301, "gems", 6, 60);
		CHSdkManager.ChUserInfoBind("tk");
		CHSdkManager.UC_showCenter();
		CHSdkManager.SetNotificationInfos(1, "20:00", "Energy", "Full");
		CHSdkManager.ReportConnectionLose("battle", "timeout");
		assertEquals(String.valueOf(CHSdkManager.sdkInstance.GetSourceID()), CHSdkManager.GetSourceId());
		String sdk = log("DGSDK");
		// CH_PayAction has no closing bracket because more logged values follow pMoney.
		for (String call : new String[]{"CH_SetPlatFormStr [qq]", "CH_EnterGame [1, One, r42, Hero, 10, mage, g7, 3, 12000, android]",
				"CH_UserUpLevel [11]", "CH_PayAction [o1, 1, 301, gems, 6, 60, unpaid", "CH_UserInfoBind [tk]", "UC_ShowCenter",
				"UC_SetNotification [1, 20:00, Energy, Full]", "SYS_ReportConnectionLose [battle, timeout]"})
		{
			assertTrue(call, sdk.contains(call));
		}
	}
}
