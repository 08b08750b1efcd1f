package com.pelbevex.zombieslots.flow;

import com.a.d_2;
import com.pelbevex.core.BuildFlags;
import com.pelbevex.core.Haptics;
import com.pelbevex.zombieslots.ZombieSlotsGame;
import com.pelbevex.zombieslots.audio.SoundPlayer;
import com.pelbevex.zombieslots.component.PayoutEvent;

/**
 * Handles payout events: plays or loops the event's sound when sound is
 * enabled, vibrates for a positive duration and releases one-shot events
 * once handled. Looping sounds stop when their entity is removed.
 */
public final class PayoutSystem extends com.a.c.a_2 {

    @com.a.a.a_2
    private d_2<PayoutEvent> payoutSource;

    public PayoutSystem() {
        super(com.a.a_2.a(PayoutEvent.class));
    }

    @Override
    protected final void g(com.a.f f) {
        PayoutEvent event = payoutSource.a(f);

        if (BuildFlags.soundEnabled) {
            // When sound is enabled, a looping event starts its loop and stays. With sound
            // disabled, the loop is stopped and vibration is skipped.
            if (event.isLooping()) {
                event.getSound().loop(event.getVolume());
                return;
            }
            if (event.getVibration() > 0) {
                ZombieSlotsGame.getHaptics();
                Haptics.vibrate(event.getVibration());
            }
            event.getSound().play(event.getVolume());
        } else {
            // Vibration still runs for one-shot events when sound is off.
            if (event.isLooping()) {
                if (event.getSound().isPlaying()) {
                    event.getSound().stop();
                }
                return;
            }
            if (event.getVibration() > 0) {
                ZombieSlotsGame.getHaptics();
                Haptics.vibrate(event.getVibration());
            }
        }
        SoundPlayer.release(f);
    }

    @Override
    protected final void f(com.a.f f) {
        PayoutEvent event = payoutSource.a(f);
        if (event.isLooping()) {
            event.getSound().stop();
        }
    }
}
