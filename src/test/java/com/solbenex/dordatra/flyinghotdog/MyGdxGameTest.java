/*
 * Plays MyGdxGame frame by frame through Phone, tapping the game view, and checks the game's
 * public fields, the bird sprite and the last text drawn. The helpers build on each other: play
 * runs frames under a tap rule, and scoreOne and fall use it to reach a known state. The tests
 * chain these to cover the splash, flight, tilt, scoring, crashes, the top score in score.txt and
 * retry.
 */
package com.solbenex.dordatra.flyinghotdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGdxGameTest {

	/**
	 * Reflection reaches the private sprite_bird field, since the tests read the sprite's y and
	 * rotation.
	 */
	static Sprite birdSprite(MyGdxGame game) throws Exception {
		java.lang.reflect.Field field = MyGdxGame.class.getDeclaredField("sprite_bird");
		field.setAccessible(true);
		return (Sprite) field.get(game);
	}

	/** Frames until done, at most 2000, with a tap whenever the bird is less than "above" px above the top of the leading lower pipe. */
	static void play(MyGdxGame game, float above, BooleanSupplier done) {
		for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
			// With above at 40 the bird is kept just over the lower pipe. At -1e6 it never taps,
			// so the bird falls. At 1e6 it taps every frame, so the bird climbs into the upper
			// pipe.
			if (game.mRectangleBird.y < game.mRectanglePipe0.y + game.mRectanglePipe0.height + above)
				Phone.tap(240, 400);
			Phone.frame();
		}
	}

	static boolean onGround(MyGdxGame game) {
		// After the game ends, y 160 or lower counts as lying on the ground.
		return game.bIsGameEnded && game.mRectangleBird.y <= 160;
	}

	/** Starts a game and steers the bird through the first pipe. */
	static void scoreOne(MyGdxGame game) {
		Phone.tap(240, 400);
		play(game, 40, () -> game.mScore > 0 || game.bIsGameEnded);
		assertFalse(game.bIsGameEnded);
		assertEquals(1, game.mScore);
	}

	/** Starts a game when none runs, then no more taps until the bird lies on the ground. */
	static void fall(MyGdxGame game) {
		if (game.mRectangleBird.y == 0)
			Phone.tap(240, 400);
		play(game, -1e6f, () -> onGround(game));
		// One more frame, so that callers reading Phone.screen get a frame drawn after landing.
		Phone.frame();
	}

	@Test
	public void splashBobsTheBirdUntilTheFirstTap() throws Exception {
		MyGdxGame game = Phone.launch();
		// The bob is expected to span 30 px below and 15 px above the rest height of 388, within 2
		// px, so roughly 358 to 403.
		float rest = 400 - 12, low = rest, high = rest;
		for (int i = 0; i < 60; i++) {
			Phone.frame();
			float y = birdSprite(game).getY();
			low = Math.min(low, y);
			high = Math.max(high, y);
			assertEquals("Hotdog Bird", Phone.screen);
			assertEquals(0, game.mRectanglePipe0.x, 0);
		}
		assertEquals(rest - 30, low, 2);
		assertEquals(rest + 15, high, 2);
		Phone.tap(240, 400);
		// Two frames, because the game takes the tap only on the next frame.
		Phone.frames(2);
		assertEquals("0", Phone.screen);
		assertTrue(game.mRectanglePipe0.x > 0);
	}

	@Test
	public void aTapLiftsTheBirdAndWithoutTapsItFalls() {
		MyGdxGame game = Phone.launch();
		Phone.tap(240, 400);
		Phone.frame();
		float start = game.mRectangleBird.y;
		Phone.frames(5);
		assertTrue(game.mRectangleBird.y > start + 20);
		Phone.frames(30);
		assertTrue(game.mRectangleBird.y < start);
	}

	@Test
	public void passingAPipeScoresAPointAndSpeedsUp() {
		MyGdxGame game = Phone.launch();
		scoreOne(game);
		// The speed rises from 200 at the start to 205 after the first point.
		assertEquals(205, game.mSpeedMoving, 0);
		assertEquals(game.mRectanglePipe0.x, game.mRectanglePipe0_Reverse.x, 0);
		Phone.frame();
		assertEquals("1", Phone.screen);
		// The recycled pipe is followed back to the right and on to x 245 while the score stays 1.
		play(game, 40, () -> game.mRectanglePipe0.x > 240 || game.bIsGameEnded);
		assertFalse(game.bIsGameEnded);
		assertEquals(1, game.mScore);
		play(game, 40, () -> game.mRectanglePipe0.x < 245 || game.bIsGameEnded);
		assertEquals(1, game.mScore);
	}

	@Test
	public void theBirdTiltsNoseDownFallingAndLevelsAfterAJump() throws Exception {
		MyGdxGame game = Phone.launch();
		Phone.tap(240, 400);
		Phone.frames(30);
		assertTrue(birdSprite(game).getRotation() < 0);
		Phone.tap(240, 400);
		Phone.frames(5);
		assertEquals(0, birdSprite(game).getRotation(), 0);
		fall(game);
		Phone.frames(30);
		// On the ground the bird is turned fully nose down.
		assertEquals(-90, birdSprite(game).getRotation(), 0);
		Phone.tap(240, 400);
		Phone.frame();
		assertEquals(0, birdSprite(game).getRotation(), 0);
	}

	@Test
	public void theGroundEndsTheGame() {
		MyGdxGame game = Phone.launch();
		fall(game);
		assertTrue(game.bPlayHitOnce);
		assertEquals("Score : 0 ( Top Score : 0 )", Phone.screen);
	}

	@Test
	public void aPipeEndsTheGameInTheAirAndRetryWaitsForTheGround() {
		MyGdxGame game = Phone.launch();
		Phone.tap(240, 400);
		// Taps on every frame drive the bird into the upper pipe above the ground. A tap there
		// must not restart the game, because retry waits for the bird to reach the ground.
		play(game, 1e6f, () -> game.bIsGameEnded);
		assertTrue(game.bIsGameEnded);
		assertTrue(game.mRectangleBird.overlaps(game.mRectanglePipe0_Reverse));
		assertTrue(game.mRectangleBird.y > 160);
		Phone.tap(240, 400);
		Phone.frame();
		assertTrue(game.bIsGameEnded);
		assertTrue(Phone.screen.startsWith("Score : 0"));
	}

	@Test
	public void theTopScoreIsKeptInScoreTxt() {
		MyGdxGame game = Phone.launch();
		// score.txt starts at "0", takes "1" after a one-point game and stays there after a game
		// that scores 0. A fresh launch then shows it as the top score.
		assertEquals("0", game.mFile.readString());
		scoreOne(game);
		fall(game);
		assertEquals("1", game.mFile.readString());
		Phone.tap(240, 400);
		Phone.frame();
		fall(game);
		assertEquals("1", game.mFile.readString());
		fall(Phone.launch());
		assertEquals("Score : 0 ( Top Score : 1 )", Phone.screen);
	}

	@Test
	public void retryOnTheButtonBringsBackTheSplash() {
		MyGdxGame game = Phone.launch();
		scoreOne(game);
		fall(game);
		// A tap near the top-left corner, then one in the middle: afterwards the splash is back
		// with score 0 and speed 200.
		Phone.tap(20, 20);
		Phone.frame();
		assertEquals("Score : 1 ( Top Score : 1 )", Phone.screen);
		Phone.tap(240, 400);
		Phone.frame();
		assertFalse(game.bIsGameEnded);
		assertEquals("Hotdog Bird", Phone.screen);
		assertEquals(0, game.mScore);
		assertEquals(200, game.mSpeedMoving, 0);
	}
}
