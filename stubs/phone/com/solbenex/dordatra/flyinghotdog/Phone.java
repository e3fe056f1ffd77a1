/*
 * The Phone: stand-in for a phone's OpenGL ES 2.0 hardware and touch screen under Robolectric,
 * which has no GL surface and no GL thread. It launches MainActivity, gives libGDX a GL20 that
 * draws nothing, drives the game's frames on Robolectric's clock, taps the game view and keeps the
 * text the game last drew. main() plays from typed lines: tap X Y, wait MS, quit.
 */
package com.solbenex.dordatra.flyinghotdog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	/** The text the game drew last. */
	public static String screen;
	public static MainActivity activity;
	static AndroidGraphics graphics;
	static GL10 gl;

	/** Launches MainActivity and turns the surface on, which creates the game. */
	public static MyGdxGame launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = (GL10) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
			(proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (method.getName().startsWith("glGet") && args != null && args[args.length - 1] instanceof IntBuffer)
					((IntBuffer) args[args.length - 1]).put(1).flip();
				return type == int.class ? (Object) 1 : type == String.class ? "" : type == boolean.class ? (Object) false : null;
			});
		Gdx.gl = Gdx.gl20 = (GL20) gl;
		View view = graphics.getView();
		graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		return (MyGdxGame) activity.getApplicationListener();
	}

	/** One frame, 16 ms after the last. */
	public static void frame() {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
		graphics.onDrawFrame(gl);
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++)
			frame();
	}

	/** A tap on the game view, in screen pixels (y down); the game takes it on the next frame. */
	public static void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void play() throws Exception {
		MyGdxGame game = launch();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		frame();
		for (String line = ""; line != null && !line.trim().equals("quit"); line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("tap")) {
				tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				frame();
			} else if (words[0].equals("wait")) {
				frames(Integer.parseInt(words[1]) / 16);
			} else if (!line.isEmpty()) {
				System.out.println("? tap X Y | wait MS | quit");
				continue;
			}
			System.out.println(screen + " | bird " + game.mRectangleBird + " | pipe " + game.mRectanglePipe0 + " | score.txt " + game.mFile.readString());
		}
	}

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Phone.class).wasSuccessful() ? 0 : 1);
	}

	/** The stand-in device has OpenGL ES 2.0. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	/** Keeps the text drawn, then draws it. */
	@Implements(BitmapFont.class)
	public static class ShadowBitmapFont {
		@RealObject
		BitmapFont font;

		@Implementation
		protected GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
			screen = str.toString();
			return reflector(FontReflector.class, font).draw(batch, str, x, y);
		}
	}

	@ForType(BitmapFont.class)
	interface FontReflector {
		@Direct
		GlyphLayout draw(Batch batch, CharSequence str, float x, float y);
	}
}
