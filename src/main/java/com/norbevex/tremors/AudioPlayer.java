/*
 * Holds every game sound and the single current music track as static state, so callers play
 * effects through short methods without holding any audio object. load must run before any other
 * call, since every method uses the fields it fills, and dispose releases them again. Each effect
 * method plays nothing while soundOn is false. updateMusic is to be called once per frame. It
 * advances any fade set up by fadeMusic and runs down the short timers that limit how often thump
 * and woodBreak can fire; without it, those two stay silent after their first sound.
 */
package com.norbevex.tremors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.Random;

public class AudioPlayer {
    private static Sound jump;
    private static Sound roll;
    static Sound tremor;
    private static Sound thump1, thump2, thump3, thump4;
    private static Sound splat;
    private static Sound woodbreak1, woodbreak2, woodbreak3;
    private static Sound wallbreak;
    private static Sound footsteps;
    private static Sound dash;
    private static Sound openDoor, closeDoor;
    private static Sound coin1, coin2;
    private static Sound select, click, stamp, buy, denied;
    private static Sound neonlight;
    private static Sound tada;
    private static Sound pain1, pain2;
    private static Sound glass1, glass2;
    public static Music levelSong;
    /**
     * Number of the loaded track, 0 until setSong first runs; setSong compares against it to skip
     * reloading the same track.
     */
    private static int currentSong;
    public static float musicVolume;
    /**
     * Level the track is at right now during a fade, while musicVolume stays the base level a
     * track starts at in playMusic.
     */
    private static float currentMusicVolume;
    /**
     * Seconds since pain1 last played; screamUpdate stops counting once it reaches 0.5.
     */
    private static float sinceLastScream;
    /**
     * Fade state shared by fadeMusic and updateMusic: the end level, its distance from the start
     * level, the fade length, the elapsed time and the start level.
     */
    private static float target, targetDiff, duration, currentTime, fadeStart;
    public static ArrayList<Long> thumpSounds = new ArrayList();
    /**
     * Seconds left before woodBreak or thump may play again; both count down only in updateMusic.
     */
    private static float woodbreakCounter, thumpCounter;
    public static boolean soundOn = true;

    /**
     * Only static members, so no instance is ever made.
     */
    private AudioPlayer(){}
    /**
     * Loads every effect from data/sounds and resets the music and scream state; it must run
     * before any effect method or fade.
     */
    public static void load(){
        jump =  Gdx.audio.newSound(Gdx.files.internal("data/sounds/jump.mp3"));
        roll =  Gdx.audio.newSound(Gdx.files.internal("data/sounds/roll.mp3"));

        tremor = Gdx.audio.newSound(Gdx.files.internal("data/sounds/tremor.mp3"));
        thump1 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/thump5.mp3"));
        thump2 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/thump6.mp3"));
        thump3 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/thump3.mp3"));
        thump4 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/thump4.mp3"));
        splat = Gdx.audio.newSound(Gdx.files.internal("data/sounds/splat.mp3"));
        woodbreak1 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/woodbreak1.mp3"));
        woodbreak2 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/woodbreak2.mp3"));
        woodbreak3 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/woodbreak3.mp3"));
        wallbreak = Gdx.audio.newSound(Gdx.files.internal("data/sounds/wallbreak.mp3"));
        footsteps = Gdx.audio.newSound(Gdx.files.internal("data/sounds/footsteps.mp3"));

        dash = Gdx.audio.newSound(Gdx.files.internal("data/sounds/dash1.wav"));

        openDoor = Gdx.audio.newSound(Gdx.files.internal("data/sounds/opendoor.mp3"));
        closeDoor = Gdx.audio.newSound(Gdx.files.internal("data/sounds/closedoor.mp3"));
        coin1 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/coin.wav"));
        coin2 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/coin2.wav"));
        stamp = Gdx.audio.newSound(Gdx.files.internal("data/sounds/stamp.mp3"));
        neonlight = Gdx.audio.newSound(Gdx.files.internal("data/sounds/neonlight.mp3"));
        tada = Gdx.audio.newSound(Gdx.files.internal("data/sounds/tada.wav"));
        click = Gdx.audio.newSound(Gdx.files.internal("data/sounds/click1.wav"));
        buy = Gdx.audio.newSound(Gdx.files.internal("data/sounds/buy.mp3"));
        denied = Gdx.audio.newSound(Gdx.files.internal("data/sounds/no3.wav"));
        select = Gdx.audio.newSound(Gdx.files.internal("data/sounds/click1.wav"));
        pain1 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/pain1.wav"));
        pain2 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/pain2.wav"));
        glass1 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/glass1.wav"));
        glass2 = Gdx.audio.newSound(Gdx.files.internal("data/sounds/glass2.wav"));
        //adjust reg. music volume
        musicVolume = 0.55f;
        // Starting at the 0.5 s threshold lets the first scream(1) play at once.
        sinceLastScream = 0.5f;
        // Making the current level equal to target keeps updateMusic from fading before fadeMusic
        // is called.
        currentMusicVolume = target = musicVolume;
        targetDiff = 0;
    }
    /**
     * Loads a track only when the number differs from currentSong, so repeating the current number
     * keeps it playing untouched. The old track is stopped and disposed before the new one loads,
     * and the new one stays silent until playMusic. A number outside 1 to 7 leaves levelSong null
     * yet is still recorded, so playMusic does nothing until a different number is set.
     */
    public static void setSong(int song){
        if(currentSong != song){
            if(levelSong != null){
                levelSong.stop();
                levelSong.dispose();
                levelSong = null;
            }
            switch (song) {
                case 1:
                    levelSong = Gdx.audio.newMusic(Gdx.files.internal("data/music/heart.mp3"));
                    break;
                case 2:
                    levelSong = Gdx.audio.newMusic(Gdx.files.internal("data/music/ambient_menu.mp3"));
                    break;
                case 3:
                    levelSong = Gdx.audio.newMusic(Gdx.files.internal("data/music/village.mp3"));
                    break;
                case 4:
                    levelSong = Gdx.audio.newMusic(Gdx.files.internal("data/music/6_0.mp3"));
                    break;
                case 5:
                    levelSong = Gdx.audio.newMusic(Gdx.files.internal("data/music/when_time_has_come.mp3"));
                    break;
                case 6:
                    levelSong = Gdx.audio.newMusic(Gdx.files.internal("data/music/late.mp3"));
                    break;
                case 7:
                    levelSong = Gdx.audio.newMusic(Gdx.files.internal("data/music/kick_their_ass.mp3"));
                    break;
            }
            currentSong = song;
        }
    }
    /**
     * Does nothing while the track is already playing, so a repeated call never restarts it. The
     * track starts at musicVolume.
     */
    public static void playMusic(boolean looping) {
        if(soundOn) {
            if (levelSong != null && !levelSong.isPlaying()) {
                levelSong.setLooping(looping);
                levelSong.setVolume(musicVolume);
                levelSong.play();
            }
        }
    }
    //fade from musicVolume to newTarget in newDuration time
    public static void fadeMusic(float newTarget, float newDuration){
        targetDiff = newTarget - currentMusicVolume;
        fadeStart = currentMusicVolume;
        target = newTarget;
        duration = newDuration;
        currentTime = 0;
    }
    public static void updateMusic(float delta){
        // The throttle timers only run down here, so thump and woodBreak depend on this being
        // called every frame.
        if(thumpCounter > 0)
            thumpCounter -= delta;
        if(woodbreakCounter > 0)
            woodbreakCounter -= delta;

        if(currentMusicVolume != target) {
            //fade music
            currentTime += delta;
            // Once elapsed time reaches duration the level snaps to target exactly, which makes
            // the check above false and ends the fade; before that Tools.linearEase computes it
            // from elapsed time, start, distance and length.
            currentMusicVolume = currentTime >= duration ? target
                    : Tools.linearEase(currentTime, fadeStart, targetDiff, duration);
            // A negative level is clamped to 0 before it reaches the track.
            if (currentMusicVolume < 0)
                currentMusicVolume = 0;
            levelSong.setVolume(currentMusicVolume);
        }
    }
    /**
     * Not gated by soundOn, so it stops the track whatever that flag says.
     */
    public static void stopMusic(){
        levelSong.stop();
    }
    public static void dash(){
        if(soundOn)
            dash.play(0.5f);
    }
    public static void wallBreak(){
        if(soundOn) {
            // Stopping first cuts off any instance still sounding, so rapid breaks restart the
            // sound instead of layering it.
            wallbreak.stop();
            wallbreak.play(0.45f);
        }
    }
    public static void footsteps(){
        if(soundOn)
            footsteps.play(0.18f);
    }
    public static void jump(){
        if(soundOn) {
            // The volume is set on the returned instance id, so only this play is quieted to 0.15.
            long id = jump.play();
            jump.setVolume(id, 0.15f);
        }
    }
    /**
     * Returns the played instance id, or 0 when sound is off.
     */
    public static long tremor(){
        return !soundOn ? 0 : tremor.play();
    }
    public static long splat(){
        return !soundOn ? 0 : splat.play();
    }
    /**
     * Plays one of three wood-break sounds at random at volume 0.3, at most once per 0.067 s. A
     * call inside that window, or with sound off, plays nothing and returns 0 instead of an
     * instance id.
     */
    public static long woodBreak(){
        long retVal = 0;

        if(soundOn && !(woodbreakCounter > 0)) {
            woodbreakCounter = 0.067f;
            // nextInt(3) + 1 gives 1, 2 or 3, one value per case.
            int randomSound = new Random().nextInt(3) + 1;
            switch (randomSound){
                case 1:
                    retVal = woodbreak1.play();
                    woodbreak1.setVolume(retVal, 0.3f);
                    break;
                case 2:
                    retVal = woodbreak2.play();
                    woodbreak2.setVolume(retVal, 0.3f);
                    break;
                case 3:
                    retVal = woodbreak3.play();
                    woodbreak3.setVolume(retVal, 0.3f);
                    break;
                default:
                    retVal = woodbreak3.play();
                    woodbreak3.setVolume(retVal, 0.3f);
                    break;
            }
        }

        return retVal;
    }
    /**
     * Same throttle as woodBreak but with its own timer: one of four thumps at volume 0.99, or 0
     * when the call is skipped.
     */
    public static long thump(){
        long retVal = 0;

        if(soundOn && !(thumpCounter > 0)) {
            thumpCounter = 0.067f;
            int randomThump = new Random().nextInt(4) + 1;

            switch (randomThump) {
                case 1:
                    retVal = thump1.play();
                    thump1.setVolume(retVal, 0.99f);
                    break;
                case 2:
                    retVal = thump2.play();
                    thump2.setVolume(retVal, 0.99f);
                    break;
                case 3:
                    retVal = thump3.play();
                    thump3.setVolume(retVal, 0.99f);
                    break;
                case 4:
                    retVal = thump4.play();
                    thump4.setVolume(retVal, 0.99f);
                    break;
                default:
                    retVal = thump4.play();
                    thump4.setVolume(retVal, 0.9f);
                    break;
            }
        }

        return retVal;
    }
    public static void roll(){
        if(soundOn)
            roll.play(0.2f);
    }
    /**
     * Stops every playing instance of the footsteps sound, whether or not sound is on.
     */
    public static void stopFootsteps(){
        footsteps.stop();
    }
    public static void closeDoor(){
        if(soundOn)
            closeDoor.play(0.2f);
    }
    public static void openDoor(){
        if(soundOn)
            openDoor.play(0.2f);
    }
    /**
     * Players 1 and 2 get separate sounds at 0.3 and 0.1, each restarting if already playing; any
     * other number plays nothing.
     */
    public static void coin(int player){
        if(soundOn) {
            if (player == 1){
                coin1.stop();
                coin1.play(0.3f);
            }
            else if (player == 2){
                coin2.stop();
                coin2.play(0.1f);
            }
        }
    }
    public static void stamp(){
        if(soundOn)
            stamp.play();
    }
    public static void tada(){
        if(soundOn)
            tada.play();
    }
    public static void neonlight(){
        if(soundOn)
            neonlight.play();
    }
    public static void buy(){
        if(soundOn)
            buy.play();
    }
    public static void click(){
        if(soundOn)
            click.play();
    }
    public static void denied(){
        if(soundOn)
            denied.play();
    }
    /**
     * Picks glass1 or glass2 through Tools.randomBool.
     */
    public static void glass(){
        if(soundOn) {
            if (Tools.randomBool())
                glass1.play();
            else
                glass2.play();
        }
    }
    /**
     * Only num 1 is throttled: pain1 plays once at least 0.5 s have passed since the last pain1,
     * and then resets that count. Any other num plays pain2 on every call.
     */
    public static void scream(int num){
        if(soundOn) {
            if (num == 1) {
                if(sinceLastScream >= 0.5f) {
                    pain1.play();
                    sinceLastScream = 0;
                }
            }
            else
                pain2.play();
        }
    }
    /**
     * Counts up only until the 0.5 s threshold, so the value stays small however long no scream
     * happens.
     */
    public static void screamUpdate(float delta){
        if(!(sinceLastScream >= 0.5f))
            sinceLastScream += delta;
    }
    /**
     * Releases every loaded sound and the current track; load must run again before any sound
     * plays.
     */
    public static void dispose(){
        System.out.println("AUDIO PLAYER DISPOSE");
        pain1.dispose();
        pain2.dispose();
        click.dispose();
        buy.dispose();
        select.dispose();
        denied.dispose();
        neonlight.dispose();
        stamp.dispose();
        tada.dispose();
        if(levelSong != null) {
            levelSong.stop();
            levelSong.dispose();
            // A later setSong then loads its track again.
            levelSong = null;
            currentSong = 0;
        }
        openDoor.dispose();
        jump.dispose();
        roll.dispose();
        tremor.dispose();
        thump1.dispose();
        thump2.dispose();
        thump3.dispose();
        thump4.dispose();
        splat.dispose();
        woodbreak1.dispose();
        woodbreak2.dispose();
        woodbreak3.dispose();
        wallbreak.dispose();
        footsteps.dispose();
        dash.dispose();
        closeDoor.dispose();
        coin1.dispose();
        coin2.dispose();
        glass1.dispose();
        glass2.dispose();
    }
}
