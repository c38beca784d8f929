/*
 * Base for every shop upgrade: it tracks the purchased and maximum level and buys the next level
 * with coins. After a purchase it reports the change to the upgrade manager, which updates the
 * stored level.
 */
package com.norbevex.tremors.upgrades;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norbevex.tremors.AudioPlayer;
import com.norbevex.tremors.OptionsManager;

public abstract class Upgrade {

    public abstract String getTitle();
    public abstract TextureRegion getImage();
    public abstract String getDescription(int level);
    public abstract int getCost(int level);

    /**
     * Package-private so UpgradeManager can overwrite the level from stored values.
     */
    int levelPurchased;
    int maxLevel;

    public boolean purchaseUpgrade(){
        boolean purchased = false;
        // nextLevel is -1 once the top level is reached, which blocks further buying. The level is
        // raised before the manager call because the manager copies levelPurchased.
        if (nextLevel() >= 0 && OptionsManager.getCoins() >= this.getCost(this.nextLevel())){
            OptionsManager.payCoins(this.getCost(this.nextLevel()));
            this.levelPurchased++;
            AudioPlayer.buy();
            OptionsManager.getUpgradeManager().purchaseUpgrade(this);
            purchased = true;
        }

        return purchased;
    }

    public int getPurchasedLevel(){
        return this.levelPurchased;
    }

    public int nextLevel(){
        return (this.levelPurchased == maxLevel)? -1 : (this.levelPurchased + 1);
    }

    public int getMaxLevel(){
        return this.maxLevel;
    }

}
