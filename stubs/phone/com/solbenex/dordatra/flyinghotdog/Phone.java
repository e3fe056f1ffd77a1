/*
 * The Phone: stand-in for a phone's OpenGL ES 2.0 hardware under Robolectric, which has none.
 */
package com.solbenex.dordatra.flyinghotdog;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class Phone {

	/** The stand-in device has OpenGL ES 2.0. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}
}
