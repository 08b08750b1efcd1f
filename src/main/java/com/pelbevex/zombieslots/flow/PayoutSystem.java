/*
 * Turns each entity that carries a PayoutEvent into sound and vibration, gated by the build-wide
 * sound flag. Non-looping events are used up on the frame they are processed, because the entity
 * is released through SoundPlayer. Looping events keep their entity, so the loop runs until that
 * entity is removed and removed() stops it.
 */
package com.pelbevex.zombieslots.flow;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.pelbevex.core.BuildFlags;
import com.pelbevex.core.Haptics;
import com.pelbevex.zombieslots.audio.SoundPlayer;
import com.pelbevex.zombieslots.component.PayoutEvent;

/**
 * Handles payout events: plays or loops the event's sound when sound is
 * enabled, vibrates for a positive duration and releases one-shot events
 * once handled. Looping sounds stop when their entity is removed.
 */
public final class PayoutSystem extends EntityProcessingSystem {

    @Mapper
    private ComponentMapper<PayoutEvent> payoutSource;

    public PayoutSystem() {
        super(Aspect.getAspectForAll(PayoutEvent.class));
    }

    @Override
    protected final void process(Entity f) {
        PayoutEvent event = payoutSource.get(f);

        if (BuildFlags.soundEnabled) {
            if (event.isLooping()) {
                event.getSound().loop(event.getVolume());
                // Returning here skips the release at the end, so the entity stays alive and loop
                // is called on it again each frame.
                return;
            }
            if (event.getVibration() > 0) {
                Haptics.vibrate(event.getVibration());
            }
            event.getSound().playWithVolume(event.getVolume());
        } else {
            // With sound off, a looping event is silenced rather than released; vibration only
            // ever fires for non-looping events.
            if (event.isLooping()) {
                if (event.getSound().isLooping()) {
                    event.getSound().stop();
                }
                return;
            }
            if (event.getVibration() > 0) {
                Haptics.vibrate(event.getVibration());
            }
        }
        SoundPlayer.release(f);
    }

    @Override
    protected final void removed(Entity f) {
        PayoutEvent event = payoutSource.get(f);
        if (event.isLooping()) {
            event.getSound().stop();
        }
    }
}
