/*
 * Runs the slot game as a two-level state machine: an outer phase and an inner step within it,
 * both switched in handleAction. Each frame, begin() applies the pending phase and next step,
 * ticks the shared timer and feeds a NONE action, so entry and timed steps move without input;
 * process() runs each input entity's action through the same switch and releases that entity.
 * Handlers never set phase or step directly but write pendingPhase or nextStep, so every change
 * shows one frame later and a new phase starts at ENTERING. Reels, lamps, bonus track, message
 * board and mini-games are driven from here, and counters go to SaveData.
 */
package com.pelbevex.zombieslots.flow;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.pelbevex.zombieslots.AchievementManager;
import com.pelbevex.zombieslots.GameAssets;
import com.pelbevex.zombieslots.GameData;
import com.pelbevex.zombieslots.GameEvent;
import com.pelbevex.zombieslots.SaveData;
import com.pelbevex.zombieslots.audio.SoundPlayer;
import com.pelbevex.zombieslots.component.InputAction;
import com.pelbevex.zombieslots.state.ChooseSixState;
import com.pelbevex.zombieslots.state.CountdownState;
import com.pelbevex.zombieslots.state.MatchCheckState;
import com.pelbevex.zombieslots.state.ReelSelectState;
import com.pelbevex.zombieslots.state.ShuffleState;
import com.pelbevex.zombieslots.state.SlotState;
import com.pelbevex.zombieslots.state.SteppingState;

/**
 * Phase-based state machine for the slot game. Reacts to input events and
 * drives the game logic.
 */
public final class SlotStateMachine extends EntityProcessingSystem {

    /**
     * Shared display, lamp and track objects are fetched in initialize() and also handed to every
     * mini-game, so each mini-game drives the same board.
     */
    private LampBoard lampBoard;
    private ReelSet reelSet;
    private LampPanel lamps;
    private BonusTrack bonusTrack;
    private MessageBoard display;

    @Mapper
    private ComponentMapper<InputAction> actionSource;

    // ---- Phase/step constants ----

    static final int ATTRACT = 0;
    /**
     * ATTRACT to MINI_GAME and FREE_SPIN_AWARD are phase values; ENTERING, TRACK_ADVANCING,
     * PEEKING, GAMBLING and GAMBLE_START are step values, used beside the bare steps 1, 14, 16 and
     * 17 in handleAction, and a step value only has to be distinct within its own phase's switch.
     */
    static final int PLAYING = 1;
    static final int SPINNING = 2;
    static final int ROUND_DONE = 3;
    static final int BONUS_ACTIVE = 4;
    static final int MINI_GAME = 5;
    static final int FREE_SPIN_AWARD = 8;
    static final int ENTERING = 12;
    static final int TRACK_ADVANCING = 13;
    static final int PEEKING = 15;
    static final int GAMBLING = 18;
    static final int GAMBLE_START = 19;

    // ---- State fields ----

    private boolean blink;
    /**
     * A step is only observed one frame after it is written to nextStep; the copy into step
     * happens at the start of begin().
     */
    private int step;
    private int prevStep;
    /**
     * Starts at ENTERING so the very first begin() runs ATTRACT's entry step, because phase and
     * pendingPhase both start at ATTRACT and no phase change forces it.
     */
    private int nextStep = ENTERING;
    /**
     * Phase handled this frame; only begin() assigns it, by copying pendingPhase.
     */
    private int phase;
    /**
     * Phase of the previous frame; PLAYING's entry step compares it with phase to tell its first
     * frame, which starts the timer, from later frames, which wait for the timer.
     */
    private int prevPhase;
    /**
     * Phase changes are deferred the same way: a handler writes pendingPhase and the new phase
     * takes effect at the next begin(), which then forces the entry step.
     */
    private int pendingPhase = ATTRACT;
    /**
     * Shared by two separate loops: the title index cycling through GameData.achievementNames in
     * MINI_GAME step 16, and the count lamp currently offered during the free-spin gamble.
     */
    private int messageIndex;
    /**
     * Set when moving to BONUS_ACTIVE, either from the reels' multiplier or from the bonus track
     * reward; BONUS_ACTIVE's entry step turns it into bonusWin.
     */
    private int multiplier;
    /**
     * Free spins left for nudging one reel. They are awarded in FREE_SPIN_AWARD and spent one per
     * nudge. They are cleared after a bonus win or when a paid spin loses the 50% keep roll.
     */
    private int freeSpins;
    /**
     * Reel 0, 1 or 2 chosen for the last nudge; SPINNING passes it to evaluateNudge when the spin
     * completes.
     */
    private int selectedReel;
    /**
     * True from a nudge until PLAYING step 14 clears it. It makes SPINNING score the nudge instead
     * of a full spin, keeps ROUND_DONE from counting the multiplier toward achievements, and sends
     * FREE_SPIN_AWARD down its restore path instead of its award path.
     */
    private boolean reelPicked;

    /**
     * Stake taken per paid spin and the base of every bonus win: with a multiplier of 5, bonusWin
     * is 10 * 5 = 50.
     */
    private int betAmount = 10;
    /**
     * Player's cash, changed only through setPayout so the cash display follows it; zero or less
     * at PLAYING step 14 ends the game.
     */
    private int payout;

    // Mini-game state
    private SlotState activeBonus;
    /**
     * The six mini-games are built once in initialize() and reused; the chosen one gets reset()
     * each time it starts, and activeBonus points at whichever is running.
     */
    private ChooseSixState firstBonus;
    private MatchCheckState secondBonus;
    private CountdownState thirdBonus;
    private SteppingState fourthBonus;
    private ReelSelectState fifthBonus;
    private ShuffleState sixthBonus;

    /**
     * Computed on the entry frame of BONUS_ACTIVE and added to payout on the next frame, so
     * nothing may change it in between.
     */
    private int bonusWin;
    /**
     * Set when a mini-game hands back to ROUND_DONE, so a multiplier found on that second pass
     * skips the three-in-a-row and jackpot counters; cleared by the next paid spin.
     */
    private boolean bonusSkipped;
    /**
     * Counts down by frame delta in begin(); PLAYING, the bonus title cycle and the free-spin gamble
     * all reuse this one timer, so only one of them can be timing at once.
     */
    private Timer timer = new Timer();
    /**
     * Each flag is passed negated to reelSet.spin; when all three are set, only the stop sound
     * plays and no loop sound is started.
     */
    private boolean holdReel1, holdReel2, holdReel3;
    /**
     * Turned on at step 14 on a 30% roll, and only on a plain round: no bonus just paid, no free
     * spins, no nudge and not the first round after ATTRACT. While on, the reel buttons toggle
     * holds.
     */
    private boolean holdMode;
    /**
     * Set after a bonus payout and cleared by the next paid spin; on that spin it blocks hold mode
     * and the chance to keep the bonus track position.
     */
    private boolean justWon;
    /**
     * Set on every ATTRACT entry and cleared at the first PLAYING step 14, which keeps hold mode
     * off for the first round.
     */
    private boolean justRevived;
    /**
     * Free spins granted by the last award. It is remembered so that, once nudges use them all up,
     * a 25% roll can restore the same number. A paid spin, a gamble or a restore attempt sets it
     * back to 0.
     */
    private int savedSpins;
    /**
     * Entity of the looping spin sound, released when the spin completes; null while no loop is
     * running.
     */
    private Entity soundHandle;
    /**
     * One reused NONE action that begin() feeds through handleAction each frame.
     */
    private InputAction idleAction = new InputAction(GameEvent.NONE);

    public SlotStateMachine() {
        super(Aspect.getAspectForAll(InputAction.class));
    }

    /**
     * The lookups must run before the mini-games are built, because every mini-game receives these
     * same instances.
     */
    @Override
    protected final void initialize() {
        reelSet = world.getSystem(ReelSet.class);
        lampBoard = world.getSystem(LampBoard.class);
        lamps = world.getSystem(LampPanel.class);
        bonusTrack = world.getSystem(BonusTrack.class);
        display = world.getSystem(MessageBoard.class);

        firstBonus = new ChooseSixState(world, reelSet, lampBoard, lamps, bonusTrack, display);
        secondBonus = new MatchCheckState(world, reelSet, lampBoard, lamps, bonusTrack, display);
        thirdBonus = new CountdownState(world, reelSet, lampBoard, lamps, bonusTrack, display);
        fourthBonus = new SteppingState(world, reelSet, lampBoard, lamps, bonusTrack, display);
        fifthBonus = new ReelSelectState(world, reelSet, lampBoard, lamps, bonusTrack, display);
        sixthBonus = new ShuffleState(world, reelSet, lampBoard, lamps, bonusTrack, display);
    }

    // ---- Frame start: advance phase, step and timer ----

    @Override
    protected final void begin() {
        // prevPhase must be saved before pendingPhase is applied; the check below and PLAYING's
        // entry step both rely on this order.
        prevPhase = phase;
        phase = pendingPhase;
        // Ticked before any handler runs, so a timer set during this frame starts counting down at
        // the next begin().
        timer.tick(world.delta);

        // Entering a new phase always starts at the entry step
        if (prevPhase != phase) nextStep = ENTERING;
        prevStep = step;
        step = nextStep;

        // Runs the current step once with NONE before any input, so entry steps and timer-driven
        // steps progress even on frames with no input entities.
        handleAction(idleAction);
    }

    @Override
    protected final void process(Entity entity) {
        // Input actions run after the idle pass and see the same phase and step, because pending
        // changes only apply at the next begin().
        handleAction(actionSource.get(entity));
        // Each input entity is released after a single handling, so its event is acted on once.
        SoundPlayer.release(entity);
    }

    // ---- Event-driven state machine ----

    private void handleAction(InputAction action) {
        switch (phase) {
            case ATTRACT: {
                switch (step) {
                    // Waits for select; the $500 grant goes through setPayout, and PLAYING starts
                    // on the following frame.
                    case 1: {
                        if (action.getEvent() == GameEvent.SELECT_BUTTON_CLICKED) {
                            lamps.setSelectLamp(0, 0);
                            display.showMessage("Granted $500!");
                            setPayout(500);
                            SoundPlayer.play(world, GameAssets.coinGoldSound, 1.0f, false, 25);
                            pendingPhase = PLAYING;
                        }
                        break;
                    }
                    // Resets lamps, free spins and the bonus track. A nonzero saved score resumes
                    // play with that amount instead of waiting at step 1 for the grant.
                    case ENTERING: {
                        if (action.getEvent() == GameEvent.NONE) {
                            lampBoard.reset();
                            lamps.setSelectLamp(2, 3);
                            lamps.setReelLamps(0, 0);
                            lamps.setPeekLamps(0);
                            freeSpins = 0;
                            reelPicked = false;
                            justRevived = true;
                            bonusTrack.reset();
                            if (SaveData.savedScore != 0) {
                                lamps.setSelectLamp(0, 0);
                                display.showMessage("Player rises from the dead!");
                                setPayout(SaveData.savedScore);
                                pendingPhase = PLAYING;
                            } else {
                                nextStep = 1;
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case PLAYING: {
                switch (step) {
                    // Round start, waiting for input. Select is checked first, so it always starts
                    // a paid spin, even while hold mode is on.
                    case 1: {
                        if (action.getEvent() == GameEvent.SELECT_BUTTON_CLICKED) {
                            display.showMessage(GameData.quotes[MathUtils.random(0,
                                GameData.quotes.length - 1)]);
                            reelSet.spin(!holdReel1, !holdReel2, !holdReel3);
                            setPayout(payout - betAmount);
                            // Every paid spin adds the stake to SaveData.totalSpendCount and saves
                            // before achievement progress is updated.
                            SaveData.totalSpendCount += betAmount;
                            SaveData.requestSave();
                            AchievementManager.updateProgress(AchievementManager.bigWinAchievements,
                                SaveData.totalSpendCount);
                            // A paid spin ends any chance of restoring earlier free spins.
                            savedSpins = 0;
                            // Free spins left over survive a paid spin only on a 50% roll;
                            // otherwise they are dropped and the count lamps cleared.
                            if (freeSpins > 0) {
                                if (MathUtils.random() < 0.5f) {
                                    lampBoard.markKept();
                                    lampBoard.setAwardLamp(0);
                                    lampBoard.setRestoreLamp(0);
                                    SoundPlayer.play(world, GameAssets.coinGoldSound, 1.0f, false, 25);
                                    SaveData.bankedCount++;
                                    SaveData.requestSave();
                                    AchievementManager.updateProgress(AchievementManager.brainAchievements,
                                        SaveData.bankedCount);
                                } else {
                                    freeSpins = 0;
                                    lampBoard.clearCount();
                                }
                            }
                            // The bonus track position is kept on a 50% roll only when it lies
                            // between 1 and 5 and no bonus was just paid; every other case resets
                            // the track.
                            if (!justWon && bonusTrack.getPosition() > 0
                                    && bonusTrack.getPosition() <= 5 && MathUtils.random() < 0.5f) {
                                lampBoard.setHoldLamp(4);
                                SoundPlayer.play(world, GameAssets.coinBambooSound, 1.0f, false, 25);
                            } else {
                                bonusTrack.reset();
                                lampBoard.setHoldLamp(0);
                            }
                            reelPicked = false;
                            justWon = false;
                            bonusSkipped = false;
                            lampBoard.showCount(freeSpins);
                            lamps.setSelectLamp(0, 0);
                            lamps.setReelLamps(0, 0);
                            lamps.setPeekLamps(0);
                            if (holdReel1 && holdReel2 && holdReel3) {
                                SoundPlayer.play(world, GameAssets.fruitStop1Sound, 1.0f, false, 25);
                            } else {
                                soundHandle = SoundPlayer.play(world, GameAssets.loopOrcSound, 0.5f, true, 25);
                            }
                            pendingPhase = SPINNING;
                        } else if (holdMode) {
                            // Each reel button flips its hold flag and shows the held or released
                            // lamp state with the matching bolt sound.
                            if (action.getEvent() == GameEvent.REEL_BUTTON_1_CLICKED) {
                                holdReel1 = !holdReel1;
                                if (holdReel1) {
                                    lamps.setReelLamp(0, 4, 1);
                                    SoundPlayer.play(world, GameAssets.boltCloseSound, 1.0f, false, 25);
                                } else {
                                    lamps.setReelLamp(0, 3, 3);
                                    SoundPlayer.play(world, GameAssets.boltOpenSound, 1.0f, false, 25);
                                }
                            } else if (action.getEvent() == GameEvent.REEL_BUTTON_2_CLICKED) {
                                holdReel2 = !holdReel2;
                                if (holdReel2) {
                                    lamps.setReelLamp(1, 4, 1);
                                    SoundPlayer.play(world, GameAssets.boltCloseSound, 1.0f, false, 25);
                                } else {
                                    lamps.setReelLamp(1, 3, 3);
                                    SoundPlayer.play(world, GameAssets.boltOpenSound, 1.0f, false, 25);
                                }
                            } else if (action.getEvent() == GameEvent.REEL_BUTTON_3_CLICKED) {
                                holdReel3 = !holdReel3;
                                if (holdReel3) {
                                    lamps.setReelLamp(2, 4, 1);
                                    SoundPlayer.play(world, GameAssets.boltCloseSound, 1.0f, false, 25);
                                } else {
                                    lamps.setReelLamp(2, 3, 3);
                                    SoundPlayer.play(world, GameAssets.boltOpenSound, 1.0f, false, 25);
                                }
                            }
                        } else if (freeSpins > 0 && !reelPicked
                            && (action.getEvent() == GameEvent.REEL_BUTTON_1_CLICKED
                                || action.getEvent() == GameEvent.REEL_BUTTON_2_CLICKED
                                || action.getEvent() == GameEvent.REEL_BUTTON_3_CLICKED)) {
                            // A nudge needs a free spin; reelPicked also stops a second reel event
                            // in the same frame from nudging again before SPINNING takes over.
                            if (action.getEvent() == GameEvent.REEL_BUTTON_1_CLICKED) {
                                selectedReel = 0;
                            } else if (action.getEvent() == GameEvent.REEL_BUTTON_2_CLICKED) {
                                selectedReel = 1;
                            } else {
                                selectedReel = 2;
                            }
                            freeSpins--;
                            SaveData.nudgeCount++;
                            SaveData.requestSave();
                            AchievementManager.updateProgress(AchievementManager.firstSpinAchievements,
                                SaveData.nudgeCount);
                            reelSet.nudge(selectedReel);
                            pendingPhase = SPINNING;
                            reelPicked = true;
                            lampBoard.showCount(freeSpins);
                            lamps.setReelLamps(0, 0);
                            lamps.setPeekLamps(0);
                            SoundPlayer.play(world, GameAssets.spinStartSound, 1.0f, false, 25);
                        } else if (freeSpins > 0
                            && action.getEvent() == GameEvent.REEL_PEEK_BUTTON_1_CLICKED) {
                            // Peeks cost nothing: the step waits in PEEKING until the reels report
                            // PEEK_COMPLETE, then returns to step 1 in the same phase.
                            nextStep = PEEKING;
                            reelSet.peek(0);
                            SoundPlayer.play(world, GameAssets.reelStopSound, 1.0f, false, 0);
                        } else if (freeSpins > 0
                            && action.getEvent() == GameEvent.REEL_PEEK_BUTTON_2_CLICKED) {
                            nextStep = PEEKING;
                            reelSet.peek(1);
                            SoundPlayer.play(world, GameAssets.reelStopSound, 1.0f, false, 0);
                        } else if (freeSpins > 0
                            && action.getEvent() == GameEvent.REEL_PEEK_BUTTON_3_CLICKED) {
                            nextStep = PEEKING;
                            reelSet.peek(2);
                            SoundPlayer.play(world, GameAssets.reelStopSound, 1.0f, false, 0);
                        }
                        break;
                    }
                    case ENTERING: {
                        if (action.getEvent() == GameEvent.NONE) {
                            // True only on the first frame of PLAYING, which starts the 0.25 s
                            // delay and sets the lamps; later frames wait for that timer before
                            // moving to step 14.
                            if (prevPhase != phase) {
                                timer.setRemaining(0.25f);
                                // Free spins are shown on the reel and peek lamps only while cash
                                // remains; otherwise the count display is cleared.
                                if (freeSpins > 0 && payout > 0) {
                                    lamps.setReelLamps(5, 3);
                                    lamps.setPeekLamps(2);
                                } else {
                                    lamps.setReelLamps(0, 0);
                                    lamps.setSelectLamp(0, 0);
                                    lamps.setPeekLamps(0);
                                    lampBoard.clearCount();
                                    lampBoard.showCount(0);
                                }
                            } else if (timer.isExpired()) {
                                nextStep = 14;
                            }
                        }
                        break;
                    }
                    case 14: {
                        if (action.getEvent() == GameEvent.NONE) {
                            // Zero or negative cash ends the game and returns to ATTRACT, whose
                            // entry step resets the board.
                            if (payout <= 0) {
                                pendingPhase = ATTRACT;
                                display.showMessage("...GAME OVER...");
                                AchievementManager.unlock(4907);
                                SoundPlayer.play(world, GameAssets.loseSpiralSound, 1.0f, false, 0);
                            } else {
                                lamps.setSelectLamp(1, 3);
                                nextStep = 1;
                                holdMode = false;
                                holdReel1 = holdReel2 = holdReel3 = false;
                                if (!justWon && freeSpins == 0 && !reelPicked
                                    && !justRevived && MathUtils.random() < 0.3f) {
                                    holdMode = true;
                                    lamps.setReelLamps(3, 3);
                                }
                            }
                            // Cleared on both outcomes, so the next round starts with no pending
                            // nudge or revive.
                            reelPicked = false;
                            justRevived = false;
                        }
                        break;
                    }
                    case PEEKING: {
                        if (action.getEvent() == GameEvent.PEEK_COMPLETE) {
                            nextStep = 1;
                        }
                        break;
                    }
                }
                break;
            }
            case SPINNING: {
                switch (step) {
                    // There is no event check here, so the idle pass moves on at once and step 1
                    // is active from the next frame.
                    case ENTERING: {
                        nextStep = 1;
                        break;
                    }
                    case 1: {
                        if (action.getEvent() == GameEvent.SPINNING_COMPLETE) {
                            // Releases the loop sound's entity and forgets it, so the next spin
                            // does not release a stale handle.
                            if (soundHandle != null) {
                                SoundPlayer.release(soundHandle);
                                soundHandle = null;
                            }
                            pendingPhase = ROUND_DONE;
                            // A nudge is scored by evaluateNudge on the chosen reel and a full
                            // spin by evaluateSpin; a positive count is added to
                            // SaveData.brainCount, and the count always goes to the bonus track.
                            if (reelPicked) {
                                int winCount = reelSet.evaluateNudge(selectedReel);
                                if (winCount > 0) {
                                    SaveData.brainCount += winCount;
                                    SaveData.requestSave();
                                    AchievementManager.updateProgress(AchievementManager.roundAchievements,
                                        SaveData.brainCount);
                                }
                                bonusTrack.add(winCount);
                            } else {
                                int winCount = reelSet.evaluateSpin();
                                if (winCount > 0) {
                                    SaveData.brainCount += winCount;
                                    SaveData.requestSave();
                                    AchievementManager.updateProgress(AchievementManager.roundAchievements,
                                        SaveData.brainCount);
                                }
                                bonusTrack.add(winCount);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case ROUND_DONE: {
                switch (step) {
                    // A reel multiplier goes straight to BONUS_ACTIVE. Without one, the bonus
                    // track advances, and its result is read once it reports completion.
                    case 1: {
                        if (action.getEvent() == GameEvent.NONE) {
                            int bonus = reelSet.getMultiplier();
                            if (bonus > 0) {
                                pendingPhase = BONUS_ACTIVE;
                                multiplier = bonus;
                                lampBoard.showMultiplier(bonus);
                                // Only a paid full spin that did not return from a mini-game
                                // counts toward these counters; other multipliers only play a
                                // different sound.
                                if (!reelPicked && !bonusSkipped) {
                                    SaveData.threeInARowCount++;
                                    AchievementManager.updateProgress(AchievementManager.spinCountAchievements,
                                        SaveData.threeInARowCount);
                                    // A multiplier equal to the last entry of
                                    // GameData.bonusThresholds counts as a jackpot; otherwise a
                                    // multiplier of 10 unlocks a separate achievement.
                                    if (multiplier == GameData.bonusThresholds[GameData.bonusThresholds.length - 1]) {
                                        SaveData.jackpotCount++;
                                        AchievementManager.updateProgress(AchievementManager.bonusStreakAchievements,
                                            SaveData.jackpotCount);
                                    } else if (multiplier == 10) {
                                        AchievementManager.unlock(5031);
                                    }
                                    SaveData.requestSave();
                                    SoundPlayer.play(world, GameAssets.bonusLifeSound, 1.0f, false, 25);
                                } else {
                                    SoundPlayer.play(world, GameAssets.bonusTripleSound, 1.0f, false, 25);
                                }
                            } else {
                                bonusTrack.advance();
                                nextStep = TRACK_ADVANCING;
                            }
                        }
                        break;
                    }
                    // Order matters: a track reward beats the mini-game, which needs position 4
                    // and isBonusGameReady(); anything else goes to the free-spin award.
                    case TRACK_ADVANCING: {
                        if (action.getEvent() == GameEvent.BONUS_TRACK_ADVANCE_COMPLETE) {
                            int nextBonus = bonusTrack.getReward();
                            if (nextBonus > 0) {
                                pendingPhase = BONUS_ACTIVE;
                                multiplier = nextBonus;
                                lampBoard.showMultiplier(nextBonus);
                                SoundPlayer.play(world, GameAssets.bonusMarimbaSound, 1.0f, false, 25);
                            } else if (bonusTrack.getPosition() == 4 && bonusTrack.isBonusGameReady()) {
                                pendingPhase = MINI_GAME;
                                lampBoard.startBonusGame();
                            } else {
                                pendingPhase = FREE_SPIN_AWARD;
                            }
                        }
                        break;
                    }
                    case ENTERING: {
                        nextStep = 1;
                        break;
                    }
                }
                break;
            }
            case BONUS_ACTIVE: {
                // Both steps run only on NONE actions, so the win is computed on the entry frame
                // and paid one frame later.
                if (action.getEvent() == GameEvent.NONE) {
                    switch (step) {
                        case 1: {
                            // Paying a bonus drops any remaining free spins and sets justWon for
                            // the next round.
                            setPayout(payout + bonusWin);
                            AchievementManager.updateProgress(AchievementManager.cashAchievements, payout);
                            display.showMessage("Won $" + bonusWin);
                            pendingPhase = PLAYING;
                            freeSpins = 0;
                            lampBoard.clearCount();
                            lampBoard.showCount(freeSpins);
                            justWon = true;
                            break;
                        }
                        case ENTERING: {
                            // Example: betAmount 10 and multiplier 5 give bonusWin 50, added to
                            // SaveData.moneyWon here and to payout at step 1.
                            bonusWin = betAmount * multiplier;
                            SaveData.moneyWon += bonusWin;
                            SaveData.requestSave();
                            nextStep = 1;
                            break;
                        }
                    }
                }
                break;
            }
            case MINI_GAME: {
                switch (step) {
                    // Reached once the chosen mini-game is idle. ROUND_DONE then reads the reel
                    // multiplier again with bonusSkipped set.
                    case 1: {
                        pendingPhase = ROUND_DONE;
                        bonusSkipped = true;
                        break;
                    }
                    case ENTERING: {
                        if (action.getEvent() == GameEvent.NONE) {
                            messageIndex = 0;
                            nextStep = 16;
                            // A zero timer lets step 16 show its first title on its first frame.
                            timer.setRemaining(0f);
                            lamps.setSelectLamp(6, 3);
                            SaveData.miniGameCount++;
                            SaveData.requestSave();
                            AchievementManager.updateProgress(AchievementManager.streakAchievements,
                                SaveData.miniGameCount);
                        }
                        break;
                    }
                    case 16: {
                        // Every 0.1 s this shows the next name from GameData.achievementNames,
                        // wrapping to 0 after the last, and alternates two step sounds through
                        // blink.
                        if (timer.isExpired()) {
                            timer.setRemaining(0.1f);
                            display.showTitle(GameData.achievementNames[messageIndex++]);
                            if (messageIndex >= GameData.achievementNames.length) {
                                messageIndex = 0;
                            }
                            blink = !blink;
                            if (blink) {
                                SoundPlayer.play(world, GameAssets.robostep1Sound, 1.0f, false, 0);
                            } else {
                                SoundPlayer.play(world, GameAssets.robostep2Sound, 1.0f, false, 0);
                            }
                        }
                        if (action.getEvent() == GameEvent.SELECT_BUTTON_CLICKED) {
                            SoundPlayer.play(world, GameAssets.spinSound, 1.0f, false, 25);
                            // One roll picks the mini-game: five choices get 15% each and
                            // thirdBonus gets the remaining 25%; index picks the title shown for
                            // the chosen one.
                            float roll = MathUtils.random();
                            activeBonus = null;
                            int index = 0;
                            if (roll < 0.15f) {
                                activeBonus = firstBonus;
                            } else if (roll < 0.30f) {
                                activeBonus = secondBonus;
                                index = 1;
                            } else if (roll < 0.45f) {
                                activeBonus = fourthBonus;
                                index = 2;
                            } else if (roll < 0.60f) {
                                activeBonus = sixthBonus;
                                index = 5;
                            } else if (roll < 0.75f) {
                                activeBonus = fifthBonus;
                                index = 3;
                            } else {
                                activeBonus = thirdBonus;
                                index = 4;
                            }
                            if (activeBonus != null) {
                                nextStep = 17;
                                display.showTitle(GameData.achievementNames[index]);
                                activeBonus.reset();
                            } else {
                                nextStep = 1;
                            }
                        }
                        break;
                    }
                    case 17: {
                        // NONE actions advance the mini-game and update it with the frame delta;
                        // every action, NONE included, is also passed to handleEvent.
                        if (action.getEvent() == GameEvent.NONE) {
                            activeBonus.advance();
                            activeBonus.update(world.delta);
                        }
                        activeBonus.handleEvent(action);
                        // Once the mini-game reports idle, step 1 hands control back to
                        // ROUND_DONE.
                        if (activeBonus.isIdle()) {
                            nextStep = 1;
                        }
                        break;
                    }
                }
                break;
            }
            case FREE_SPIN_AWARD: {
                switch (step) {
                    case 1: {
                        if (action.getEvent() == GameEvent.NONE) {
                            // After a full spin, unused free spins carry over; with none left
                            // there is a 30% chance of an award.
                            if (!reelPicked) {
                                if (freeSpins > 0) {
                                    pendingPhase = PLAYING;
                                } else {
                                    if (MathUtils.random() < 0.3f) {
                                        // Split of the award: 1 spin at 40%, 2 at 30%, 3 at 20%, 4
                                        // at 10%. Combined with the 30% gate, a spin with none
                                        // held gives 1 spin 12%, 2 spins 9%, 3 spins 6% and 4
                                        // spins 3% of the time.
                                        float roll = MathUtils.random();
                                        if (roll < 0.4f) {
                                            freeSpins = 1;
                                        } else if (roll < 0.7f) {
                                            freeSpins = 2;
                                        } else if (roll < 0.9f) {
                                            freeSpins = 3;
                                        } else {
                                            freeSpins = 4;
                                        }
                                        lampBoard.setAwardLamp(4);
                                        lampBoard.flashCount();
                                        lampBoard.showCount(freeSpins);
                                        SoundPlayer.play(world, GameAssets.coinZincSound, 1.0f, false, 25);
                                    }
                                    // Kept for the later restore; stays 0 when no award was made.
                                    savedSpins = freeSpins;
                                    // An award of 2 or 3 turns into a gamble on a 25% roll, which
                                    // gives up the restore chance.
                                    if ((freeSpins == 2 || freeSpins == 3)
                                            && MathUtils.random() < 0.25f) {
                                        savedSpins = 0;
                                        lampBoard.showCount(0);
                                        lampBoard.setGambleLamp(4);
                                        nextStep = GAMBLE_START;
                                    } else {
                                        pendingPhase = PLAYING;
                                    }
                                }
                            } else {
                                // After a nudge: once nudges have used up every free spin, a 25%
                                // roll restores the last award; either way the saved value is
                                // spent.
                                if (freeSpins == 0 && savedSpins != 0) {
                                    if (MathUtils.random() < 0.25f) {
                                        freeSpins = savedSpins;
                                        lampBoard.flashCount();
                                        lampBoard.setRestoreLamp(4);
                                        lampBoard.showCount(freeSpins);
                                        SoundPlayer.play(world, GameAssets.coinCopperSound, 1.0f, false, 25);
                                        SaveData.repeatCount++;
                                        SaveData.requestSave();
                                        AchievementManager.updateProgress(AchievementManager.zombieAchievements,
                                            SaveData.repeatCount);
                                    }
                                    savedSpins = 0;
                                }
                                pendingPhase = PLAYING;
                            }
                        }
                        break;
                    }
                    case ENTERING: {
                        nextStep = 1;
                        break;
                    }
                    // Lights the current count and the one below it, clears the one above, and
                    // offers the lower value first. Example with 3 free spins: lamps 3 and 2 on,
                    // lamp 4 off, messageIndex 2.
                    case GAMBLE_START: {
                        nextStep = GAMBLING;
                        timer.setRemaining(0.25f);
                        lampBoard.setCountLamp(freeSpins, 1);
                        lampBoard.setCountLamp(freeSpins - 1, 1);
                        lampBoard.setCountLamp(freeSpins + 1, 0);
                        lamps.setSelectLamp(6, 3);
                        messageIndex = freeSpins - 1;
                        break;
                    }
                    // Every 0.25 s the offered lamp swaps between freeSpins - 1 and freeSpins + 1
                    // while the lamp for freeSpins stays lit; select takes the offered value.
                    case GAMBLING: {
                        if (action.getEvent() == GameEvent.SELECT_BUTTON_CLICKED) {
                            SoundPlayer.play(world, GameAssets.spinSound, 1.0f, false, 25);
                            // From 2 the offer is 1 or 3. Taking 1 ends the gamble. Taking 3
                            // restarts the blinking around 3, and the next select settles on 2 or
                            // 4.
                            if (freeSpins == 2) {
                                if (messageIndex == 1) {
                                    lampBoard.showCount(messageIndex);
                                    freeSpins = messageIndex;
                                    lamps.setSelectLamp(0, 0);
                                    pendingPhase = PLAYING;
                                    lampBoard.setGambleLamp(0);
                                } else {
                                    freeSpins = 3;
                                    lampBoard.setCountLamp(freeSpins, 1);
                                    lampBoard.setCountLamp(freeSpins - 1, 1);
                                    lampBoard.setCountLamp(freeSpins + 1, 0);
                                    timer.setRemaining(0.25f);
                                    messageIndex = freeSpins - 1;
                                }
                            } else {
                                // Any other count takes the offered value directly, so 3 becomes 2
                                // or 4.
                                freeSpins = messageIndex;
                                lampBoard.showCount(freeSpins);
                                lamps.setSelectLamp(0, 0);
                                pendingPhase = PLAYING;
                                lampBoard.setGambleLamp(0);
                            }
                        } else if (timer.isExpired()) {
                            timer.setRemaining(0.25f);
                            lampBoard.setCountLamp(messageIndex, 0);
                            // messageIndex below freeSpins means the lower lamp was offered, so
                            // the upper lamp is offered next, and the other way round.
                            if (messageIndex < freeSpins) {
                                messageIndex = freeSpins + 1;
                            } else {
                                messageIndex = freeSpins - 1;
                            }
                            lampBoard.setCountLamp(messageIndex, 1);
                            blink = !blink;
                            if (blink) {
                                SoundPlayer.play(world, GameAssets.robostep1Sound, 1.0f, false, 0);
                            } else {
                                SoundPlayer.play(world, GameAssets.robostep2Sound, 1.0f, false, 0);
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Sole writer of payout after its initial value. Negative amounts leave both payout and the
     * cash display unchanged, while zero is accepted and later ends the game at step 14.
     */
    private void setPayout(int amount) {
        if (amount < 0) return;
        payout = amount;
        display.showCash(amount);
    }
}
