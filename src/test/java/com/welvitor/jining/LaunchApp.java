/*
 * Launches one activity under Robolectric with native graphics and saves what it shows: a text
 * dump of the view tree and a PNG screenshot under target/launch. The intent is the package's
 * launcher entry unless the launch.activity property names a class, and launch.extras adds string
 * extras. After three seconds of real-time looper pumping, dump walks the decor view tree depth
 * first, and the bitmap is drawn from the same root.
 */
package com.welvitor.jining;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test: surefire doesn't pick it up; run it with -Dtest=LaunchApp).
 * Starts the backend stand-in, opens the launcher activity (or -Dlaunch.activity=FQCN with
 * -Dlaunch.extras=key=value,key=value) under Robolectric, and writes target/launch/screen.png and view-tree.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class})
public class LaunchApp {

	@BeforeClass
	public static void startServer() {
		// server() must run first so its URL is set as a system property before the application
		// reads it; freshProcess then clears the singletons.
		System.out.println("backend stand-in: " + TestEnv.server());
		TestEnv.freshProcess();
	}

	@Test
	public void launch() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		String name = System.getProperty("launch.activity", "");
		if (!name.isEmpty()) {
			// Extras are added after this point, so they apply to whichever intent is finally
			// chosen.
			intent = new Intent().setClassName(pkg, name);
		}
		// Each pair splits at its first '=', so a value may itself contain '='. An entry with no
		// key (eq <= 0), including the single empty string an unset property gives, is skipped.
		// For example, "line_name=1路,x" adds only line_name.
		for (String pair : System.getProperty("launch.extras", "").split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		// Loading the class named by the component gives buildActivity the concrete activity type;
		// a class that is not an Activity makes asSubclass throw ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// A fixed 3 s real-time wait, with the looper pumped throughout, lets network answers and
		// posted work land before the capture.
		long settle = System.currentTimeMillis() + 3000;
		TestEnv.waitUntil(() -> System.currentTimeMillis() > settle);

		View root = activity.getWindow().getDecorView().getRootView();
		StringWriter tree = new StringWriter();
		PrintWriter out = new PrintWriter(tree);
		out.println("launched " + type.getName() + " (app " + activity.getApplication().getClass().getName() + ")");
		dump(root, "", out);
		out.flush();
		File dir = new File("target/launch");
		dir.mkdirs();
		try (FileOutputStream file = new FileOutputStream(new File(dir, "view-tree.txt"))) {
			// Writing UTF-8 bytes explicitly keeps Chinese text intact whatever the platform's
			// default charset is.
			file.write(tree.toString().getBytes("UTF-8"));
		}
		// The bitmap matches the root's size; a root with zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(dir, "screen.png");
		try (FileOutputStream file = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
		}
		System.out.print(tree);
		System.out.println("screenshot: " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
	}

	private static void dump(View view, String indent, PrintWriter out) {
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				// getResourceEntryName throws for ids with no resource entry, such as ids made in
				// code; the raw number is printed instead.
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(view.getId());
			}
		}
		// Each line reads: class, optional #id, [left,top widthxheight], GONE or INVISIBLE when
		// not visible, and quoted text for a TextView.
		line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
				.append(view.getWidth()).append('x').append(view.getHeight()).append(']');
		if (view.getVisibility() != View.VISIBLE) {
			line.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
		}
		if (view instanceof TextView) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		out.println(line);
		// Children of groups that are not visible are left out, so the dump lists only what can be
		// on screen.
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				dump(group.getChildAt(i), indent + "  ", out);
			}
		}
	}
}
