/*
 * Builds one street scene as an ordered chain of ground segments, chosen by a version number in
 * generateSegments. Each new segment is constructed from getCurrentEndPoint() at the moment it is
 * added, so segments are laid down one after another and their order within a case decides the
 * shape. The constructor sets startPoint and obstacles first, then generates the segments, and
 * only after that reads endPoint from the last segment. Slope segments take a boolean flag:
 * versions 2 to 7 derive it from the reverse argument, while version 1 and the default branch use
 * fixed values.
 */
package com.norbevex.tremors.levels;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.levels.segments.SlightSlopeSegment;
import com.norbevex.tremors.levels.segments.SlopeSegment;
import com.norbevex.tremors.levels.segments.StraightSceneSegment;
import com.norbevex.tremors.levels.segments.StrongSlopeSegment;
import com.norbevex.tremors.levels.segments.VerySlightSlopeSegment;
import com.norbevex.tremors.levels.segments.VeryStrongSlopeSegment;

/**
 * Assigns startPoint, obstacles, segments and endPoint, none of which are declared here, so they
 * are inherited from StreetScene.
 */
public class StreetScene1 extends StreetScene {
    public StreetScene1(Vector2 startPoint, int version)          {
        // Assigned before generateSegments runs, since the segments are built during this
        // constructor.
        this.startPoint = startPoint;
        // obstacles starts empty, and nothing in this class adds to it.
        obstacles = new Array<>();
        // reverse is always false from this call, so in versions 2 to 7 every reverse flag is
        // false and every !reverse flag is true.
        generateSegments(version, false);
        // Every branch of generateSegments adds at least five segments, so size - 1 is never
        // negative. The scene ends where its last segment ends; for example, version 5 ends at its
        // VeryStrongSlopeSegment.
        endPoint = segments.get(segments.size - 1).endPoint;
    }

    /**
     * Replaces segments with a fresh Array before filling it, so calling this again discards the
     * earlier layout rather than appending to it.
     */
    private void generateSegments(int version, boolean reverse) {
        segments = new Array<>();
        switch (version) {
            // Version 1 has nine segments: a straight, a very slight slope and a slight slope with
            // opposite fixed flags, two straights, the same two slopes with the flags swapped,
            // then two straights.
            case 1:
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), true));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), false));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), false));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), true));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                break;
            // Version 2 has fourteen segments: three very slight slopes with reverse, two slopes
            // with !reverse, then reverse slopes alternating with straights, ending on a straight.
            case 2:
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                break;
            case 3:
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                break;
            // Version 4 keeps version 3's twelve-slot outline and the same flag in each slot, but
            // puts steeper segment types in the !reverse run and in the reverse run after it.
            case 4:
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new StrongSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new SlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new SlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                break;
            // Version 5 is the shortest, with five segments: two strong slopes with !reverse
            // followed by a VeryStrongSlopeSegment with reverse.
            case 5:
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new StrongSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new StrongSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new VeryStrongSlopeSegment(getCurrentEndPoint(), reverse));
                break;
            // Version 6 is eight identical SlopeSegments, all with the same flag.
            case 6:
                segments.add(new SlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new SlopeSegment(getCurrentEndPoint(), reverse));
                break;
            // Version 7 has pairs of straights around two very slight slopes with opposite flags.
            case 7:
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), reverse));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), !reverse));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                break;
            // Version 8 has only straight segments, so the reverse argument has no effect.
            case 8:
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                break;
            // Any version not listed, such as 0, 9 or a negative number, gets the same nine
            // segments as version 1.
            default:
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), true));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), false));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new VerySlightSlopeSegment(getCurrentEndPoint(), false));
                segments.add(new SlightSlopeSegment(getCurrentEndPoint(), true));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                segments.add(new StraightSceneSegment(getCurrentEndPoint()));
                break;
        }
    }
}
