/*
 * Upgrades whose effect is applied to the player's character rather than the level.
 */
package com.norbevex.tremors.upgrades;

import com.norbevex.tremors.player.Player;

public abstract class PlayerUpgrade extends Upgrade {

    public abstract void applyUpgrade(Player p);
}
