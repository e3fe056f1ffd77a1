package com.solbenex.dordatra.flyinghotdog;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Lets the tween engine move a Sprite; tween type 1 reads and writes its x and y.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		if (tweenType == 1){
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		}
		return 0;
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		if (tweenType == 1)
			target.setPosition(newValues[0], newValues[1]);
	}
}
