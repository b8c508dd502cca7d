package app.ixravan.ixravan.activities;

import android.view.View;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import app.ixravan.ixravan.R;
import app.ixravan.ixravan.StartAppTest;
import app.net.BackgroundThreads;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class J3ProbeTest
{
	@BeforeClass
	public static void server() throws Exception { BackgroundThreads.networkThread = null; BackgroundThreads.loggerThread = null; StartAppTest.startServer(); }

	static void dump(View v, String pre) {
		String n = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
		System.out.println("J3 ctl " + pre + v.getClass().getSimpleName() + " " + n + " " + v.getWidth() + "x" + v.getHeight() + " lp " + v.getLayoutParams().height);
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), pre + "  ");
	}

	@Test
	public void probe() throws Exception
	{
		Page_Main main = GamePlayDriver.mainPage();
		Page_Game game = GamePlayDriver.playFromSettings(main);
		GamePlayDriver.idle(2000);
		java.util.List<View> roots = new java.util.ArrayList<>();
		roots.add(game.getWindow().getDecorView());
		java.lang.reflect.Method m = StartAppTest.class.getDeclaredMethod("writeScreen", java.util.List.class, String.class);
		m.setAccessible(true);
		m.invoke(null, roots, "target/j3board.png");
		View v = game.findViewById(R.id.linearLayout_card_distil);
		while (v != null) {
			String n = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
			System.out.println("J3 up " + v.getClass().getSimpleName() + " " + n + " " + v.getWidth() + "x" + v.getHeight() + " vis " + v.getVisibility() + " lp " + (v.getLayoutParams() == null ? null : v.getLayoutParams().height));
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		android.view.ViewGroup outer = (android.view.ViewGroup) game.findViewById(R.id.gameFrame).getParent();
		for (int i = 0; i < outer.getChildCount(); i++) {
			View c = outer.getChildAt(i);
			android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) c.getLayoutParams();
			System.out.println("J3 sib " + i + " " + c.getClass().getSimpleName() + " " + c.getTop() + " " + c.getWidth() + "x" + c.getHeight() + " vis " + c.getVisibility() + " lp " + lp.height + " w " + lp.weight);
		}
		View ctl = game.findViewById(R.id.gameControlsFrame);
		dump(ctl, "");
		android.view.ViewGroup d = game.findViewById(R.id.linearLayout_card_distil);
		for (int i = 0; i < d.getChildCount(); i++) {
			View c = d.getChildAt(i);
			System.out.println("J3 child " + i + " " + c.getWidth() + "x" + c.getHeight() + " vis " + c.getVisibility() + " lp " + c.getLayoutParams().width + "x" + c.getLayoutParams().height);
		}
	}
}
