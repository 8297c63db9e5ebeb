/*
 * Checks the menu's taps. Play at 400 280 opens the level groups, and the games button at 137 242
 * opens the developer's store page in a browser. Rate at 655 205 and like at 655 345 first show a
 * dialog. Only an ok there opens a page.
 */
package net.alrotor.littlebattles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
	private final Phone phone = new Phone();

	@Before
	public void start() {
		phone.start();
		phone.changes();
	}

	@Test
	public void playOpensTheLevelGroups() {
		assertEquals("screen: LevelGroupSelectScreen\n", phone.command("tap 400 280"));
	}

	@Test
	public void gamesOpensTheDevelopersPage() {
		assertEquals("browser: https://store.example/apps/developer?id=PocketPlayStudio\n", phone.command("tap 137 242"));
	}

	@Test
	public void rateAndLikeOpenTheirPageOnlyAfterOk() {
		assertEquals("dialog: Rate the game with 5 stars on Google Play if you like it!!\n", phone.command("tap 655 205"));
		assertEquals("browser: http://store.example/apps/details?id=YOUR_APP_ID\n", phone.command("ok"));
		assertEquals("dialog: Visit Pocket Play FB page and give me a like please! It will help me a lot :)\n",
				phone.command("tap 655 345"));
		// Cancel prints nothing: no page opens and the dialog closes.
		assertEquals("", phone.command("cancel"));
		assertNull(phone.dialog());
	}
}
