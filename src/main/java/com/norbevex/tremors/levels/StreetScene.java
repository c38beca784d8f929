/*
 * Groups ground segments and obstacles between a start and an end point. StreetLevel chains scenes
 * by end point, merges their segments into its ground, builds their obstacles, and draws each
 * scene's segments in order.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.levels.segments.SceneSegment;

public class StreetScene {

  Vector2 endPoint;
  Array<Obstacle> obstacles;
  Array<SceneSegment> segments;
  Vector2 startPoint;

  protected Vector2 getCurrentEndPoint() {
    return segments != null && segments.size > 0 ? segments.get(
        segments.size - 1).endPoint : startPoint;
  }

  public void draw(SpriteBatch batch) {
    for (SceneSegment s : segments) {
      s.draw(batch);
    }
  }

}
