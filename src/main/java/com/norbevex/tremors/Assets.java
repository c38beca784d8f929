/*
 * Loads and holds, in static fields, the fonts, textures, atlas regions and animations the rest of
 * the game draws with. load must run before any of these fields is read, because they stay null
 * until then. It reads files from the internal data folder, makes horizontally flipped copies of
 * many regions, and swaps in button images from the game's sys object where that object provides
 * them. dispose frees the textures, atlases and fonts that load created, and no region taken from
 * them may be drawn after that.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.norbevex.tremors.levels.Floor;

public class Assets {
    /**
     * text is set up in load with a fixed cap height and line height, and title with a cap height
     * only. Each has every glyph shifted vertically by a fixed amount.
     */
    public static BitmapFont text, title;

    public static Texture smoke;
    public static Texture dog;

    public static TextureAtlas groundtiles;
    /**
     * Private because only load reads regions from it and only dispose frees it.
     */
    private static TextureAtlas ouyaButtons;
    public static TextureAtlas icons;
    public static TextureAtlas wallbg;
    public static TextureAtlas ui;
    public static TextureAtlas msgs;
    private static TextureAtlas floorObjects;

    /**
     * Ground tile regions. Each name ending in down is a horizontally flipped copy of the matching
     * region without the suffix, made in load.
     */
    public static TextureRegion straight;
    public static TextureRegion slope, slopedown;
    public static TextureRegion verystrongslope, strongslope, slightslope, veryslightslope;
    public static TextureRegion verystrongslopedown, strongslopedown, slightslopedown, veryslightslopedown;
    public static TextureRegion ground;


    public static TextureRegion stampskip;
    public static TextureRegion breakablewall, breakablefloor;
    public static TextureRegion crackedwall;
    /**
     * Button prompt regions, first taken from the button atlas and then replaced by a platform
     * image when game.sys supplies one.
     */
    public static TextureRegion obutton, ubutton, ybutton, abutton;
    public static TextureRegion pausebtn, statsbg, progressindicator, progresspointer, stamp, blackPixel, dashcool, clock;
    public static TextureRegion onemrough, twomrough, threemrough, fivemrough, fivemglass;
    public static TextureRegion brokenfloorbg;
    public static TextureRegion coiniconmed, floorsiconmed, coinicon, floorsicon, divider;
    public static TextureRegion bgcalendar, bgclock, bgboard, bgpainting1, bgpainting2, bgshelf, bgshelfflip;
    public static TextureRegion bgcrack, bgcrackflip, bgglass, bgglassflip, bgwarehouse, bgwarehouseflip, bgwarehouse1, bgwarehouse1flip;
    public static TextureRegion kitchenTable, chair, chairright, laptop, lightcone, compchair, compchairright, rubbishbin;
    public static TextureRegion standinglamp, pcdesk, pcdeskright, bench1, bench2, plant, bodyPiece;
    public static TextureRegion drawer, drums, speaker;
    public static TextureRegion burning1, gasBottle, bed;
    public static TextureRegion exitdoor, exitdooropen, brokendoorside, doorParticle;
    public static TextureRegion armchair, armchairright, tvstand, tvstandright, tv, tvright, coffetable, bar, barright, barstool;
    public static TextureRegion alamp, achair, achairright, atable, ball;

    public static TextureRegion singleFloorTile;

    public static Texture playerTexture;
    public static Texture floorTiles;
    public static Texture sky;

    /**
     * Both animations loop. coin has 8 frames of 0.08 s, so one cycle lasts 0.64 s. flame has 72
     * frames of 0.02 s, so one cycle lasts 1.44 s.
     */
    public static Animation coin, flame;

    /**
     * Ten crate variants stored in order, crate0 at index 0 through crate9 at index 9, so a caller
     * can pick one by index.
     */
    public static Array<TextureRegion> crates;

    /**
     * Both styles use the same color and differ only in the font file they load.
     */
    public static Label.LabelStyle numbersStyle;
    public static Label.LabelStyle largeNumbersStyle;

    /* background */
    public static Texture bgman, bgsky, bgrubble, light, logo;

    /**
     * Must run on the thread that owns the GL context before anything reads these fields, because
     * building a Texture or TextureAtlas uploads image data to the GPU.
     */
    public static void load(Tremors game) {
        BitmapFont f1 = new BitmapFont(Gdx.files.internal("data/fonts/numbers2.fnt"), false);
        // Linear filtering on the font page smooths the glyphs when labels are drawn scaled.
        f1.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        numbersStyle = new Label.LabelStyle(f1, new Color(0.85f, 0.83f, 0.37f, 1));
        // f1 is reassigned here, so the first numbers font stays reachable only through
        // numbersStyle.font, and that is how dispose reaches it.
        f1 = new BitmapFont(Gdx.files.internal("data/fonts/numbers1.fnt"), false);
        f1.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        largeNumbersStyle = new Label.LabelStyle(f1, new Color(0.85f, 0.83f, 0.37f, 1));

        text = new BitmapFont(Gdx.files.internal("data/fonts/text16.fnt"), false);
        // These metrics are set after loading, so the values read from the .fnt file for them no
        // longer apply.
        text.getData().capHeight = 12f;
        text.getData().lineHeight = 23f;
        // glyphs is split into pages, and both a page and an entry within it are null where the
        // font defines no character, hence both checks. Every defined glyph gets the same 12-unit
        // offset, so all characters move together.
        for (BitmapFont.Glyph[] row: text.getData().glyphs) {
            if (row != null) {
                for (BitmapFont.Glyph g : row) {
                    if (g != null) g.yoffset += 12;
                }
            }
        }
        text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        smoke = new Texture("data/particles/smoke.png");

        // Menu background layers. dispose frees these four textures together with logo, which is
        // loaded further down.
        bgman = new Texture("data/menubg/menubgman.png"); bgsky = new Texture("data/menubg/menubgsky.png"); bgrubble = new Texture("data/menubg/menubgrubble.png"); light = new Texture("data/menubg/menubglight.png");

        flameTexture = new Texture("data/flame.png");
        // The sheet is cut into a grid of 12 columns by 6 rows; a 1200 by 600 image, for example,
        // gives 100 by 100 cells. Integer division drops any leftover pixels at the right and
        // bottom edges.
        TextureRegion[][] grid = TextureRegion.split(flameTexture, flameTexture.getWidth() / 12, flameTexture.getHeight() / 6);
        TextureRegion[] frames = new TextureRegion[72];
        int k = 0;
        // Cells are copied in reading order, left to right and then top to bottom, so frame k is
        // grid[k / 12][k % 12]. For example, k = 13 is row 1, column 1.
        for (int i = 0; i < 6; i ++) {
            for (int j = 0; j < 12; j ++) {
                frames[k++] = grid[i][j];
            }
        }
        flame = new Animation(0.02f, frames);
        flame.setPlayMode(Animation.LOOP);


        icons = new TextureAtlas("data/icons.pack");
        ouyaButtons = new TextureAtlas("data/ouyabuttons.pack");
        // findRegion returns null when the atlas has no region with that name, so a missing entry
        // shows up later as a null region rather than here.
        obutton = ouyaButtons.findRegion("o");
        ubutton = ouyaButtons.findRegion("u");
        ybutton = ouyaButtons.findRegion("y");
        abutton = ouyaButtons.findRegion("a");

        // Each override asks game.sys for the image bound to an action. A non-null result replaces
        // the atlas region with a region covering that whole image. getButtonImage is called twice
        // per action, once to test the result and once to use it.
        if (game.sys.getButtonImage(game.sys.getAction1()) != null) {
            ubutton = new TextureRegion(game.sys.getButtonImage(game.sys.getAction1()));
        }

        if (game.sys.getButtonImage(game.sys.getJump()) != null) {
            obutton = new TextureRegion(game.sys.getButtonImage(game.sys.getJump()));
        }

        if (game.sys.getButtonImage(game.sys.getAction2()) != null) {
            ybutton = new TextureRegion(game.sys.getButtonImage(game.sys.getAction2()));
        }

        if (game.sys.getButtonImage(game.sys.getRoll()) != null) {
            abutton = new TextureRegion(game.sys.getButtonImage(game.sys.getRoll()));
        }

        dog = new Texture("data/dog.png");

        sky = new Texture("data/skyblue.png");
        groundtiles = new TextureAtlas("data/groundtiles.pack");
        ground = groundtiles.findRegion("ground");
        verystrongslope = groundtiles.findRegion("verystrongslope");
        // The copy constructor duplicates the region's coordinates, so flipping the copy leaves
        // the atlas region unchanged while both still share one texture.
        verystrongslopedown = new TextureRegion(verystrongslope);
        verystrongslopedown.flip(true, false);
        veryslightslope = groundtiles.findRegion("veryslightslope");
        veryslightslopedown = new TextureRegion(veryslightslope);
        veryslightslopedown.flip(true, false);
        slightslope = groundtiles.findRegion("slightslope");
        slightslopedown = new TextureRegion(slightslope);
        slightslopedown.flip(true, false);
        strongslope = groundtiles.findRegion("strongslope");
        strongslopedown = new TextureRegion(strongslope);
        strongslopedown.flip(true, false);
        slope = groundtiles.findRegion("slope");
        slopedown = new TextureRegion(slope);
        slopedown.flip(true, false);
        straight = groundtiles.findRegion("straight");
        wallbg = new TextureAtlas("data/wallbg.pack");
        brokenfloorbg = wallbg.findRegion("brokenfloorbg");
        onemrough = wallbg.findRegion("1mblank");
        twomrough = wallbg.findRegion("2mblank");
        threemrough = wallbg.findRegion("3mblank");
        fivemrough = wallbg.findRegion("5mblank");
        fivemglass = wallbg.findRegion("5mglass");
        burning1 = wallbg.findRegion("burning1");
        ui = new TextureAtlas("data/ui.pack");
        dashcool = ui.findRegion("dashcooldown");
        clock = ui.findRegion("clock");
        blackPixel = ui.findRegion("blackpixel");
        stamp = ui.findRegion("stamp");
        stampskip = ui.findRegion("skipped");
        pausebtn = ui.findRegion("pausebtn");
        coinicon = ui.findRegion("coinicon");
        floorsicon = ui.findRegion("floorsicon");
        coiniconmed = ui.findRegion("coiniconmed");
        floorsiconmed = ui.findRegion("floorsiconmed");
        statsbg = ui.findRegion("statsbg");
        progressindicator = ui.findRegion("progresstrack");
        progresspointer = ui.findRegion("progresspointer");
        // Unlike text, title keeps the line height from its .fnt file, and its glyphs are shifted
        // by 10 units instead of 12.
        title = new BitmapFont(Gdx.files.internal("data/fonts/text.fnt"), false);
        title.getData().capHeight = 30f;
        for (BitmapFont.Glyph[] row: title.getData().glyphs) {
            if (row != null) {
                for (BitmapFont.Glyph g : row) {
                    if (g != null) g.yoffset += 10;
                }
            }
        }
        title.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        logo = new Texture("data/logo.png");
        floorObjects = new TextureAtlas("data/floorobjects.pack");
        // Frames are looked up as coin0 through coin7, so each frame's index matches its region's
        // name suffix.
        TextureRegion[] coinFrames = new TextureRegion[8];
        for (int i = 0; i < 8; i ++) {
            coinFrames[i] = floorObjects.findRegion("coin" + String.valueOf(i));
        }
        coin = new Animation(0.08f, coinFrames);
        coin.setPlayMode(Animation.LOOP);
        bgclock = floorObjects.findRegion("bgclock");
        bgcalendar = floorObjects.findRegion("bgcal");
        bgboard = floorObjects.findRegion("bgboard");
        bgpainting1 = floorObjects.findRegion("pgpaint");
        bgpainting2 = floorObjects.findRegion("bgpaint2");
        bgshelf = floorObjects.findRegion("bgshelf");
        bgshelfflip = new TextureRegion(bgshelf);
        bgshelfflip.flip(true, false);
        bgcrack = floorObjects.findRegion("crack");
        bgcrackflip = new TextureRegion(bgcrack);
        bgcrackflip.flip(true, false);
        bgglass = floorObjects.findRegion("glassbg");
        bgglassflip = new TextureRegion(bgglass);
        bgglassflip.flip(true, false);
        bgwarehouse = floorObjects.findRegion("warehousebg");
        bgwarehouseflip = new TextureRegion(bgwarehouse);
        bgwarehouseflip.flip(true, false);
        bgwarehouse1 = floorObjects.findRegion("warehousebg1");
        bgwarehouse1flip = new TextureRegion(bgwarehouse1);
        bgwarehouse1flip.flip(true, false);
        bench1 = floorObjects.findRegion("bench1");
        bench2 = floorObjects.findRegion("bench2");
        bodyPiece = floorObjects.findRegion("bodypiece");
        kitchenTable = floorObjects.findRegion("table1");
        gasBottle = floorObjects.findRegion("gasbottle");
        bed = floorObjects.findRegion("bed");
        ball = floorObjects.findRegion("ball");
        chair = floorObjects.findRegion("chair");
        chairright = new TextureRegion(chair);
        chairright.flip(true, false);
        standinglamp = floorObjects.findRegion("standinglamp");
        pcdesk = floorObjects.findRegion("pcdesk");
        pcdeskright = new TextureRegion(pcdesk);
        pcdeskright.flip(true, false);
        plant = floorObjects.findRegion("plant");
        compchair = floorObjects.findRegion("compchair");
        compchairright = new TextureRegion(compchair);
        compchairright.flip(true, false);
        rubbishbin = floorObjects.findRegion("rubbishbin");
        laptop = floorObjects.findRegion("laptop");
        drawer = floorObjects.findRegion("drawer");
        exitdoor = floorObjects.findRegion("exitdoor");
        exitdooropen = floorObjects.findRegion("exitdooropen");
        brokendoorside = floorObjects.findRegion("brokendoorside1");
        crackedwall = floorObjects.findRegion("crackedwall");
        breakablewall = floorObjects.findRegion("crackedwallobj");
        breakablefloor = floorObjects.findRegion("crackedwallobjh");
        doorParticle = floorObjects.findRegion("woodparticle");
        armchair = floorObjects.findRegion("armchair");
        armchairright = new TextureRegion(armchair);
        armchairright.flip(true, false);
        coffetable = floorObjects.findRegion("coffetable");
        tvstand = floorObjects.findRegion("tvstand");
        tvstandright = new TextureRegion(tvstand);
        tvstandright.flip(true, false);
        tv = floorObjects.findRegion("tv");
        tvright = new TextureRegion(tv);
        tvright.flip(true, false);
        achair = floorObjects.findRegion("achair");
        achairright = new TextureRegion(achair);
        achairright.flip(true, false);
        atable = floorObjects.findRegion("atable");
        barstool = floorObjects.findRegion("barstool");
        // Unlike the other pairs, the region taken from the atlas here is the right-facing one,
        // and the unsuffixed bar is the flipped copy.
        barright = floorObjects.findRegion("bar");
        bar = new TextureRegion(barright);
        bar.flip(true, false);
        alamp = floorObjects.findRegion("alamp");
        speaker = floorObjects.findRegion("speaker");
        drums = floorObjects.findRegion("drums");
        lightcone = floorObjects.findRegion("lightcone");

        crates = new Array<TextureRegion>();
        crates.add(floorObjects.findRegion("crate0"));
        crates.add(floorObjects.findRegion("crate1"));
        crates.add(floorObjects.findRegion("crate2"));
        crates.add(floorObjects.findRegion("crate3"));
        crates.add(floorObjects.findRegion("crate4"));
        crates.add(floorObjects.findRegion("crate5"));
        crates.add(floorObjects.findRegion("crate6"));
        crates.add(floorObjects.findRegion("crate7"));
        crates.add(floorObjects.findRegion("crate8"));
        crates.add(floorObjects.findRegion("crate9"));

        playerTexture = new Texture("data/playersheet.png");
        // Among the standalone textures loaded here, only the player sheet is given linear
        // filtering. The others keep the Texture default.
        playerTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        floorTiles = new Texture("data/floorTiles.png");
        singleFloorTile = new TextureRegion(floorTiles, 0f, 0f, Floor.TILE_WIDTH, Floor.FLOOR_TILE_HEIGHT);
    }

    /**
     * Call only after load, since a field that is still null would throw here. Disposing an atlas
     * frees its page textures, so every region taken from icons, groundtiles, ouyaButtons, ui,
     * floorObjects or wallbg, flipped copies included, must not be drawn afterwards.
     */
    public static void dispose() {
        icons.dispose();
        smoke.dispose();
        groundtiles.dispose();
        ouyaButtons.dispose();
        bgman.dispose(); bgsky.dispose(); bgrubble.dispose();
        playerTexture.dispose();
        floorTiles.dispose();
        ui.dispose();
        title.dispose();
        dog.dispose();
        flameTexture.dispose();
        floorObjects.dispose();
        // The two numbers fonts are reached through their label styles, because load keeps no
        // other reference to them.
        text.dispose(); numbersStyle.font.dispose(); largeNumbersStyle.font.dispose();
        wallbg.dispose(); sky.dispose(); light.dispose(); logo.dispose();
    }

    /**
     * Holds the flame sheet so dispose can free it, because the animation frames only refer to
     * regions of this texture.
     */
    static Texture flameTexture;
}
