package x.ninjafish;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;

/**
 * The start command of the README (not part of the test run): starts the game and plays the touch
 * script named by -Dscript, one step a line: down X Y, move X Y, up X Y, back, frames N.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void run() throws Exception {
		GameDriver game = new GameDriver();
		game.Frame();
		Print("start", game);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("back"))
				game.Back();
			else if (words[0].equals("frames"))
				game.Frames(Integer.parseInt(words[1]));
			else if (words.length == 3) {
				int action = words[0].equals("down") ? MotionEvent.ACTION_DOWN
						: words[0].equals("up") ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				game.Touch(action, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else
				continue;
			Print(line.trim(), game);
		}
	}

	private static void Print(String step, GameDriver game) {
		System.out.println(String.format("%-16s state=%-9s Money=%d MoneyCareer=%d sprites=%d",
				step, game.State(), PreferencesStaticContent.Money,
				PreferencesStaticContent.MoneyCareer, game.Sprites().size()));
	}
}
