/*
 * Upgrades whose effect is applied to an endless level rather than the player.
 */
package com.norbevex.tremors.upgrades;

import com.norbevex.tremors.levels.EndlessLevel;

public abstract class LevelUpgrade extends Upgrade{

    public abstract void applyUpgrade(EndlessLevel level);
}
