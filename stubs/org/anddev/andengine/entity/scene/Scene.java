// Stand-in for AndEngine's Scene: runs its update handlers; a touch goes to the top-most
// visible touch area under it.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();

	public Scene() { super(0, 0); }

	/**
	 * The background is dropped.
	 */
	public void setBackground(SpriteBackground pBackground) {}
	public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.remove(pHandler); }
	public void registerTouchArea(Sprite pTouchArea) { mTouchAreas.add(pTouchArea); }

	public void onUpdate(float pSecondsElapsed) {
		for(IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		// The first hit area ends the search even when it answers false; AndEngine would try the
		// next area.
		for(int i = mTouchAreas.size() - 1; i >= 0; i--) {
			Sprite area = mTouchAreas.get(i);
			if(area.isVisible() && area.contains(pEvent.getX(), pEvent.getY())) {
				return area.onAreaTouched(pEvent, pEvent.getX() - area.getX(), pEvent.getY() - area.getY());
			}
		}
		return false;
	}
}
