package com.pelbevex.zombieslots.flow;

/**
 * Simple delta-driven countdown timer. Call tick() with elapsed time
 * each frame; isExpired() reports whether the timer has run out.
 */
public final class Timer {

    private float remaining;

    /**
     * Remaining time is clamped at zero, so a long frame never leaves it negative.
     */
    public final void tick(float delta) {
        remaining -= delta;
        if (remaining < 0) remaining = 0;
    }

    public final boolean isExpired() {
        return remaining <= 0;
    }

    public final void setRemaining(float seconds) {
        remaining = seconds;
    }

    public final void reset() {
        remaining = 0;
    }
}
